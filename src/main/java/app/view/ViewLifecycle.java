/*
 * Declares attach and detach hooks plus access to the View they concern.
 */
package app.view;

import android.view.View;

public interface ViewLifecycle {
    void attach();
    void detach();
    View getView();
}
