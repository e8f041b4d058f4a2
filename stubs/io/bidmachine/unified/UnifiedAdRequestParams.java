// Stand-in for the BidMachine SDK (not served): the parameters of one ad request (AdSizeProvider's argument).
package io.bidmachine.unified;

public interface UnifiedAdRequestParams {
}
