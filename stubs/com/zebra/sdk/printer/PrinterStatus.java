// Stand-in for the Zebra printer SDK's PrinterStatus.
package com.zebra.sdk.printer;

public class PrinterStatus {
    public final boolean isReadyToPrint;
    public final boolean isPaused;
    public final boolean isReceiveBufferFull;
    public final boolean isRibbonOut;
    public final boolean isPaperOut;
    public final boolean isHeadTooHot;
    public final boolean isHeadOpen;
    public final boolean isHeadCold;
    /**
     * Only boolean flags exist in this stub, while the SDK's PrinterStatus also has counts such as
     * labelsRemainingInBatch.
     */
    public final boolean isPartialFormatInProgress;

    // The first line is "aaa,b,c,dddd,eee,f,g,h,iii,j,k,l" and the second "mmm,n,o,p,...".
    PrinterStatus(String[] first, String[] second) {
        isPaperOut = flag(first, 1);
        isPaused = flag(first, 2);
        isReceiveBufferFull = flag(first, 5);
        isPartialFormatInProgress = flag(first, 7);
        isHeadCold = flag(first, 10);
        isHeadTooHot = flag(first, 11);
        isHeadOpen = flag(second, 2);
        isRibbonOut = flag(second, 3);
        isReadyToPrint = !(isPaperOut || isPaused || isHeadOpen || isRibbonOut || isHeadTooHot || isReceiveBufferFull);
    }

    private static boolean flag(String[] fields, int index) {
        return "1".equals(fields[index].trim());
    }
}
