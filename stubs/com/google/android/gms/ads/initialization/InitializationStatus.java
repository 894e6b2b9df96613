// Stand-in for the ads SDK's InitializationStatus: the result handed to the init listener.
package com.google.android.gms.ads.initialization;

/**
 * Declares no getAdapterStatusMap, unlike the SDK.
 */
public interface InitializationStatus {
}
