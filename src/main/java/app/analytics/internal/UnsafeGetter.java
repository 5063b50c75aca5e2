/*
 * Locates the Unsafe instance by scanning Unsafe's declared fields for one whose static value is
 * an Unsafe. run exposes the same search as a privileged action.
 */
package app.analytics.internal;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeGetter implements PrivilegedExceptionAction {
    public static final Unsafe getUnsafe() throws Exception {
        // Each field is made accessible before it is read. The first value that is an Unsafe is
        // returned, and null is returned if no field holds one.
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Class<Unsafe> unsafeClass = Unsafe.class;
            Object obj = field.get(null);
            if (unsafeClass.isInstance(obj)) {
                return (Unsafe) Unsafe.class.cast(obj);
            }
        }
        return null;
    }

    @Override
    public final Object run() throws Exception {
        return getUnsafe();
    }
}
