// Stand-in for the Audience Network SDK's fallback loader: the class whose loader defines b's API proxies.
package com.facebook.ads.internal.dynamicloading;

public final class DynamicLoaderFallback {
}
