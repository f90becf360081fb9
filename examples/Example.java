import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HexFormat;

import com.welsalio.sql.SystemInfo;
import com.welsalio.sql.common.SqlCommon;
import com.welsalio.sql.common.SqlCommonParser;
import com.welsalio.sql.common.Statement;

/**
 * Usage: Example RING SHA512_HEX SIGNED_FILE NAME...
 * Loads the pinned key ring, checks the signed file against it and prints the values asked for.
 */
public class Example {
    /**
     * Arguments: args[0] ring file, args[1] its SHA-512 as hex, args[2] signed file, then the
     * names to print.
     */
    public static void main(String[] args) throws Exception {
        SystemInfo system = new SystemInfo();
        // Mac is tested before Unix because isUnix also answers true on Mac.
        System.out.println("os=" + (system.isWindows() ? "Windows" : system.isMac() ? "Mac" : system.isUnix() ? "Unix" : "other"));
        System.out.println("home=" + system.getUserHome());

        Statement statement;
        try (InputStream in = new FileInputStream(args[0])) {
            // A ring whose SHA-512 differs from args[1] is refused with IllegalArgumentException.
            statement = Statement.load(in, HexFormat.of().parseHex(args[1]));
        }
        SqlCommon common;
        try (InputStream in = new FileInputStream(args[2])) {
            common = new SqlCommonParser(statement).parse(in, "UTF-8");
        }
        for (int i = 3; i < args.length; i++) {
            System.out.println(args[i] + "=" + common.getValue(args[i]));
        }
    }
}
