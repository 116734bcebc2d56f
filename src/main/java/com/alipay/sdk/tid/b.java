/*
 * Creates a single shared b on first call, under the class lock, so concurrent first calls get the
 * same object. Two context-derived keys are passed to an a object to fill a_3 and b_3. An empty
 * b_3 gets a time-based value, and both are then passed back with the same keys.
 */
package com.alipay.sdk.tid;

import android.content.Context;
import android.text.TextUtils;

public final class b {
    private static b instance;
    public String a_3;
    public String b_3;

    private b() {
    }

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
            Context context = com.alipay.sdk.sys.b.a().a_3;
            a storage = new a(context);
            String primaryId = com.alipay.sdk.util.a.a(context).a();
            String secondaryId = com.alipay.sdk.util.a.a(context).b();
            instance.a_3 = storage.a(primaryId, secondaryId);
            instance.b_3 = storage.b(primaryId, secondaryId);
            if (TextUtils.isEmpty(instance.b_3)) {
                // Fall back to at most the last ten hex digits of the current time
                String hex = Long.toHexString(System.currentTimeMillis());
                // For example, a hex time of 11 digits keeps its last 10, and a shorter one is
                // kept whole.
                instance.b_3 = hex.length() > 10 ? hex.substring(hex.length() - 10) : hex;
            }
            // Runs on every first creation, even when nothing fell back, so any fallback value is
            // handed over along with a_3.
            storage.a(primaryId, secondaryId, instance.a_3, instance.b_3);
        }
        return instance;
    }
}
