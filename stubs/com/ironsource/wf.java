// Stand-in for the ironSource (LevelPlay) SDK (not served): a request's listener.
package com.ironsource;

public class wf {
}
