// Stand-in for the Zebra printer SDK's ZebraPrinter.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

public class ZebraPrinter {
    private final Connection connection;
    private final String language;

    ZebraPrinter(Connection connection, String language) {
        this.connection = connection;
        this.language = language;
    }

    /**
     * Returns a String here; the SDK returns a PrinterLanguage enum value.
     */
    public String getPrinterControlLanguage() {
        return language;
    }

    // ~HS answers three lines, each framed by STX and ETX.
    public PrinterStatus getCurrentStatus() throws ConnectionException {
        connection.write("~HS".getBytes(StandardCharsets.US_ASCII));
        String[] lines = new String(connection.readAnswer(), StandardCharsets.US_ASCII)
                .replaceAll("[\\x02\\x03\\r]", "").trim().split("\n");
        return new PrinterStatus(lines[0].trim().split(","), lines[1].trim().split(","));
    }
}
