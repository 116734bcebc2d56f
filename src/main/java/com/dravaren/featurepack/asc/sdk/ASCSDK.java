/*
 * Connects callers to the ASC platform SDK through string and primitive calls. JSON request
 * strings are parsed into PayParams, UserExtraData or ShareParams and forwarded to the ASCPlatform
 * singleton. Most calls are posted to the main thread first. Results come back only through the
 * ASCInitListener that init registers; they are turned into JSON strings or primitives and handed
 * to the native notify methods. Lifecycle, intent and permission events are relayed to the
 * com.asc.sdk.ASCSDK singleton, and the inited flag records whether init reported success.
 */
package com.dravaren.featurepack.asc.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.asc.sdk.ASCOrder;
import com.asc.sdk.PayParams;
import com.asc.sdk.ProductQueryResult;
import com.asc.sdk.ShareParams;
import com.asc.sdk.UserExtraData;
import com.asc.sdk.platform.ASCExitListener;
import com.asc.sdk.platform.ASCInitListener;
import com.asc.sdk.platform.ASCPlatform;
import com.asc.sdk.verify.UToken;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance wraps one Activity, which serves as the context for init, login, pay, the exit
 * dialog and runOnUiThread in getVideoFlag.
 */
public class ASCSDK {

    private final Activity m_Activity;
    /**
     * Set to true only when onInitResult receives code 1, and nothing in this class sets it back
     * to false.
     */
    private boolean inited = false;

    public ASCSDK(Activity activity){
        m_Activity = activity;
    }

