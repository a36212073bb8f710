// Stand-in for Capacitor's PluginCall (@capacitor/android): one call from the web app.
package com.getcapacitor;

public class PluginCall {
    private final MessageHandler msgHandler;
    final String callbackId;
    final String pluginId;
    final String methodName;
    private final JSObject data;

    PluginCall(MessageHandler msgHandler, String callbackId, String pluginId, String methodName, JSObject data) {
        this.msgHandler = msgHandler;
        this.callbackId = callbackId;
        this.pluginId = pluginId;
        this.methodName = methodName;
        this.data = data;
    }

    public String getString(String name) {
        Object value = data.opt(name);
        return value instanceof String ? (String) value : null;
    }

    public void resolve(JSObject data) {
        msgHandler.sendResponse(this, data, null);
    }

    public void resolve() {
        // Sends an empty object as data, while Capacitor's resolve() without arguments sends no
        // data.
        resolve(new JSObject());
    }

    public void reject(String msg) {
        msgHandler.sendResponse(this, null, msg);
    }

    public void success(JSObject data) {
        resolve(data);
    }

    public void success() {
        resolve();
    }

    public void error(String msg) {
        reject(msg);
    }
}
