// Stand-in for the ironSource (LevelPlay) SDK (not served): a native ad's data.
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}
