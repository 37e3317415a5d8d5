// Stand-in for com.ixvevel.np.api.model.LoadError, the news-app framework's failed load (not in the
// first commit): the failure it wraps.
package com.ixvevel.np.api.model;

public class LoadError {

    private final Throwable cause;

    public LoadError(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
