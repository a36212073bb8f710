/*
 * Reads the app's managed configuration from Android's RestrictionsManager and turns it into JSON
 * for the web layer. The restrictions Bundle is fetched when the object is built and cached in
 * appRestrictions. Both getConfiguredServers and getPreferences read that cached copy, so values
 * changed by device policy appear only after refreshApplicationRestrictions is called. Servers
 * come from a parcelable array of Bundles under the servers key, and preferences come from the
 * nested general and scanning Bundles.
 */
package com.daltero.capacitor.managedconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.getcapacitor.Bridge;
import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;

public class CG3ManagedConfig {
    private final RestrictionsManager restrictionsManager;
    private Bundle appRestrictions;

    /**
     * The bridge's activity must be available, since the system service is looked up through it.
     */
    CG3ManagedConfig(Bridge bridge) {
        restrictionsManager = (RestrictionsManager) bridge.getActivity().getSystemService(Context.RESTRICTIONS_SERVICE);
        refreshApplicationRestrictions();
    }

    public void refreshApplicationRestrictions() {
        appRestrictions = restrictionsManager.getApplicationRestrictions();
    }

    /**
     * Each entry must be a Bundle, or the cast throws. Entries without a non-empty name are
     * skipped. Missing keys fall back to defaults: most strings become empty and most booleans
     * false, but showRememberCredentials and usePKCE become true, tenant becomes 0 and browserType
     * null. skipIssuerCheck is read as a string, not a boolean. For example, a bundle holding only
     * name A and url u yields active false, tenant 0, usePKCE true and browserType null.
     */
    public JSArray getConfiguredServers() {
        Parcelable[] config = getConfig();
        JSArray serverList = new JSArray();

        // A missing servers key gives null here, so the result is an empty list.
        if (config != null) {
            for (Parcelable parcel : config) {
                Bundle bundle = (Bundle) parcel;
                if (bundle.containsKey("name") && !"".equals(bundle.getString("name", ""))) {
                    JSObject server = new JSObject()
                        .put("active", bundle.getBoolean("active", false))
                        .put("name", bundle.getString("name", ""))
                        .put("url", bundle.getString("url", ""))
                        .put("tenant", bundle.getInt("tenant"))
                        .put("type", bundle.getString("type", ""))
                        .put("customer", bundle.getString("customer", ""))
                        .put("showRememberCredentials", bundle.getBoolean("showRememberCredentials", true))
                        .put("noAdditionalAuthentication", bundle.getBoolean("noAdditionalAuthentication", false))
                        .put("useOAuth", bundle.getBoolean("useOAuth", false))
                        .put("issuer", bundle.getString("issuer", ""))
                        .put("authcodeUrl", bundle.getString("authcodeUrl", ""))
                        .put("tokenUrl", bundle.getString("tokenUrl", ""))
                        .put("logoutUrl", bundle.getString("logoutUrl", ""))
                        .put("clientId", bundle.getString("clientId", ""))
                        .put("resource", bundle.getString("resource", ""))
                        .put("usePKCE", bundle.getBoolean("usePKCE", true))
                        .put("acrValues", bundle.getString("acrValues", ""))
                        .put("scope", bundle.getString("scope", ""))
                        .put("redirectUri", bundle.getString("redirectUri", ""))
                        .put("skipIssuerCheck", bundle.getString("skipIssuerCheck", ""))
                        .put("disableAtHashCheck", bundle.getBoolean("disableAtHashCheck"))
                        .put("postLogoutRedirectUri", bundle.getString("postLogoutRedirectUri", ""))
                        .put("sendCredentialsInBody", bundle.getBoolean("sendCredentialsInBody"))
                        .put("skipTokenRevocation", bundle.getBoolean("skipTokenRevocation"))
                        .put("browserType", bundle.getString("browserType"));
                    serverList.put(server);
                }
            }
        }
        return serverList;
    }

    /**
     * Android 13 adds a typed getParcelableArray overload. The branch keeps the untyped call for
     * older versions, and the lint suppression covers the version-guarded newer call.
     */
    @SuppressLint("NewApi")
    private Parcelable[] getConfig() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return appRestrictions.getParcelableArray("servers");
        else
            return appRestrictions.getParcelableArray("servers", Parcelable.class);
    }

    /**
     * Copies only keys that are present, so an unset setting is absent from the JSON rather than
     * false. The general and scanning objects are always included, and each is empty when its
     * Bundle is missing.
     */
    public JSObject getPreferences() {
        JSObject result = new JSObject();
        Bundle generalBundle = appRestrictions.getBundle("general");
        Bundle scanningBundle = appRestrictions.getBundle("scanning");

        JSObject general = new JSObject();
        if (generalBundle != null) {
            if (generalBundle.containsKey("use-native-http")) general.put("use-native-http", generalBundle.getBoolean("use-native-http"));
            if (generalBundle.containsKey("force-phone")) general.put("force-phone", generalBundle.getBoolean("force-phone"));
            if (generalBundle.containsKey("forcePortraitMode")) general.put("forcePortraitMode", generalBundle.getBoolean("forcePortraitMode"));
            if (generalBundle.containsKey("disable-host-config")
            ) general.put(
                "disable-host-config"
                , generalBundle.getBoolean("disable-host-config")
            );
            // The default of 100 applies only when the key exists but does not hold an int.
            if (generalBundle.containsKey("font-size-scale")) general.put("font-size-scale", generalBundle.getInt("font-size-scale", 100));
        }

        JSObject scanning = new JSObject();
        if (scanningBundle != null) {
            if (scanningBundle.containsKey("optimizeForKeyboardScanner")
            ) scanning.put(
                "optimizeForKeyboardScanner"
                , scanningBundle.getBoolean("optimizeForKeyboardScanner")
            );
            // Read as a string; the value becomes empty if the stored value is null or not a
            // string.
            if (scanningBundle.containsKey("useProprietaryScanner")
            ) scanning.put(
                "useProprietaryScanner"
                , scanningBundle.getString("useProprietaryScanner", "")
            );
        }
        result.put("general", general);
        result.put("scanning", scanning);
        return result;
    }
}
