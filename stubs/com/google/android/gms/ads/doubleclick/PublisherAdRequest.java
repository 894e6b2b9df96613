// Stand-in for the ads SDK's PublisherAdRequest: there is no ad service to ask.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

    public static class Builder {
        /**
         * The device id is dropped, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
