package com.talmetra.syncrosupplyOnsite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.webkit.WebView;

import com.getcapacitor.MessageHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;

/**
 * Does the web app's part: starts MainActivity, posts each line of the file named by -Dmessages
 * through "androidBridge" and prints each answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WebApp {
    private static int callbacks;

    @Test
    public void run() throws Exception {
        MainActivity activity = start(new Bundle());
        for (String message : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            JSONObject answer = post(activity, message);
            System.out.println(message + "\n  -> " + (answer == null ? "(no answer yet)" : answer));
        }
    }

    // Starts the app with the restrictions an MDM set: Android gives an empty bundle when none are.
    static MainActivity start(Bundle restrictions) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(restrictions);
        return Robolectric.setupActivity(MainActivity.class);
    }

    // Returns the answer the message got at once, or null when none came yet.
    static JSONObject post(MainActivity activity, String message) throws Exception {
        String before = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        ((MessageHandler) shadowOf(webView(activity)).getJavascriptInterface("androidBridge")).postMessage(message);
        return Objects.equals(before, shadowOf(webView(activity)).getLastEvaluatedJavascript()) ? null : answer(activity);
    }

    static JSONObject call(MainActivity activity, String pluginId, String methodName, String options) throws Exception {
        return post(activity, new JSONObject().put("callbackId", String.valueOf(++callbacks)).put("pluginId", pluginId)
                .put("methodName", methodName).put("options", new JSONObject(options)).toString());
    }

    // The last answer: callbackId, pluginId, methodName, success, and data or error.
    static JSONObject answer(MainActivity activity) throws Exception {
        String js = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        return new JSONObject(js.substring("window.Capacitor.fromNative(".length(), js.length() - 1));
    }

    static String data(JSONObject answer) throws Exception {
        return answer.getJSONObject("data").toString();
    }

    static String error(JSONObject answer) throws Exception {
        return answer.getJSONObject("error").getString("message");
    }

    private static WebView webView(MainActivity activity) {
        return activity.getBridge().getWebView();
    }
}
