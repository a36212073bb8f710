package com.daltero.capacitor.mosscanner;

public final class R {

    private R() {}
}
