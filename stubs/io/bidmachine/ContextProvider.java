// Stand-in for the BidMachine SDK (not served): what gives an ad request its context.
package io.bidmachine;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
