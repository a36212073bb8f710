/*
 * Checks under Robolectric that MainActivity loads its three plugins and that the bridge answers
 * each posted message in one of three ways: with data, with an error, or later, once an activity
 * result arrives. The scanner test drives the full round trip. A scan call that gets no answer
 * yet, then the intent it started, then a result fed back through the activity, which resolves or
 * rejects the waiting call.
 */
package com.talmetra.syncrosupplyOnsite;

import static com.talmetra.syncrosupplyOnsite.WebApp.answer;
import static com.talmetra.syncrosupplyOnsite.WebApp.call;
import static com.talmetra.syncrosupplyOnsite.WebApp.data;
import static com.talmetra.syncrosupplyOnsite.WebApp.error;
import static com.talmetra.syncrosupplyOnsite.WebApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startLoadsTheThreePluginsAndRejectsAnUnknownMethod() throws Exception {
        // An empty bundle stands for a device where no restrictions were set.
        MainActivity activity = start(new Bundle());
        assertEquals("{\"general\":{},\"scanning\":{}}", data(call(activity, "CG3ManagedConfig", "getPreferences", "{}")));
        assertEquals("{\"connected\":false}", data(call(activity, "ZebraPrinter", "isConnected", "{}")));
        // With no scanner app installed, as on a device without it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no installed activity handles fails, so
        // the scan is rejected at once instead of waiting for a result.
        assertEquals("Could not start Scanner App", error(call(activity, "MosolfScanner", "scan", "{}")));
        // The bridge rejects an unknown method name itself, before any plugin code runs.
        assertEquals("Method nope not found in plugin ZebraPrinter", error(call(activity, "ZebraPrinter", "nope", "{}")));
    }

    @Test
    public void scanStartsTheScannerAppAndResolvesTheVinOrRejects() throws Exception {
        MainActivity activity = start(new Bundle());
        // Null means no answer yet: the call is saved until the scanner's result comes back.
        assertNull(call(activity, "MosolfScanner", "scan", "{}"));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.mosolf.vinocr.scanvin text/plain", started.getAction() + " " + started.getType());

        // Delivering the result for the started intent lets the bridge find the saved call, so the
        // VIN from the "vin" extra resolves it.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("vin", "WVWZZZ1JZXW000001"));
        assertEquals("{\"data\":\"WVWZZZ1JZXW000001\"}", data(answer(activity)));
        // Cancelled in the scanner app.
        assertNull(call(activity, "MosolfScanner", "scan", "{}"));
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals("No VIN scanned", error(answer(activity)));
    }
}
