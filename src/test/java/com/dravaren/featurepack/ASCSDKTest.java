package com.dravaren.featurepack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.asc.sdk.ASCOrder;
import com.asc.sdk.platform.ASCInitListener;
import com.asc.sdk.platform.ASCPlatform;
import com.asc.sdk.verify.UToken;
import com.dravaren.featurepack.asc.sdk.ASCSDK;
import com.dravaren.featurepack.nativeside.ShadowASCSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The game's calls through FeaturePack.getInstance().getASCSDK(), read at the native side. */
@RunWith(RobolectricTestRunner.class)
public class ASCSDKTest {

    private Activity activity;
    private ASCSDK sdk;
    private ASCInitListener channel;

    private static final String ORDER = "{productId:'p1',productName:'Gems',productDesc:'100 gems',price:600,ratio:9,buyNum:1,"
            + "coinNum:100,serverId:'s1',serverName:'One',roleId:'r1',roleName:'Hero',roleLevel:5,payNotifyUrl:'u',vip:'0',extension:'x'}";

    @Before
    public void initThroughTheGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FeaturePack(activity, null);
        sdk = FeaturePack.getInstance().getASCSDK();
        // Cleared before init so that the list holds only this test's calls, starting with the
        // init notify.
        ShadowASCSDK.calls.clear();
        sdk.init();
        idle();
        channel = ASCPlatform.getInstance().getListener();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> platformCalls() {
        return FeaturePackTest.logMessages("ASCPlatform");
    }

    private static String lastPlatformCall() {
        List<String> calls = platformCalls();
        return calls.get(calls.size() - 1);
    }

