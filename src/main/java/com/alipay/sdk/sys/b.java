package com.alipay.sdk.sys;

import android.content.Context;

public final class b {
    private static b instance;
    /** The application context; the library's caller sets it before the first tid call. */
    public Context a_3;

    private b() {
    }

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }
}
