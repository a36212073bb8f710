package com.talmetra.syncrosupplyOnsite;

import static com.talmetra.syncrosupplyOnsite.WebApp.answer;
import static com.talmetra.syncrosupplyOnsite.WebApp.call;
import static com.talmetra.syncrosupplyOnsite.WebApp.data;
import static com.talmetra.syncrosupplyOnsite.WebApp.error;
import static com.talmetra.syncrosupplyOnsite.WebApp.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ZebraPrinterPluginTest {
    private static final String PRINTER = "00:11:22:33:44:55";
    private static final String[] BLUETOOTH_CONNECT = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
    private static final String CONNECT = "{\"MACAddress\":\"" + PRINTER + "\"}";

    private MainActivity activity;
    private ShadowBluetoothSocket printer;

    @Before
    public void setUp() throws Exception {
        activity = start(new Bundle());
        // Every RFCOMM socket is this one: the test plays the printer on its other side.
        printer = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PRINTER)
                .createRfcommSocketToServiceRecord(UUID.randomUUID()));
    }

    @Test
    public void discoverListsTheBondedDevicesOnceBluetoothConnectIsGranted() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice zebra = adapter.getRemoteDevice(PRINTER);
        BluetoothDevice other = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(zebra).setName("ZQ520");
        shadowOf(other).setName("Headset");
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(zebra, other)));
        String printers = "{\"printers\":[{\"name\":\"ZQ520\",\"address\":\"00:11:22:33:44:55\"},"
                + "{\"name\":\"Headset\",\"address\":\"66:77:88:99:AA:BB\"}]}";

        assertNull(zebra("discover", "{}"));
        answerBluetoothConnectRequest(false);
        assertEquals("Permission is required for printing", error(answer(activity)));
        assertNull(zebra("discover", "{}"));
        answerBluetoothConnectRequest(true);
        assertEquals(printers, data(answer(activity)));
        // Granted already: listed at once.
        assertEquals(printers, data(zebra("discover", "{}")));
    }

    @Test
    public void connectOpensThePrinterUntilDisconnect() throws Exception {
        printerAnswers("\"zpl\"");
        assertEquals("{\"success\":true}", data(zebra("connect", CONNECT)));
        assertEquals("{\"connected\":true}", data(zebra("isConnected", "{}")));

        zebra("disconnect", "{}");
        assertEquals("{\"connected\":false}", data(zebra("isConnected", "{}")));
    }

    @Test
    public void connectFailsOnAMalformedAddressOrAnUnknownLanguage() throws Exception {
        assertEquals("{\"success\":false}", data(zebra("connect", "{\"MACAddress\":\"printer\"}")));
        printerAnswers("\"epl\"");
        assertEquals("{\"success\":false}", data(zebra("connect", CONNECT)));
        assertEquals("{\"connected\":false}", data(zebra("isConnected", "{}")));
    }

    @Test
    public void printSendsTheCpclToTheConnectedPrinter() throws Exception {
        String cpcl = "{\"cpcl\":\"! 0 200 200 210 1\\r\\nPRINT\\r\\n\"}";
        assertEquals("Printer Not Connected", error(zebra("print", cpcl)));

        printerAnswers("\"line_print\"");
        zebra("connect", CONNECT);
        sentToPrinter();
        assertEquals("{}", data(zebra("print", cpcl)));
        assertEquals("! 0 200 200 210 1\r\nPRINT\r\n", sentToPrinter());
    }

    @Test
    public void printerStatusReadsTheHostStatus() throws Exception {
        assertEquals("{\"connected\":false}", data(zebra("printerStatus", "{}")));

        printerAnswers("\"zpl\"");
        zebra("connect", CONNECT);
        // Paper out in the first line, head open in the second.
        printerAnswers("\u0002030,1,0,1245,000,0,0,0,000,0,0,0\u0003\r\n"
                + "\u0002001,0,1,0,1,2,6,0,00000000,1,000\u0003\r\n\u00021234,0\u0003\r\n");
        assertEquals("{\"isReadyToPrint\":false,\"isPaused\":false,\"isReceiveBufferFull\":false,\"isRibbonOut\":false,"
                        + "\"isPaperOut\":true,\"isHeadTooHot\":false,\"isHeadOpen\":true,\"isHeadCold\":false,"
                        + "\"isPartialFormatInProgress\":false,\"connected\":true}",
                data(zebra("printerStatus", "{}")));
    }

    private JSONObject zebra(String methodName, String options) throws Exception {
        return call(activity, "ZebraPrinter", methodName, options);
    }

    // Answers the permission request as the system does, after the user's choice.
    private void answerBluetoothConnectRequest(boolean granted) {
        assertArrayEquals(BLUETOOTH_CONNECT, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLUETOOTH_CONNECT);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", BLUETOOTH_CONNECT)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result, result}));
    }

    private void printerAnswers(String answer) throws Exception {
        printer.getInputStreamFeeder().write(answer.getBytes(StandardCharsets.US_ASCII));
    }

    private String sentToPrinter() throws Exception {
        InputStream sink = printer.getOutputStreamSink();
        byte[] sent = new byte[sink.available()];
        return new String(sent, 0, sink.read(sent), StandardCharsets.UTF_8);
    }
}
