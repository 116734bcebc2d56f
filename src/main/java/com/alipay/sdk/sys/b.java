package com.alipay.sdk.sys;

import android.content.Context;

public final class b {
    private static b c;
    /** The application context; the library's caller sets it before the first tid call. */
    public Context a_3;

    private b() {
    }

    public static synchronized b a() {
        if (c == null) {
            c = new b();
        }
        return c;
    }
}
