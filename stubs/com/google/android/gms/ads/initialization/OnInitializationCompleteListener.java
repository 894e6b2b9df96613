// Stand-in for the ads SDK's OnInitializationCompleteListener: told when initialization ends.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
