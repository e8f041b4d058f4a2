/*
 * Function that returns its argument unchanged, null included. toString gives a fixed name.
 */
package unnamed;

import io.reactivex.functions.Function;

public final class IdentityFunction implements Function<Object, Object> {
    public IdentityFunction() {
    }

    @Override
    public Object apply(Object obj) {
        return obj;
    }

    @Override
    public String toString() {
        return "IdentityFunction";
    }
}
