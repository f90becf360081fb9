/*
 * Holds key/value settings parsed from text in java.util.Properties format and looks them up by
 * key.
 */
package com.welsalio.sql.common;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SqlCommon {
    @Nonnull
    private final Properties properties = new Properties();

    public SqlCommon(@Nonnull String text) throws IOException {
        properties.load(new StringReader(text));
    }

    /**
     * Returns null when the key is absent from the loaded text.
     */
    @Nullable
    public String getValue(@Nonnull String key) {
        return properties.getProperty(key);
    }
}
