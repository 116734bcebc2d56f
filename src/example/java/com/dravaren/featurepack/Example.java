/*
 * Runs the host's whole path once and prints what it sees. It builds FeaturePack on a Robolectric
 * activity and drives it through its lifecycle. It calls the game-facing ASCSDK bridge the way the
 * game would, and reads the alipay tid singleton once its context is set. The main looper is idled
 * after batches of calls, because the bridge posts some of them there. At the end it lists the
 * native calls that ShadowASCSDK recorded.
 */
package com.dravaren.featurepack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dravaren.featurepack.asc.sdk.ASCSDK;
import com.dravaren.featurepack.nativeside.ShadowASCSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, under Robolectric: an activity creates FeaturePack and forwards its lifecycle, and the
 * game's native code calls the ASCSDK bridge. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeaturePack pack = new FeaturePack(activity, null);
        pack.start();
        pack.resume();

        ASCSDK sdk = FeaturePack.getInstance().getASCSDK();
        sdk.init();
        // Runs anything posted to the main looper before checkInited is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("checkInited: " + sdk.checkInited());
        sdk.login();
        sdk.pay("{productId:'gems100',productName:'100 Gems',productDesc:'A bag of gems',price:600,ratio:10,buyNum:1,"
                + "coinNum:100,serverId:'s1',serverName:'First',roleId:'r7',roleName:'Hero',roleLevel:12,"
                + "payNotifyUrl:'https://game.example/pay',vip:'1',extension:'ext'}");
        // As ASCSDKTest checks, the spaced roleCreateTime is trimmed to a number and the blank
        // roleLevelUpTime is left unset.
        sdk.submitExtraData("{dataType:2,roleID:'r7',roleName:'Hero',roleLevel:'12',serverID:1,serverName:'First',"
                + "moneyNum:300,roleCreateTime:' 1700000000 ',roleLevelUpTime:''}");
        sdk.startLevel("level-1");
        sdk.showVideo();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("getVideoFlag: " + sdk.getVideoFlag());
        sdk.exchangeGift("WELCOME");
        sdk.shareToApp("{title:'My score',content:'I scored 900',dialogMode:false,sourceName:'Game',"
                + "sourceUrl:'https://game.example',titleUrl:'https://game.example/t',url:'https://game.example/s',"
                + "imgUrl:'https://game.example/i.png',notifyIcon:0,notifyIconText:'Game',comment:'Try it'}");
        shadowOf(Looper.getMainLooper()).idle();
        sdk.onRate();
        System.out.println("rate intent: " + shadowOf(activity).getNextStartedActivity());

        // Set this first, because tid.b.a() keeps the object it makes on its first call, as
        // TidTest checks with assertSame.
        com.alipay.sdk.sys.b.a().a_3 = activity.getApplicationContext();
        com.alipay.sdk.tid.b tid = com.alipay.sdk.tid.b.a();
        System.out.println("tid: '" + tid.a_3 + "', key: " + tid.b_3);

        pack.pause();
        pack.stop();
        // destroy also clears FeaturePack.getInstance(), so later code sees null there.
        pack.destroy();
        System.out.println("native side received:");
        for (String call : ShadowASCSDK.calls) {
            System.out.println("  " + call);
        }
    }
}
