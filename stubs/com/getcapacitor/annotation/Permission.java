// Stand-in for Capacitor's Permission (@capacitor/android).
package com.getcapacitor.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {
    /**
     * Both elements lack defaults here, unlike Capacitor's Permission.
     */
    String alias();

    String[] strings();
}
