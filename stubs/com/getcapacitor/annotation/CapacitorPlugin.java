// Stand-in for Capacitor's CapacitorPlugin (@capacitor/android).
package com.getcapacitor.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CapacitorPlugin {
    /**
     * Required here; Capacitor defaults it to empty.
     */
    String name();

    Permission[] permissions() default {};
}
