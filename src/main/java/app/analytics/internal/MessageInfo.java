/*
 * Describes a message type by its schema, proto2 flag and flags.
 */
package app.analytics.internal;

import com.google.android.gms.internal.measurement.zzll;

public interface MessageInfo {
    zzll getSchema();

    boolean isProto2();

    int getFlags();
}
