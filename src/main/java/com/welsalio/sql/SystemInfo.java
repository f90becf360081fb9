/*
 * Classifies the running operating system once, from the lower-cased os.name property, and exposes
 * the result and the user's home directory through instance accessors that read static state.
 */
package com.welsalio.sql;

import java.util.Locale;

import javax.annotation.Nonnull;

public class SystemInfo {
    private static final String osName;
    private static final String userHomeProperty;
    private static final boolean isWindows;
    private static final boolean isOs2;
    private static final boolean isMacOs;
    private static final boolean isUnixOs;

    static {
        // Locale.US keeps lowercasing stable under locales such as Turkish, where "WINDOWS" would
        // otherwise not become "windows".
        osName = System.getProperty("os.name").toLowerCase(Locale.US);
        isWindows = osName.startsWith("windows");
        isOs2 = osName.startsWith("os/2") || osName.startsWith("os2");
        isMacOs = osName.startsWith("mac");
        // Anything that is not Windows or OS/2 counts as Unix, so macOS reports true from both
        // isMac and isUnix.
        isUnixOs = !(isWindows || isOs2);
        userHomeProperty = "user.home";
    }

    public static boolean enabled = false;

    public boolean isWindows() {
        return isWindows;
    }

    public boolean isMac() {
        return isMacOs;
    }

    public boolean isUnix() {
        return isUnixOs;
    }

    @Nonnull
    public String getUserHome() {
        return System.getProperty(userHomeProperty);
    }
}
