/*
 * Checks SystemInfo against the running JVM's own os.name and user.home properties, so the
 * expected answers follow the test machine.
 */
package com.welsalio.sql;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class SystemInfoTest {
    @Test
    public void answersForThisMachine() {
        SystemInfo info = new SystemInfo();
        String os = System.getProperty("os.name").toLowerCase(Locale.US);

        assertEquals(os.startsWith("windows"), info.isWindows());
        assertEquals(os.startsWith("mac"), info.isMac());
        // Any name not starting with windows, Mac included, expects Unix.
        assertEquals(!os.startsWith("windows"), info.isUnix());
        assertEquals(System.getProperty("user.home"), info.getUserHome());
    }
}
