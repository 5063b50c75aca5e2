/*
 * A FrameLayout carrying a public map from Integer keys to Views, created empty in the constructor
 * and not touched by the layout itself.
 */
package app.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public final class ViewMapLayout extends FrameLayout {

    public final HashMap<Integer, View> views;

    public ViewMapLayout(Context context) {
        super(context);
        views = new HashMap<>();
    }

}
