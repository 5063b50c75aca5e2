package app.hashing;

/** The hash spreading of hash-based tables (as Guava's Hashing.smearedHash). */
public final class Hashing {
    private static final int C1 = 0xcc9e2d51;
    private static final int C2 = 0x1b873593;

    private Hashing() {
    }

    /** Spreads the bits of the object's hash code (0 for null) over the whole int. */
    public static int hash(Object o) {
        int h = o == null ? 0 : o.hashCode();
        return C2 * Integer.rotateLeft(h * C1, 15);
    }
}
