// Stand-in for SmartCropper (not served; its edge detector is native): no detector is built, so crops start from the full image.
package me.pqpo.smartcropperlib;

import android.content.Context;

public final class SmartCropper {
    private SmartCropper() {
    }

    /** The real library loads its native edge-detection model here; there is none to load. */
    public static void buildImageDetector(Context context) {
    }
}
