// Stand-in for the ironSource (LevelPlay) SDK (not served): a request's data.
package com.ironsource;

public class oi {
}
