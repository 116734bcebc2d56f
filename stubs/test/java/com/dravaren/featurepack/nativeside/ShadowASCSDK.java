// Stand-in for the game's native side (the host, not this project): a Robolectric shadow of ASCSDK's seven
// native notifyOn* methods that records each call with its arguments. robolectric.properties applies it.
package com.dravaren.featurepack.nativeside;

import com.dravaren.featurepack.asc.sdk.ASCSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(ASCSDK.class)
public class ShadowASCSDK {

    /** Each call the native side received, as name[arguments]; callers clear it before their run. */
    public static final List<String> calls = new ArrayList<>();

    private static void record(String name, Object... args) {
        calls.add(name + Arrays.toString(args));
    }

    @Implementation
    protected void notifyOnLogin(String params) { record("notifyOnLogin", params); }

    @Implementation
    protected void notifyOnPayResult(String params) { record("notifyOnPayResult", params); }

    @Implementation
    protected void notifyOnInit(boolean inited, boolean splash, boolean video) { record("notifyOnInit", inited, splash, video); }

    @Implementation
    protected void notifyOnPlayVideoResult(boolean finished) { record("notifyOnPlayVideoResult", finished); }

    @Implementation
    protected void notifyOnLogout() { record("notifyOnLogout"); }

    @Implementation
    protected void notifyOnProductResult(String products) { record("notifyOnProductResult", products); }

    @Implementation
    protected void notifyOnGiftResult(String propType, int propNumber, String msg) { record("notifyOnGiftResult", propType, propNumber, msg); }
}
