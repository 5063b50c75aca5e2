// Stand-in for an R8-renamed helper of an unknown library that R8 moved into com.onesignal (q0_2, not served): only its call in app.task.ActionRunnable (kind 0) is known, and the decompiled caller ends in `throw null` right after it, so nothing of its work survives.
package com.onesignal;

public final class q0_2 {
    private q0_2() {
    }

    public static void b(Object target) {
    }
}
