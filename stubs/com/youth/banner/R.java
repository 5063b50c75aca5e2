// Stand-in for the Banner library's generated R (com.youth.banner, not served): its ids are the app's resource ids of the same name.
package com.youth.banner;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int icon = com.tiny.cam.pdf.scanner.R.id.icon;
    }
}
