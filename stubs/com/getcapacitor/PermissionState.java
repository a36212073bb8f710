// Stand-in for Capacitor's PermissionState (@capacitor/android).
package com.getcapacitor;

public enum PermissionState {
    GRANTED,
    DENIED
}
