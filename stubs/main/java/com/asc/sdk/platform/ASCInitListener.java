// Stand-in for the channel SDK's result listener (see stubs/main/java/com/asc/sdk/ASCSDK.java).
package com.asc.sdk.platform;

import com.asc.sdk.ASCOrder;
import com.asc.sdk.ProductQueryResult;
import com.asc.sdk.verify.UToken;

import java.util.List;

public interface ASCInitListener {
    void onAdsResult(String s);
    void onDestroy();
    void onGiftResult(String gift);
    void onInitResult(int code, String msg);
    void onLoginResult(int code, UToken uToken);
    void onLogout();
    void onPayResult(int code, String msg);
    void onProductQueryResult(List<ProductQueryResult> list);
    void onProductResult(String products);
    void onSinglePayResult(int code, ASCOrder order);
    void onSwitchAccount(UToken uToken);
    void onVideoResult(int code, String msg);
}
