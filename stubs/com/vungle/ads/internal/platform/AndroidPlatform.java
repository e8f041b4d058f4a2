// Stand-in for the Vungle ads SDK (not served): the platform keeps the app-set id its task listener (lambda b) hands it.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public class AndroidPlatform {
    public String appSetId;

    public static void b(AndroidPlatform platform, AppSetIdInfo info) {
        if (info != null) {
            platform.appSetId = info.getId();
        }
    }
}
