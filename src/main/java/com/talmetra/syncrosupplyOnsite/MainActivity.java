/*
 * Registers ZebraPrinterPlugin, CG3ManagedConfigPlugin and MosolfScannerPlugin before
 * super.onCreate, because the bridge is built there from the registered list and does not pick up
 * a plugin registered later.
 */
package com.talmetra.syncrosupplyOnsite;

import android.os.Bundle;

import com.daltero.ZebraPrinterPlugin;
import com.daltero.capacitor.managedconfig.CG3ManagedConfigPlugin;
import com.daltero.capacitor.mosscanner.MosolfScannerPlugin;
import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(ZebraPrinterPlugin.class);
        registerPlugin(CG3ManagedConfigPlugin.class);
        registerPlugin(MosolfScannerPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
