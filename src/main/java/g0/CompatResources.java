package g0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The R8 name under which the Java screens call androidx.core's ContextCompat. */
public final class CompatResources {
    private CompatResources() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
