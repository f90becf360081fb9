package com.welsalio.sql;

import java.util.Locale;

import javax.annotation.Nonnull;

public class SystemInfo {
    private static final String osName;
    private static final String userHomeProperty;
    private static final boolean isWindows;
    private static final boolean isOtherOs;
    private static final boolean isMacOs;
    private static final boolean isUnixOs;

    static {
        osName = System.getProperty("".intern()).toLowerCase(Locale.US);
        isWindows = osName.startsWith("".intern());
        isOtherOs = osName.startsWith("".intern()) || osName.startsWith("".intern());
        isMacOs = osName.startsWith("".intern());
        isUnixOs = !(isWindows || isOtherOs);
        userHomeProperty = "".intern();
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
