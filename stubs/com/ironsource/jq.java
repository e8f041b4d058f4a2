// Stand-in for an ironSource SDK internal (not served): the exception that carries an IronSourceError.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class jq extends RuntimeException {
    public final IronSourceError error;

    public jq(IronSourceError error) {
        super(error.toString());
        this.error = error;
    }
}
