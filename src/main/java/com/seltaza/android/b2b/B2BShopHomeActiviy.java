package com.seltaza.android.b2b;

/**
 * A shop's home (int extra "shopId"): YzB2BHomeActivity under the name YzB2BHomeActivity_2 uses.
 */
public class B2BShopHomeActiviy extends YzB2BHomeActivity {
}
