// Stand-in for the channel SDK's core (an outside ad, sign-in and billing service that no registry serves):
// only the members that FeaturePack's ASCSDK bridge calls. Lifecycle calls are logged, nothing more.
package com.asc.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;

public class ASCSDK {

    private static final String TAG = "ASCSDK-standin";
    private static final ASCSDK instance = new ASCSDK();
    private Activity context;

    public static ASCSDK getInstance() {
        return instance;
    }

    /** Set by ASCPlatform.init. */
    public void setContext(Activity activity) {
        context = activity;
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return context.getApplication();
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void onStart() { Log.d(TAG, "onStart"); }
    public void onResume() { Log.d(TAG, "onResume"); }
    public void onPause() { Log.d(TAG, "onPause"); }
    public void onStop() { Log.d(TAG, "onStop"); }
    public void onRestart() { Log.d(TAG, "onRestart"); }
    public void onDestroy() { Log.d(TAG, "onDestroy"); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
