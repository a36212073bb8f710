// Stand-in for the Zebra printer SDK's BluetoothConnection, over Android's RFCOMM socket.
package com.zebra.sdk.comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class BluetoothConnection implements Connection {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // How long a printer may take to start an answer, and the pause that ends it.
    private static final int ANSWER_WAIT_MS = 1000;
    private static final int PAUSE_MS = 50;

    private final String macAddress;
    private BluetoothDevice device;
    private BluetoothSocket socket;

    /**
     * The read waits are fixed in this stub, while the SDK's BluetoothConnection also has a
     * constructor that takes them.
     */
    public BluetoothConnection(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void open() throws ConnectionException {
        try {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
            socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
        } catch (IOException | RuntimeException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public void close() throws ConnectionException {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        try {
            socket.getOutputStream().write(data);
        } catch (IOException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    @Override
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    public String getFriendlyName() {
        return device.getName();
    }

    @Override
    public byte[] readAnswer() throws ConnectionException {
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try {
            InputStream in = socket.getInputStream();
            int quietMs = 0;
            while (quietMs < (answer.size() == 0 ? ANSWER_WAIT_MS : PAUSE_MS)) {
                int available = in.available();
                if (available > 0) {
                    byte[] chunk = new byte[available];
                    answer.write(chunk, 0, in.read(chunk));
                    quietMs = 0;
                } else {
                    Thread.sleep(10);
                    quietMs += 10;
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new ConnectionException(e.getMessage());
        }
        if (answer.size() == 0) {
            throw new ConnectionException("The printer did not answer");
        }
        return answer.toByteArray();
    }
}
