// Stand-in for the channel SDK's platform (an outside ad, sign-in and billing service that no registry
// serves): it logs each call and answers through the listener kept from init, as a channel with no sign-in,
// no payment and no ads would. What a channel's servers send on their own is delivered through getListener().
package com.asc.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.asc.sdk.ASCOrder;
import com.asc.sdk.ASCSDK;
import com.asc.sdk.PayParams;
import com.asc.sdk.ShareParams;
import com.asc.sdk.UserExtraData;

import org.json.JSONException;
import org.json.JSONObject;

public class ASCPlatform {

    private static final String TAG = "ASCPlatform";
    private static final ASCPlatform instance = new ASCPlatform();
    private ASCInitListener listener;
    private int orderCount;

    public static ASCPlatform getInstance() {
        return instance;
    }

    public ASCInitListener getListener() {
        return listener;
    }

    public void init(Activity activity, ASCInitListener initListener) {
        Log.d(TAG, "init");
        ASCSDK.getInstance().setContext(activity);
        listener = initListener;
        listener.onInitResult(1, "init success");
    }

    public void login(Activity activity) {
        Log.d(TAG, "login");
        listener.onLoginResult(5, null);
    }

    public void pay(Activity activity, PayParams params) {
        Log.d(TAG, "pay " + params);
        String orderID = System.currentTimeMillis() + "-" + (++orderCount);
        listener.onSinglePayResult(11, new ASCOrder(params.getProductId(), orderID));
    }

    public void logout() {
        Log.d(TAG, "logout");
        listener.onLogout();
    }

    public void showVideo() {
        Log.d(TAG, "showVideo");
        listener.onVideoResult(0, "0");
    }

    public void exchangeGift(String key) {
        Log.d(TAG, "exchangeGift " + key);
        JSONObject gift = new JSONObject();
        try {
            gift.put("propType", "");
            gift.put("propNumber", 0);
            gift.put("msg", "no gift is held for key " + key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onGiftResult(gift.toString());
    }

    public void exitSDK(ASCExitListener exitListener) {
        Log.d(TAG, "exitSDK");
        exitListener.onGameExit();
    }

    public boolean getSplashFlag() { Log.d(TAG, "getSplashFlag"); return false; }
    public boolean getVideoFlag() { Log.d(TAG, "getVideoFlag"); return false; }
    public boolean getIntersFlag() { Log.d(TAG, "getIntersFlag"); return false; }
    public boolean getRateFlag() { Log.d(TAG, "getRateFlag"); return false; }

    public void submitExtraData(UserExtraData data) { Log.d(TAG, "submitExtraData " + data); }
    public void userCustomEvent(String eventName) { Log.d(TAG, "userCustomEvent " + eventName); }
    public void startLevel(String levelName) { Log.d(TAG, "startLevel " + levelName); }
    public void finishLevel(String levelName) { Log.d(TAG, "finishLevel " + levelName); }
    public void failLevel(String levelName) { Log.d(TAG, "failLevel " + levelName); }
    public void showSplash() { Log.d(TAG, "showSplash"); }
    public void showInters(int times) { Log.d(TAG, "showInters " + times); }
    public void showBanner() { Log.d(TAG, "showBanner"); }
    public void hideBanner() { Log.d(TAG, "hideBanner"); }
    public void showAccountCenter() { Log.d(TAG, "showAccountCenter"); }
    public void shareToApp(ShareParams params) { Log.d(TAG, "shareToApp " + params); }
    public void setPropDeliveredComplete(String orderId) { Log.d(TAG, "setPropDeliveredComplete " + orderId); }
}
