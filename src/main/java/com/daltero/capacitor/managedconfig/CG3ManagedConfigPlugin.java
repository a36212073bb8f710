/*
 * Capacitor entry point that hands managed-configuration reads to a CG3ManagedConfig built once in
 * load. Each method resolves with the cached restrictions, and getCG3Config returns servers and
 * preferences together in one result.
 */
package com.daltero.capacitor.managedconfig;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "CG3ManagedConfig")
public class CG3ManagedConfigPlugin extends Plugin {

    /**
     * Stays null until load runs.
     */
    private CG3ManagedConfig implementation;

    @Override
    public void load() {
        implementation = new CG3ManagedConfig(this.getBridge());
    }

    @PluginMethod()
    public void getConfiguredServers(PluginCall call) {
        JSObject res = new JSObject();
        res.put("servers", implementation.getConfiguredServers());
        call.resolve(res);
    }

    @PluginMethod()
    public void getPreferences(PluginCall call) {
        call.resolve(implementation.getPreferences());
    }

    /**
     * Returns the same data as the other two calls, fetched together in a single round trip.
     */
    @PluginMethod()
    public void getCG3Config(PluginCall call) {
        JSObject res = new JSObject();
        res.put("servers", implementation.getConfiguredServers());
        res.put("preferences", implementation.getPreferences());
        call.resolve(res);
    }

}
