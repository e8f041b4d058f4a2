// Stand-in for the InMobi SDK (not served): a request's status.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
