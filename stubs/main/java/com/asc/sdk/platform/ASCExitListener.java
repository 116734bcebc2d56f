// Stand-in for the channel SDK's exit listener (see stubs/main/java/com/asc/sdk/ASCSDK.java).
package com.asc.sdk.platform;

public interface ASCExitListener {
    void onGameExit();
}
