/*
 * Stores one tid and one key for each pair of device ids in the private SharedPreferences file
 * "tid". For example, ids p and s are kept under the keys "tid_p_s" and "key_p_s".
 */
package com.alipay.sdk.tid;

import android.content.Context;
import android.content.SharedPreferences;

/** The tid and key store, kept per pair of device ids in the app's SharedPreferences. */
public final class a {
    private final SharedPreferences preferences;

    public a(Context context) {
        preferences = context.getSharedPreferences("tid", Context.MODE_PRIVATE);
    }

    public String a(String primaryId, String secondaryId) {
        // An entry that was never written reads as an empty string.
        return preferences.getString("tid_" + primaryId + "_" + secondaryId, "");
    }

    public String b(String primaryId, String secondaryId) {
        return preferences.getString("key_" + primaryId + "_" + secondaryId, "");
    }

    public void a(String primaryId, String secondaryId, String tid, String key) {
        // Both values go in one edit, and apply writes them to disk in the background.
        preferences.edit().putString("tid_" + primaryId + "_" + secondaryId, tid)
                .putString("key_" + primaryId + "_" + secondaryId, key).apply();
    }
}
