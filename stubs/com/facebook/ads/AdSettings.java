// Stand-in for the Audience Network SDK; it contacts nothing.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    static final Set<String> testDevices = new HashSet<>();

    /**
     * The hash is only recorded, and nothing reads it; in the SDK it makes that device receive
     * test ads.
     */
    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
