// Stand-in for the ironSource (LevelPlay) SDK (not served): binds a native ad's views.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {
}
