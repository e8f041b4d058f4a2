// Stand-in for the InMobi SDK (not served): an internal value handed to a lambda.
package com.inmobi.media;

public class ya {
}
