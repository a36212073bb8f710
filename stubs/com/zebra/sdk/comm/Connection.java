// Stand-in for the Zebra printer SDK's Connection (the SDK is not on Maven Central).
package com.zebra.sdk.comm;

public interface Connection {
    void open() throws ConnectionException;

    void close() throws ConnectionException;

    void write(byte[] data) throws ConnectionException;

    boolean isConnected();

    // Waits a short, bounded time for the printer's answer to what was written; none is a
    // ConnectionException.
    byte[] readAnswer() throws ConnectionException;
}
