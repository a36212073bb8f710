package com.daltero;

public final class R {
    private R() {
    }
}
