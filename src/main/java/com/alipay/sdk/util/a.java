package com.alipay.sdk.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Reads this device's two identifiers; neither needs a permission. */
public final class a {
    private final Context context;

    private a(Context context) {
        this.context = context;
    }

    public static a a(Context context) {
        return new a(context);
    }

    /** The primary id: Settings.Secure.ANDROID_ID. */
    public String a() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The secondary id: the SIM operator, empty where there is none. */
    public String b() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getSimOperator();
        return operator == null ? "" : operator;
    }
}
