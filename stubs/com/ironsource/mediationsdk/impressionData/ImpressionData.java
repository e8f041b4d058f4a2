// Stand-in for the ironSource (LevelPlay) SDK (not served): an impression's data.
package com.ironsource.mediationsdk.impressionData;

public class ImpressionData {
}
