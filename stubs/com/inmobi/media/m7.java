// Stand-in for the InMobi SDK (not served): a view's click data, handed to N7.
package com.inmobi.media;

public class m7 {
}
