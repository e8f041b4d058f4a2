// Stand-in for the ironSource (LevelPlay) SDK (not served): an init request.
package com.unity3d.ironsourceads;

public class InitRequest {
}
