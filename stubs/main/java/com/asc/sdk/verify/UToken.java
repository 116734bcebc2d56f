// Stand-in for the channel SDK's sign-in token (see stubs/main/java/com/asc/sdk/ASCSDK.java).
package com.asc.sdk.verify;

public class UToken {

    private final boolean suc;
    private final int userID;
    private final String sdkUserID;
    private final String username;
    private final String sdkUsername;
    private final String token;

    public UToken(boolean suc, int userID, String sdkUserID, String username, String sdkUsername, String token) {
        this.suc = suc;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
    }

    public boolean isSuc() { return suc; }
    public int getUserID() { return userID; }
    public String getSdkUserID() { return sdkUserID; }
    public String getUsername() { return username; }
    public String getSdkUsername() { return sdkUsername; }
    public String getToken() { return token; }
}
