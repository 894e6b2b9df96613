// Stand-in for the mobile ads SDK entry point: there is no ad service, so initialization finishes
// at once with an empty status, and a request configuration has nothing to apply to.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // The listener runs before initialize returns, whereas the real SDK calls it back
            // later, once startup ends.
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
