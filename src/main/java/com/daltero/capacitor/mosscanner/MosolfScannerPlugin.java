/*
 * Launches an external scanner activity through an implicit intent when the web layer calls scan,
 * and answers that call once the activity returns. The callback resolves with the returned "vin"
 * extra under "data", or rejects when it is absent; a failed launch rejects at once.
 */
package com.daltero.capacitor.mosscanner;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "MosolfScanner")
public class MosolfScannerPlugin extends Plugin {

    private static final String SCANNER_ACTION = "com.mosolf.vinocr.scanvin";


    @PluginMethod()
    public void scan(PluginCall call) {
        startVinScanner(call);
    }

    public void startVinScanner(PluginCall call) {
        Intent scannerIntent = new Intent();
        scannerIntent.setAction(SCANNER_ACTION);
        scannerIntent.setType("text/plain");
        try {
            // "scanResult" must match the @ActivityCallback method name below, which Capacitor
            // invokes with this same call.
            startActivityForResult(call, scannerIntent,"scanResult" );
        }catch (Exception e) {
            call.reject("Could not start Scanner App");
        }
    }




    @ActivityCallback
    private void scanResult(PluginCall call, ActivityResult result) {

        if (call == null) {
            return;
        }
        Intent data = result.getData();
        // The result code is not checked, so only a missing data intent or "vin" extra causes
        // rejection.
        if (data != null && data.hasExtra("vin")) {
            call.resolve(buildResultObject(data));
        } else {
            call.reject("No VIN scanned");
        }
    }

    private JSObject buildResultObject(Intent data) {
        JSObject ret = new JSObject();
        ret.put("data", data.getStringExtra("vin"));
        return ret;
    }
}
