// Stand-in for an R8 outline helper that R8 placed in appcompat's widget package (androidx.appcompat.widget.d_2; not part of AppCompat's API): puts the default time zone id into a Bundle.
package androidx.appcompat.widget;

import android.os.Bundle;

import java.util.TimeZone;

public final class d_2 {
    private d_2() {
    }

    /** bundle[key] = TimeZone.getDefault().getID(); expression names that value for the null check. */
    public static void b(String expression, Bundle bundle, String key) {
        String id = TimeZone.getDefault().getID();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, expression);
        bundle.putString(key, id);
    }
}
