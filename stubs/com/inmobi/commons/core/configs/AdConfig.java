// Stand-in for the InMobi SDK (not served): the ad config's web-asset cache settings.
package com.inmobi.commons.core.configs;

public class AdConfig {
    public static class WebAssetCacheConfig {
    }
}
