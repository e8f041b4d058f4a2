// Stand-in for the ironSource (LevelPlay) SDK (not served): told when init ends.
package com.unity3d.ironsourceads;

public interface InitListener {
    void onInitSuccess();
}
