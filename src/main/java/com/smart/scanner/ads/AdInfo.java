/*
 * Immutable pairing of an int priority with a unit id string, set once in the constructor and read
 * through getters.
 */
package com.smart.scanner.ads;

import kotlin.jvm.internal.Intrinsics;

public final class AdInfo {
        private final int priority;
        private final String unit_id;

        public AdInfo(int priority, String unit_id) {
            // A null unit_id fails here, so getUnit_id never returns null.
            Intrinsics.checkNotNullParameter(unit_id, "unit_id");
            this.priority = priority;
            this.unit_id = unit_id;
        }

        public final int getPriority() {
            return priority;
        }

        public final String getUnit_id() {
            return unit_id;
        }

        @Override
        public String toString() {
            return "AdInfo(priority=" + priority + ", unit_id='" + unit_id + "')";
        }
    }
