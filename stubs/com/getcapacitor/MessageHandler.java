// Stand-in for Capacitor's MessageHandler (@capacitor/android): the "androidBridge" interface.
package com.getcapacitor;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;

public class MessageHandler {
    private final Bridge bridge;

    MessageHandler(Bridge bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public void postMessage(String jsonStr) {
        try {
            // Treats every message as a plugin call, whereas Capacitor's handler first reads a
            // type field to route Cordova calls and JavaScript errors.
            JSObject message = new JSObject(jsonStr);
            bridge.callPluginMethod(new PluginCall(this, message.getString("callbackId"), message.getString("pluginId"),
                    message.getString("methodName"), new JSObject(message.optString("options", "{}"))));
        } catch (JSONException e) {
            Log.e("Capacitor", "Malformed message: " + jsonStr, e);
        }
    }

    void sendResponse(PluginCall call, JSObject data, String error) {
        JSObject response = new JSObject()
                .put("callbackId", call.callbackId)
                .put("pluginId", call.pluginId)
                .put("methodName", call.methodName)
                .put("success", error == null);
        if (error == null) {
            response.put("data", data);
        } else {
            response.put("error", new JSObject().put("message", error));
        }
        bridge.getActivity().runOnUiThread(() ->
                bridge.getWebView().evaluateJavascript("window.Capacitor.fromNative(" + response + ")", null));
    }
}
