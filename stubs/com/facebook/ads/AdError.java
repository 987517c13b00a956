// Stand-in for the Audience Network SDK; it contacts nothing.
package com.facebook.ads;

/**
 * Carries only a message, whereas the SDK's AdError also has getErrorCode and predefined error
 * constants.
 */
public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
