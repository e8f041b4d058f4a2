// Stand-in for the ironSource (LevelPlay) SDK (not served): a view holder; it keeps the views its lambda (t6$a.h) hands it.
package com.ironsource;

public class t6 {
    /** The arguments of the last call handed to this object. */
    public Object[] lastCall;
}
