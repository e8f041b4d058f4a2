// Stand-in for the BidMachine SDK (not served): an analytics session; its coroutine (AnalyticsSuspendLambda) sends the pending events of its placement.
package io.bidmachine.analytics.internal;

import java.util.ArrayList;
import java.util.List;

public class U {
    private final g0 sender;
    private final String placement;
    private final List<a0> pending;

    public U(g0 sender, String placement, List<a0> pending) {
        this.sender = sender;
        this.placement = placement;
        this.pending = new ArrayList<>(pending);
    }

    public static Object b(U session) {
        return session.placement;
    }

    public List<a0> b() {
        return new ArrayList<>(pending);
    }

    @SuppressWarnings("unchecked")
    public static Object a(U session, Object placement, Object events) {
        session.sender.a((String) placement, (List<a0>) events);
        session.pending.removeAll((List<a0>) events);
        return kotlin.Unit.INSTANCE;
    }
}
