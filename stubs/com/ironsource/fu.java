// Stand-in for an ironSource SDK internal (not served): the receiver type of IronSourceErrors.requireOrThrow.
package com.ironsource;

public class fu {
}
