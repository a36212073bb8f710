// Stand-in for the Zebra printer SDK's ZebraPrinterFactory.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class ZebraPrinterFactory {
    /**
     * This stub always asks the printer, while the SDK also has a getInstance overload that takes
     * the language.
     */
    public static ZebraPrinter getInstance(Connection connection)
            throws ConnectionException, ZebraPrinterLanguageUnknownException {
        connection.write("! U1 getvar \"device.languages\"\r\n".getBytes(StandardCharsets.US_ASCII));
        String languages = new String(connection.readAnswer(), StandardCharsets.US_ASCII).toLowerCase(Locale.ROOT);
        if (languages.contains("zpl")) {
            return new ZebraPrinter(connection, "ZPL");
        }
        if (languages.contains("line_print")) {
            return new ZebraPrinter(connection, "CPCL");
        }
        throw new ZebraPrinterLanguageUnknownException("Unknown printer language: " + languages);
    }
}
