// Stand-in for Google Play Billing (not served): the shared shape of the params that hold one required string.
package com.android.billingclient.api;

/** Params holding one string that their builder requires. */
abstract class SingleValueParams {
    final String value;

    SingleValueParams(String value) {
        this.value = value;
    }

    /** Collects the value; build() refuses to run without it. */
    abstract static class ValueBuilder<P> {
        private final String missingMessage;
        String value;

        ValueBuilder(String missingMessage) {
            this.missingMessage = missingMessage;
        }

        abstract P create(String value);

        public P build() {
            if (value == null) {
                throw new IllegalArgumentException(missingMessage);
            }
            return create(value);
        }
    }
}