    public void init(){
        // The listener registered here is the only route by which login, payment, video, gift,
        // product and logout results reach the native notify methods, so init must run before any
        // of those results can be delivered.
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().init(m_Activity, new ASCInitListener() {
                    @Override
                    public void onAdsResult(String s) {
                    }

                    @Override
                    public void onDestroy() {
                    }

                    @Override
                    public void onGiftResult(String gift) {
                        try {
                            // The gift JSON needs propType as a string, propNumber as an int and
                            // msg as a string. A missing key or malformed text throws
                            // JSONException, which is logged, and notifyOnGiftResult is then not
                            // called.
                            JSONObject jsonObject = new JSONObject(gift);
                            String propType = jsonObject.getString("propType");
                            int propNumber = jsonObject.getInt("propNumber");
                            String msg = jsonObject.getString("msg");
                            notifyOnGiftResult(propType,propNumber,msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onInitResult(int code, String msg) {
                        Log.d("ASCSDK", "init result.code:" + code + ";msg:" + msg);
                        Log.d("ASCSDK", "init result.code =================:" + code + ";msg:" + msg);
                        // Only code 1 reports init, and it passes true for all three flags, so the
                        // splash and video arguments do not come from the platform. Code 2 shows a
                        // toast and native code hears nothing; any other code is ignored.
                        switch (code) {
                            case 1:
                                inited = true;

                                notifyOnInit(true, true, true);
                                break;
                            case 2:
                                tip("初始化失败");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onLoginResult(int code, UToken uToken) {
                        // Code 4 forwards the token as an ordinary login with isSwitchAccount
                        // false. Code 5 only shows a toast, and every other code is dropped
                        // without notifying native code.
                        switch (code) {
                            case 4:
                                sendLoginResult(uToken, false);
                                break;
                            case 5:
                                tip("登录失败");
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onLogout() {
                        notifyOnLogout();
                    }

                    @Override
                    public void onPayResult(int code, String msg) {
                        // Only logs. Purchase outcomes reach native code through onSinglePayResult
                        // instead.
                        Log.d("ASCSDK", "pay result. code:" + code + ";msg:" + msg);
                    }

                    @Override
                    public void onProductQueryResult(List<ProductQueryResult> list) {
                    }

                    @Override
                    public void onProductResult(String products) {
                        try {
                            JSONObject jsonObject = new JSONObject(products);
                            // Parsing and reserializing requires the products text to be a JSON
                            // object. An array or malformed text throws, and then nothing is
                            // notified. Key order and spacing in the output can differ from the
                            // input.
                            notifyOnProductResult(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSinglePayResult(int code, ASCOrder order ) {
                        Log.d("ASCSDK","single pay callback. code:" + code);
                        Log.d("ASCSDK", "onSinglePayResult result:" + order.getProductID());

                        JSONObject json = new JSONObject();
                        String productID = order.getProductID();
                        try {
                            // Only code 10 maps to payResult 0, and every other code maps to 1.
                            // For example, code 11 with product "p1" sends
                            // {"payResult":1,"productId":"p1","orderID":...}.
                            if (code == 10) {
                                json.put("payResult", 0);
                            }else{
                                json.put("payResult", 1);
                            }
                            json.put("productId", productID);
                            json.put("orderID",order.getOrderID());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Sent even if a put failed, in which case the JSON may hold only the
                        // fields written before the failure.
                        notifyOnPayResult(json.toString());

                    }

                    @Override
                    public void onSwitchAccount(UToken uToken) {
                        // A null token only shows a toast. A non-null token is forwarded with
                        // isSwitchAccount true even when it is unsuccessful, and sendLoginResult
                        // then reports isSuc false.
                        if (uToken == null) {
                            tip("切换帐号失败，请重试");
                        } else {
                            sendLoginResult(uToken, true);
                        }
                    }

                    @Override
                    public void onVideoResult(int code, String msg) {
                        Log.d("ASCSDK","onVideoResult callback. code:" + code + "msg:" + msg);
                        // msg must be decimal integer text: "0" gives finished=false, while "1" or
                        // "-1" gives true. Non-numeric text throws NumberFormatException, which
                        // this method does not catch.
                        boolean finished = Integer.parseInt(msg) != 0;
                        notifyOnPlayVideoResult(finished);
                    }
                });
            }
        });

    }

    /**
     * start through destroy forward to the singleton without posting to the main thread; each is
     * meant to be called from the matching Activity callback.
     */
    public void start(){
        com.asc.sdk.ASCSDK.getInstance().onStart();
    }

    public void resume(){
        com.asc.sdk.ASCSDK.getInstance().onResume();
    }

    public void pause(){
        com.asc.sdk.ASCSDK.getInstance().onPause();
    }

    public void stop(){
        com.asc.sdk.ASCSDK.getInstance().onStop();
    }

    public void restart(){
        com.asc.sdk.ASCSDK.getInstance().onRestart();
    }

    public void destroy(){
        com.asc.sdk.ASCSDK.getInstance().onDestroy();
    }

    /**
     * Posted to the main thread and built with the application context, so callers may use tip
     * from any thread.
     */
    public void tip(final String msg){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(com.asc.sdk.ASCSDK.getInstance().getContext().getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike the analytics and ad calls; the outcome arrives later
     * through onLoginResult or onSwitchAccount.
     */
    public void login(){
        Log.d("ASCSDK","login ==============");
        ASCPlatform.getInstance().login(m_Activity);
    }

    /**
     * If the outer string is not a JSON object, pay is never called. Field errors are swallowed
     * inside parsePayParams, so pay can still go ahead with a partly filled PayParams.
     */
    public void pay(String params){
        try {
            JSONObject data = new JSONObject(params);
            PayParams pay = parsePayParams(data);
            ASCPlatform.getInstance().pay(m_Activity, pay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Native callbacks implemented outside Java; their names and parameter types must match the
     * native side's registrations.
     */
    native void notifyOnLogin(String params);
    native void notifyOnPayResult(String params);
    native void notifyOnInit(boolean inited,boolean splash,boolean video);
    native void notifyOnPlayVideoResult(boolean finished);
    native void notifyOnLogout();

    /**
     * Reflects only a code 1 init result, so it stays false after a failed or unfinished init.
     */
    public boolean checkInited(){
        return inited;
    }

    /**
     * Malformed params means nothing is submitted and only the two log lines appear. A non-numeric
     * time string makes parseGameData throw NumberFormatException, which escapes this method's
     * JSONException catch.
     */
    public void submitExtraData(String params){
        Log.d("ASCSDK", "submitExtraData ============== 1");
        try {
            JSONObject json = new JSONObject(params);
            UserExtraData userExtraData = parseGameData(json);
            ASCPlatform.getInstance().submitExtraData(userExtraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("ASCSDK", "submitExtraData ============== 2");
    }

    /**
     * userCustomEvent, startLevel, finishLevel and failLevel are fire-and-forget: each posts its
     * call to the main thread and returns at once.
     */
    public void userCustomEvent(final String eventName){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().userCustomEvent(eventName);
            }
        });
    }

    public void startLevel(final String levelName){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {

                ASCPlatform.getInstance().startLevel(levelName);
            }
        });
    }

    public void finishLevel(final String levelName){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().finishLevel(levelName);
            }
        });
    }

    public void failLevel(final String levelName){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().failLevel(levelName);
            }
        });
    }

    public void showSplash(){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().showSplash();
            }
        });
    }

    /**
     * Read directly on the caller's thread, unlike getVideoFlag, which routes through the UI
     * thread.
     */
    public boolean getSplashFlag(){
        return ASCPlatform.getInstance().getSplashFlag();
    }

    public void showVideo() {
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().showVideo();
            }
        });
    }

    public boolean getVideoFlag(){
        // The video flag is read on the UI thread through a FutureTask, and the caller blocks
        // until it completes. Any exception from the task or from the interrupted wait falls
        // through to return false.
        final FutureTask<Boolean> getRewarded = new FutureTask<Boolean>(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ASCPlatform.getInstance().getVideoFlag();
            }
        });

        // When getVideoFlag is already on the UI thread, runOnUiThread runs the task inline, so
        // get() returns without waiting. From another thread, get() blocks until the UI thread
        // runs the task.
        m_Activity.runOnUiThread(getRewarded);

        try {
            return getRewarded.get();
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * times is passed through unchanged; its meaning is left to ASCPlatform.showInters.
     */
    public void showInters(final int times){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().showInters(times);
            }
        });
    }

    public boolean getIntersFlag(){
        return ASCPlatform.getInstance().getIntersFlag();
    }

    public void showBanner(){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().showBanner();
            }
        });
    }

    public void hideBanner(){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().hideBanner();
            }
        });
    }

    /**
     * onActivityResult, onNewIntent and onRequestPermissionsResult relay the Activity's callbacks
     * so the platform SDK can finish flows it started, such as login or pay screens.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        com.asc.sdk.ASCSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent){
        com.asc.sdk.ASCSDK.getInstance().onNewIntent(intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        com.asc.sdk.ASCSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public void showAccountCenter(){
        ASCPlatform.getInstance().showAccountCenter();
    }

    /**
     * Parsing happens inside the posted runnable, so a malformed share JSON is logged on the main
     * thread and no share call is made.
     */
    public void shareToApp(final String json){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    ShareParams shareParams = parseShareData(jsonObject);
                    ASCPlatform.getInstance().shareToApp(shareParams);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    public void exchangeGift(final String key){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().exchangeGift(key);
            }
        });
    }

    public void setPropDeliveredComplete(final String orderId){
        com.asc.sdk.ASCSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ASCPlatform.getInstance().setPropDeliveredComplete(orderId);
            }
        });
    }

    public void exit(){
        // The platform decides when onGameExit fires. The dialog's positive button only dismisses
        // it so play continues, and because the dialog is cancelable, Back dismisses it too. The
        // neutral button finishes the Activity and then ends the process with System.exit(0).
        ASCPlatform.getInstance().exitSDK(new ASCExitListener() {
            @Override
            public void onGameExit() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Activity);
                dialog.setTitle("退出确认");
                dialog.setMessage("现在还早，要不要再玩一会？");
                dialog.setCancelable(true);
                dialog.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        m_Activity.finish();
                        System.exit(0);
                    }
                });
                dialog.show();
            }
        });
    }

    public void logout(){
        ASCPlatform.getInstance().logout();
    }

    public void onRate(){
        try {
            String url = "market://details?id=" + com.asc.sdk.ASCSDK.getInstance().getApplication().getPackageName();
            Log.d("ASCSDK", "OnRate url:" + url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            com.asc.sdk.ASCSDK.getInstance().getContext().startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(com.asc.sdk.ASCSDK.getInstance().getContext().getApplicationContext(),"打开应用商店失败",Toast.LENGTH_SHORT).show();
        }
    }

    public boolean getRateFlag(){
        return ASCPlatform.getInstance().getRateFlag();
    }

    public void showLog(String info){
        Log.e("ASCSDK", "showLog ==================:" + info);
    }

    /**
     * Opens the link with ACTION_VIEW through the singleton's context. There is no catch here, so
     * a missing handler throws to the caller.
     */
    private void openLinkBySystem(String link){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        com.asc.sdk.ASCSDK.getInstance().getContext().startActivity(intent);
    }

    /**
     * Keys are read in order, and the first missing or mistyped key skips every later setter; the
     * partly filled object is still returned. Blank time strings leave their fields unset, while
     * text such as " 1700000000 " is trimmed and parsed as a Long.
     */
    private UserExtraData parseGameData(JSONObject jsonObject){
        UserExtraData data = new UserExtraData();
        try {
            data.setDataType(jsonObject.getInt("dataType"));
            data.setRoleID(jsonObject.getString("roleID"));
            data.setRoleName(jsonObject.getString("roleName"));
            data.setRoleLevel(jsonObject.getString("roleLevel"));
            data.setServerID(jsonObject.getInt("serverID"));
            data.setServerName(jsonObject.getString("serverName"));
            data.setMoneyNum(jsonObject.getInt("moneyNum"));
            String roleCreateTime = jsonObject.getString("roleCreateTime");
            String roleLevelUpTime = jsonObject.getString("roleLevelUpTime");
            if (!TextUtils.isEmpty(roleCreateTime.trim())) {
                data.setRoleCreateTime(Long.valueOf(roleCreateTime.trim()));
            }

            if (!TextUtils.isEmpty(roleLevelUpTime.trim())) {
                data.setRoleLevelUpTime(Long.valueOf(roleLevelUpTime.trim()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private PayParams parsePayParams(JSONObject jsonObject){
        PayParams params = new PayParams();

        try {
            params.setProductId(jsonObject.getString("productId"));
            params.setProductName(jsonObject.getString("productName"));
            params.setProductDesc(jsonObject.getString("productDesc"));
            params.setPrice(jsonObject.getInt("price"));
            // The ratio is fixed at 0, whatever the JSON holds.
            params.setRatio(0);
            params.setBuyNum(jsonObject.getInt("buyNum"));
            params.setCoinNum(jsonObject.getInt("coinNum"));
            params.setServerId(jsonObject.getString("serverId"));
            params.setServerName(jsonObject.getString("serverName"));
            params.setRoleId(jsonObject.getString("roleId"));
            params.setRoleName(jsonObject.getString("roleName"));
            params.setRoleLevel(jsonObject.getInt("roleLevel"));
            params.setPayNotifyUrl(jsonObject.getString("payNotifyUrl"));
            params.setVip(jsonObject.getString("vip"));
            params.setExtension(jsonObject.getString("extension"));
        }catch (Exception e){
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Works like parseGameData: keys are read in order, the first JSONException stops filling, and
     * the partial ShareParams is returned.
     */
    private ShareParams parseShareData(JSONObject data){
        ShareParams params = new ShareParams();
        try {
            params.setTitle(data.getString("title"));
            params.setContent(data.getString("content"));
            params.setDialogMode(data.getBoolean("dialogMode"));
            params.setSourceName(data.getString("sourceName"));
            params.setSourceUrl(data.getString("sourceUrl"));
            params.setTitleUrl(data.getString("titleUrl"));
            params.setUrl(data.getString("url"));
            params.setImgUrl(data.getString("imgUrl"));
            params.setNotifyIcon(data.getInt("notifyIcon"));
            params.setNotifyIconText(data.getString("notifyIconText"));
            params.setComment(data.getString("comment"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    private void sendLoginResult(final UToken uToken, boolean isSwitchAccount) {
        JSONObject jsonToken = new JSONObject();
        try {
            // isSuc and isSwitchAccount are always written, while identity fields are added only
            // on success. A failed normal login therefore sends
            // {"isSuc":false,"isSwitchAccount":false}.
            jsonToken.put("isSuc", uToken.isSuc());
            jsonToken.put("isSwitchAccount", isSwitchAccount);
            if (uToken.isSuc()) {
                jsonToken.put("userID", uToken.getUserID());
                jsonToken.put("sdkUserID", uToken.getSdkUserID());
                jsonToken.put("username", uToken.getUsername());
                jsonToken.put("sdkUsername", uToken.getSdkUsername());
                jsonToken.put("token", uToken.getToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyOnLogin(jsonToken.toString());
    }

    /**
     * native functions
     */
    native void notifyOnProductResult(String products);
    /**
     * Gift fields reach native code as separate arguments, unlike login and pay results, which
     * arrive as one JSON string.
     */
    native void notifyOnGiftResult(String propType,int propNumber,String msg);



}
