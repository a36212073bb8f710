/*
 * Exposes a Bluetooth printer to the JavaScript side through Capacitor. The caller lists bonded
 * devices with discover, opens one by MAC address with connect, sends raw CPCL text with print,
 * reads printer flags with printerStatus, and closes the link with disconnect. One connection and
 * one printer object are held in fields and replaced on each connect, so every method acts on the
 * most recently connected device. Opening and closing run under a shared static lock, while print
 * and status reads do not take it. Connection state is checked on the connection itself rather
 * than kept in a separate flag.
 */
package com.daltero;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.PermissionState;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;
import com.getcapacitor.annotation.PermissionCallback;
import com.zebra.sdk.comm.BluetoothConnection;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.printer.PrinterStatus;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException;

import java.util.Set;

@CapacitorPlugin(
    name = "ZebraPrinter",
    permissions = {
            @Permission(
                    alias = "GENERAL_BLUETOOTH",
                    strings = {
                            "android.permission.BLUETOOTH",
                            "android.permission.BLUETOOTH_ADMIN",
                    }
            ),
            @Permission(
                    alias = "BLUETOOTH_CONNECT",
                    strings = {
                            "android.permission.BLUETOOTH_CONNECT",
                            "android.permission.BLUETOOTH_SCAN",
                    }
            )
    }
)

public class ZebraPrinterPlugin extends Plugin {
    // Static, so every plugin instance in the process serializes open and close on the same
    // monitor.
    static final String lock = "ZebraPluginLock";
    private ZebraPrinter printer;
    // Kept after disconnect; a closed connection reads as not connected through its own
    // isConnected without the field being cleared.
    private Connection printerConnection;

    private String macAddress;

    // Rejects at once when there is no live connection; otherwise the outcome depends on
    // printCPCL. A missing cpcl key gives null, and getBytes on null throws NullPointerException,
    // which printCPCL does not catch.
    @PluginMethod
    public void print(PluginCall call) {
        String cpcl = call.getString("cpcl");

        if (!isConnected()) {
            call.error("Printer Not Connected");
        } else if (printCPCL(cpcl)) {
            call.success();
        } else {
            call.error("unknown error");
        }
    }

    @PluginMethod
    public void isConnected(PluginCall call) {
        JSObject value = new JSObject();
        value.put("connected", isConnected());
        call.success(value);
    }


    // Resolves even on failure; success is true only when a printer object was obtained, so it is
    // false when the MAC address cannot be opened.
    @PluginMethod
    public void connect(PluginCall call) {
        String macAddress = call.getString("MACAddress");
        JSObject value = new JSObject();
        value.put("success", connect(macAddress) != null);
        call.success(value);
    }

    @PluginMethod
    public void printerStatus(PluginCall call) {
        call.getString("MACAddress");
        JSObject ret = new JSObject();
        // If getCurrentStatus throws, the status flags are left out but connected is still
        // reported true, so callers should expect missing keys.
        if (isConnected()) {
            try {
                PrinterStatus printerStatus = printer.getCurrentStatus();
                ret.put("isReadyToPrint", printerStatus.isReadyToPrint);
                ret.put("isPaused", printerStatus.isPaused);
                ret.put("isReceiveBufferFull", printerStatus.isReceiveBufferFull);
                ret.put("isRibbonOut", printerStatus.isRibbonOut);
                ret.put("isPaperOut", printerStatus.isPaperOut);
                ret.put("isHeadTooHot", printerStatus.isHeadTooHot);
                ret.put("isHeadOpen", printerStatus.isHeadOpen);
                ret.put("isHeadCold", printerStatus.isHeadCold);
                ret.put("isPartialFormatInProgress", printerStatus.isPartialFormatInProgress);
            } catch (Exception e) {
            }
            ret.put("connected", true);
        } else {
            ret.put("connected", false);
        }
        call.success(ret);
    }

    @PluginMethod
    public void disconnect(PluginCall call) {
        disconnect();
        call.success();
    }

