// Stand-in for Capacitor's JSArray (@capacitor/android).
package com.getcapacitor;

import org.json.JSONArray;

public class JSArray extends JSONArray {
}
