// Stand-in for the Zebra printer SDK's ZebraPrinterLanguageUnknownException.
package com.zebra.sdk.printer;

public class ZebraPrinterLanguageUnknownException extends Exception {
    public ZebraPrinterLanguageUnknownException(String message) {
        super(message);
    }
}
