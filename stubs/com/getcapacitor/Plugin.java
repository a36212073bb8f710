// Stand-in for Capacitor's Plugin (@capacitor/android), the base of every plugin.
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;

public class Plugin {
    protected Bridge bridge;

    public void load() {
    }

    public Bridge getBridge() {
        return bridge;
    }

    public Activity getActivity() {
        return bridge.getActivity();
    }

    // Null for an alias the plugin does not declare.
    public PermissionState getPermissionState(String alias) {
        Permission permission = permission(alias);
        if (permission == null) {
            return null;
        }
        // Any permission not granted gives DENIED here, while Capacitor can also report PROMPT or
        // PROMPT_WITH_RATIONALE for one not yet refused.
        for (String name : permission.strings()) {
            if (getActivity().checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                return PermissionState.DENIED;
            }
        }
        return PermissionState.GRANTED;
    }

    protected void requestPermissionForAlias(String alias, PluginCall call, String callbackName) {
        getActivity().requestPermissions(permission(alias).strings(), bridge.saveCall(this, call, callbackName));
    }

    protected void startActivityForResult(PluginCall call, Intent intent, String callbackName) {
        getActivity().startActivityForResult(intent, bridge.saveCall(this, call, callbackName));
    }

    private Permission permission(String alias) {
        for (Permission permission : getClass().getAnnotation(CapacitorPlugin.class).permissions()) {
            if (permission.alias().equals(alias)) {
                return permission;
            }
        }
        return null;
    }
}
