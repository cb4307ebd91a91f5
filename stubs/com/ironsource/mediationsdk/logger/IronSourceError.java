// Stand-in for IronSource (an ad service, not rebuilt here); see IronSource.
package com.ironsource.mediationsdk.logger;

/**
 * Holds only a message; IronSource's IronSourceError also takes and returns an error code.
 */
public class IronSourceError {
    private final String errorMessage;

    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