    @PluginMethod
    public void discover(PluginCall call) {
        // Request Bluetooth permission where needed, then list the bonded devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later the BLUETOOTH_CONNECT alias covers both connect and scan.
            // The call is held and resumed in connectPermissionCallback, which is named by string,
            // so the two names must match.
            if (getPermissionState("BLUETOOTH_CONNECT") != PermissionState.GRANTED) {
                requestPermissionForAlias("BLUETOOTH_CONNECT", call, "connectPermissionCallback");
            } else {
                resolvePrinters(call);
            }
        } else {
            // Before Android 12 no runtime request is made here; the GENERAL_BLUETOOTH alias is
            // only declared.
            resolvePrinters(call);
        }
    }

    // Runs after the user answers the prompt; a denial rejects the original discover call.
    @PermissionCallback
    private void connectPermissionCallback(PluginCall call) {
        if (getPermissionState("BLUETOOTH_CONNECT") == PermissionState.GRANTED) {
            resolvePrinters(call);
        } else {
            call.reject("Permission is required for printing");
        }
    }

    private void resolvePrinters(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("printers", NonZebraDiscovery());
        call.success(ret);
    }


    // Closes a still-open connection when the object is garbage collected; the collector decides
    // when that happens.
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (isConnected()) {
            disconnect();
        }
    }


    // Writes the text as bytes in the platform default charset and does not wait for a reply.
    // Returns false if there is no connection or the write raises ConnectionException.
    private boolean printCPCL(String cpclData) {
        try {
            if (!isConnected()) {
                Log.v("EMO", "Printer Not Connected");
                return false;
            }
            printerConnection.write(cpclData.getBytes());

            if (printerConnection instanceof BluetoothConnection) {
                System.out.println(((BluetoothConnection) printerConnection).getFriendlyName());
            }
            return true;
        } catch (ConnectionException e) {
            Log.v("EMO", "Error Printing", e);
            return false;
        }
    }

    private boolean isConnected() {
        return printerConnection != null && printerConnection.isConnected();
    }

    // Any current connection is closed first, then a new Bluetooth connection replaces it. If open
    // fails, disconnect runs and the isConnected check below is false, so null is returned. After
    // a successful open, the factory identifies the printer and its control language is queried; a
    // ConnectionException or an unknown language clears printer and closes the link.
    private ZebraPrinter connect(String MACAddress) {
        if (isConnected()) {
            disconnect();
        }
        printerConnection = null;
        macAddress = MACAddress;
        printerConnection = new BluetoothConnection(MACAddress);

        synchronized (lock) {
            try {
                printerConnection.open();
            } catch (ConnectionException e) {
                Log.v("EMO", "Printer - Failed to open connection", e);
                disconnect();
            }
            // Reset inside the lock so a failed attempt never returns the printer from an earlier
            // connection.
            printer = null;
            if (printerConnection.isConnected()) {
                try {
                    printer = ZebraPrinterFactory.getInstance(printerConnection);
                    printer.getPrinterControlLanguage();
                } catch (ConnectionException e) {
                    Log.v("EMO", "Printer - Error...", e);
                    printer = null;
                    disconnect();
                } catch (ZebraPrinterLanguageUnknownException e) {
                    Log.v("EMO", "Printer - Unknown Printer Language", e);
                    printer = null;
                    disconnect();
                }
            }
        }

        return printer;
    }

    // Leaves the field set, so a later isConnected returns false through the connection's own
    // state; close errors are only printed.
    private void disconnect() {
        synchronized (lock) {
            try {
                if (printerConnection != null) {
                    printerConnection.close();
                }
            } catch (ConnectionException e) {
                e.printStackTrace();
            }
        }
    }

    // Returns every bonded device with its name and address, not only printers. Any exception,
    // such as a missing adapter, is printed and leaves the array empty or partly filled.
    private JSArray NonZebraDiscovery() {
        JSArray printers = new JSArray();

        try {
            BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
            Set<BluetoothDevice> bondedDevices = bluetoothManager.getAdapter().getBondedDevices();

            for (BluetoothDevice device : bondedDevices) {
                JSObject printer = new JSObject();
                printer.put("name", device.getName());
                printer.put("address", device.getAddress());

                printers.put(printer);
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        return printers;
    }
}
