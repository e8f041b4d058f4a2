package unnamed;

/**
 * Returns its argument unchanged; null comes back as null.
 */
public final class IdentityFunction implements Consumer2 {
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
