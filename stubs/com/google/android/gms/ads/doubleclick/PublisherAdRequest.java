// Stand-in for the ads SDK's PublisherAdRequest: an ad request naming its test devices.
package com.google.android.gms.ads.doubleclick;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PublisherAdRequest {
    private final Set<String> testDevices;

    private PublisherAdRequest(Set<String> testDevices) {
        this.testDevices = Collections.unmodifiableSet(new LinkedHashSet<>(testDevices));
    }

    public static class Builder {
        private final Set<String> testDevices = new LinkedHashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(testDevices);
        }
    }
}