    @Test
    public void initCodeOneNotifiesInitedAndOtherCodesDoNot() {
        assertTrue(sdk.checkInited());
        assertEquals(List.of("notifyOnInit[true, true, true]"), ShadowASCSDK.calls);

        // Code 3 gives neither a toast nor a native call.
        channel.onInitResult(3, "ignored");
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Code 2 gives the failure toast once the looper is idled, but no native call, so the
        // count stays at the one init notify.
        channel.onInitResult(2, "failed");
        idle();
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowASCSDK.calls.size());
    }

    @Test
    public void loginFailureIsToldToThePlayer() {
        sdk.login();
        idle();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowASCSDK.calls.size());
    }

    @Test
    public void loginSwitchAndLogoutReachNativeSide() {
        ShadowASCSDK.calls.clear();
        // Code 4 with a successful token becomes a notifyOnLogin JSON carrying every token field,
        // with isSwitchAccount false.
        channel.onLoginResult(4, new UToken(true, 42, "sdk42", "ann", "sdkAnn", "tok"));
        // A failed token sends only isSuc and isSwitchAccount, both false, and leaves its null
        // fields out.
        channel.onLoginResult(4, new UToken(false, 0, null, null, null, null));
        channel.onSwitchAccount(new UToken(true, 43, "sdk43", "bob", "sdkBob", "tok2"));
        // A null switch token sends nothing native; it only shows the retry toast that is checked
        // after idling.
        channel.onSwitchAccount(null);
        idle();
        sdk.logout();
        sdk.showAccountCenter();
        assertEquals(List.of(
                "notifyOnLogin[{\"isSuc\":true,\"isSwitchAccount\":false,\"userID\":42,\"sdkUserID\":\"sdk42\","
                        + "\"username\":\"ann\",\"sdkUsername\":\"sdkAnn\",\"token\":\"tok\"}]",
                "notifyOnLogin[{\"isSuc\":false,\"isSwitchAccount\":false}]",
                "notifyOnLogin[{\"isSuc\":true,\"isSwitchAccount\":true,\"userID\":43,\"sdkUserID\":\"sdk43\","
                        + "\"username\":\"bob\",\"sdkUsername\":\"sdkBob\",\"token\":\"tok2\"}]",
                "notifyOnLogout[]"), ShadowASCSDK.calls);
        assertEquals("切换帐号失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("showAccountCenter", lastPlatformCall());
    }

    @Test
    public void payParsesTheOrderAndReportsUnpaidOrPaid() {
        ShadowASCSDK.calls.clear();
        sdk.pay(ORDER);
        assertEquals("pay PayParams{productId=p1, productName=Gems, productDesc=100 gems, price=600, ratio=0, buyNum=1, "
                + "coinNum=100, serverId=s1, serverName=One, roleId=r1, roleName=Hero, roleLevel=5, payNotifyUrl=u, vip=0, "
                + "extension=x}", lastPlatformCall());
        assertTrue(ShadowASCSDK.calls.get(0), ShadowASCSDK.calls.get(0).matches(
                "notifyOnPayResult\\[\\{\"payResult\":1,\"productId\":\"p1\",\"orderID\":\"[^\"]+\"}]"));

        // Code 10 from the channel is reported as payResult 0, with the channel's own order id.
        channel.onSinglePayResult(10, new ASCOrder("p1", "o-9"));
        assertEquals("notifyOnPayResult[{\"payResult\":0,\"productId\":\"p1\",\"orderID\":\"o-9\"}]", ShadowASCSDK.calls.get(1));

        int platformCallCount = platformCalls().size();
        // JSON that does not parse stops pay before it reaches the platform or the native side.
        sdk.pay("not json");
        assertEquals(platformCallCount, platformCalls().size());
        assertEquals(2, ShadowASCSDK.calls.size());
    }

    @Test
    public void submitExtraDataTrimsTimesAndLeavesBlankOnesUnset() {
        // ' 1700 ' is trimmed to 1700. The blank roleLevelUpTime is never set, so it prints as the
        // long default 0. roleLevel stays a string.
        sdk.submitExtraData("{dataType:3,roleID:'r1',roleName:'Hero',roleLevel:'5',serverID:2,serverName:'One',moneyNum:70,"
                + "roleCreateTime:' 1700 ',roleLevelUpTime:'   '}");
        assertEquals("submitExtraData UserExtraData{dataType=3, roleID=r1, roleName=Hero, roleLevel=5, serverID=2, "
                + "serverName=One, moneyNum=70, roleCreateTime=1700, roleLevelUpTime=0}", lastPlatformCall());
    }

    @Test
    public void eventsAndLevelsReachThePlatformOnTheMainThread() {
        sdk.userCustomEvent("tutorial");
        sdk.startLevel("L1");
        sdk.finishLevel("L1");
        sdk.failLevel("L2");
        // Only init has reached the platform so far. The four calls above were posted to the main
        // looper and arrive in call order once it is idled.
        assertEquals("init", lastPlatformCall());
        idle();
        assertEquals(List.of("init", "userCustomEvent tutorial", "startLevel L1", "finishLevel L1", "failLevel L2"),
                platformCalls());
    }

    @Test
    public void adsReachThePlatformAndVideoAnswersReachNativeSide() {
        ShadowASCSDK.calls.clear();
        sdk.showSplash();
        sdk.showVideo();
        sdk.showInters(2);
        sdk.showBanner();
        sdk.hideBanner();
        idle();
        assertFalse(sdk.getSplashFlag());
        assertFalse(sdk.getVideoFlag());
        assertFalse(sdk.getIntersFlag());
        assertEquals(List.of("init", "showSplash", "showVideo", "showInters 2", "showBanner", "hideBanner",
                "getSplashFlag", "getVideoFlag", "getIntersFlag"), platformCalls());

        channel.onVideoResult(0, "3");
        assertEquals(List.of("notifyOnPlayVideoResult[false]", "notifyOnPlayVideoResult[true]"), ShadowASCSDK.calls);
    }

    @Test
    public void shareParsesItsJsonAndSkipsBadJson() {
        sdk.shareToApp("{title:'T',content:'C',dialogMode:true,sourceName:'S',sourceUrl:'su',titleUrl:'tu',url:'u',"
                + "imgUrl:'i',notifyIcon:4,notifyIconText:'n',comment:'c'}");
        // The broken JSON is dropped, so after idling only the first share reaches the platform,
        // with its fields copied one for one.
        sdk.shareToApp("{broken");
        idle();
        assertEquals(List.of("init", "shareToApp ShareParams{title=T, content=C, dialogMode=true, sourceName=S, sourceUrl=su, "
                + "titleUrl=tu, url=u, imgUrl=i, notifyIcon=4, notifyIconText=n, comment=c}"), platformCalls());
    }

    @Test
    public void giftAndProductAnswersReachNativeSideAndBadOnesAreDropped() {
        ShadowASCSDK.calls.clear();
        sdk.exchangeGift("K1");
        sdk.setPropDeliveredComplete("o-1");
        idle();
        // A gift without propNumber is dropped, and so is a product answer that is a JSON array.
        // The object answer passes through unchanged.
        channel.onGiftResult("{propType:'gem',msg:'no number'}");
        channel.onProductResult("{\"p1\":6}");
        channel.onProductResult("[1,2]");
        assertEquals("setPropDeliveredComplete o-1", lastPlatformCall());
        assertEquals(List.of("notifyOnGiftResult[, 0, no gift is held for key K1]", "notifyOnProductResult[{\"p1\":6}]"),
                ShadowASCSDK.calls);
    }

    @Test
    public void exitDialogKeepsTheGameOnKeepPlayingAndBack() {
        // The exit confirmation is read back from Robolectric. Its positive button and a back
        // press each close it without finishing the activity.
        sdk.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
        assertEquals("一会再玩", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        sdk.exit();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.onBackPressed();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOrToastsWhereNothingHandlesIt() {
        assertFalse(sdk.getRateFlag());
        sdk.onRate();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());

        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves the intent, as here, so onRate shows its failure toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        sdk.onRate();
        assertEquals("打开应用商店失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showLogWritesAnErrorLine() {
        // Logged at error level under the tag ASCSDK, with a fixed marker before the message.
        sdk.showLog("frame drop");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ASCSDK");
        ShadowLog.LogItem item = logs.get(logs.size() - 1);
        assertEquals(Log.ERROR, item.type);
        assertEquals("showLog ==================:frame drop", item.msg);
    }
}
