// Stand-in for the ironSource (LevelPlay) SDK (not served): told when LevelPlay init ends.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
    void onInitSuccess();
}
