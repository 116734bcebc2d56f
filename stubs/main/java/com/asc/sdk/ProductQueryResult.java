// Stand-in for the channel SDK's product query result (see stubs/main/java/com/asc/sdk/ASCSDK.java).
package com.asc.sdk;

public class ProductQueryResult {
}
