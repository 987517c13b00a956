// Stand-in for the Audience Network SDK; it contacts nothing.
package com.facebook.ads;

/**
 * Only getPlacementId is declared here; the SDK's Ad also declares loadAd and destroy.
 */
public interface Ad {
    String getPlacementId();
}
