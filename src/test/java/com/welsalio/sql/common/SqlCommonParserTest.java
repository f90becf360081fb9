/*
 * Parses signed resources with a parser built on the test key ring: good values come back from a
 * valid signature, and an altered text fails with a PGPException.
 */
package com.welsalio.sql.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.InputStream;

import org.bouncycastle.openpgp.PGPException;
import org.junit.Test;

public class SqlCommonParserTest {
    private static SqlCommon parse(String resource) throws Exception {
        try (InputStream in = SqlCommonParserTest.class.getResourceAsStream(resource)) {
            // The ring is loaded against its pinned digest, so a changed ring is refused before
            // parsing begins.
            return new SqlCommonParser(StatementTest.load(StatementTest.RING_DIGEST)).parse(in, "UTF-8");
        }
    }

    @Test
    public void returnsTheSignedValues() throws Exception {
        SqlCommon common = parse("/signed.asc");

        assertEquals("hello", common.getValue("greeting"));
        assertEquals("welsalio", common.getValue("owner"));
    }

    @Test
    public void refusesAChangedText() {
        PGPException e = assertThrows(PGPException.class, () -> parse("/tampered.gpg"));

        assertEquals("The signature does not match the signed text", e.getMessage());
    }
}
