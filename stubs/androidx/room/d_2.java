// Stand-in for the fields of Room's MultiInstanceInvalidationClient that app.task's copies reach, under the R8 names they use (androidx.room.d_2; the class is package-private in Room): it links one database instance to the multi-instance invalidation service.
package androidx.room;

import android.os.RemoteException;
import android.util.Log;

import java.util.Set;

public class d_2 {
    /** Database name. */
    public final String a;
    /** The local invalidation tracker. */
    public final c_2 b;
    /** Client id the service gave on registration. */
    public int d;
    /** The client's own observer; set once the client starts. */
    public c_2.c_3 e;
    /** The bound service, or null while not connected. */
    public IMultiInstanceInvalidationService f;
    /** The callback through which the service reports other instances' changes. */
    public final IMultiInstanceInvalidationCallback g;

    d_2(String name, c_2 tracker, IMultiInstanceInvalidationCallback callback) {
        this.a = name;
        this.b = tracker;
        this.g = callback;
    }

    /** The client's own observer: passes local changes on to the other instances, so remote changes are not handed back to it. */
    public final class a extends c_2.c_3 {
        a(String... tables) {
            super(tables);
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            IMultiInstanceInvalidationService service = f;
            if (service == null) {
                return;
            }
            try {
                service.broadcastInvalidation(d, tables.toArray(new String[0]));
            } catch (RemoteException ex) {
                Log.w("ROOM", "Cannot broadcast invalidation", ex);
            }
        }
    }
}
