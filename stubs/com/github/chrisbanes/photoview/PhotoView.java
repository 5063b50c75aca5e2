// Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): an ImageView that fits its picture into the view.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The app only loads pictures into it (Glide targets), so it is a plain fit-centre ImageView. */
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
