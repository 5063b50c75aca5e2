/*
 * Joins a prefix and an int, with the builder presized to initialCapacity.
 */
package app.support;

public final class KeyBuilder {
    public static String concatenate(int initialCapacity, String prefix, int value) {
        return new StringBuilder(initialCapacity).append(prefix).append(value).toString();
    }
}
