package com.dravaren.featurepack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The host activity's callbacks, as FeaturePack forwards them to the channel SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeaturePackTest {

    /** The messages logged under a tag, in order; the stand-ins log each call they receive. */
    static List<String> logMessages(String tag) {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void lifecycleReachesChannelAndDestroyClearsInstance() {
        // Constructing FeaturePack registers it as the object that getInstance returns.
        FeaturePack pack = new FeaturePack(Robolectric.buildActivity(Activity.class).setup().get(), null);
        assertSame(pack, FeaturePack.getInstance());
        pack.start();
        pack.restart();
        pack.resume();
        pack.pause();
        pack.stop();
        pack.destroy();
        assertEquals(List.of("onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy"), logMessages("ASCSDK-standin"));
        assertNull(FeaturePack.getInstance());
    }

    @Test
    public void activityCallbacksReachChannelWithTheirArguments() {
        FeaturePack pack = new FeaturePack(Robolectric.buildActivity(Activity.class).setup().get(), null);
        Intent data = new Intent("result");
        // RESULT_OK is -1, so the logged line reads "onActivityResult 7 -1" followed by the
        // intent's toString.
        pack.onActivityResult(7, Activity.RESULT_OK, data);
        pack.onNewIntent(new Intent("next"));
        pack.onRequestPermissionsResult(3, new String[] {"android.permission.CAMERA"}, new int[] {0});
        assertEquals(List.of("onActivityResult 7 -1 " + data, "onNewIntent Intent { act=next }",
                "onRequestPermissionResult 3 [android.permission.CAMERA] [0]"), logMessages("ASCSDK-standin"));
    }
}
