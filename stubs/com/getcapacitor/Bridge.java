// Stand-in for Capacitor's Bridge (@capacitor/android): runs what the web app's messages name.
package com.getcapacitor;

import android.app.Activity;
import android.webkit.WebView;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bridge {
    private final Activity activity;
    private final WebView webView;
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<Integer, SavedCall> savedCalls = new HashMap<>();
    private int nextRequestCode = 1;

    // A call waiting for a permission or activity result, and the plugin method that takes it.
    private record SavedCall(Plugin plugin, PluginCall call, String callbackName) {
    }

    Bridge(Activity activity, WebView webView, List<Class<? extends Plugin>> pluginClasses) {
        this.activity = activity;
        this.webView = webView;
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            try {
                Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
                plugin.bridge = this;
                plugin.load();
                plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load plugin " + pluginClass.getName(), e);
            }
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new MessageHandler(this), "androidBridge");
    }

    public Activity getActivity() {
        return activity;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Runs the method at once on the calling thread, so an answer can be read right after posting;
     * Capacitor instead queues plugin calls on its own background handler thread.
     */
    void callPluginMethod(PluginCall call) {
        Plugin plugin = plugins.get(call.pluginId);
        if (plugin == null) {
            call.reject("Plugin " + call.pluginId + " not found");
        } else {
            invoke(plugin, call.methodName, PluginMethod.class, call, null);
        }
    }

    // Returns the request code that the result comes back under.
    int saveCall(Plugin plugin, PluginCall call, String callbackName) {
        // Keys saved calls by an increasing request code; Capacitor itself returns permission and
        // activity results through registered result launchers, not request codes.
        savedCalls.put(nextRequestCode, new SavedCall(plugin, call, callbackName));
        return nextRequestCode++;
    }

    void onResult(int requestCode, Class<? extends Annotation> callbackType, Object result) {
        SavedCall saved = savedCalls.remove(requestCode);
        if (saved != null) {
            invoke(saved.plugin, saved.callbackName, callbackType, saved.call, result);
        }
    }

    // An exception that the method throws rejects the call.
    private void invoke(Plugin plugin, String name, Class<? extends Annotation> type, PluginCall call, Object result) {
        for (Method method : plugin.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(type)) {
                method.setAccessible(true);
                try {
                    method.invoke(plugin, result == null ? new Object[] {call} : new Object[] {call, result});
                } catch (ReflectiveOperationException e) {
                    call.reject(String.valueOf(e.getCause()));
                }
                return;
            }
        }
        call.reject("Method " + name + " not found in plugin " + call.pluginId);
    }
}
