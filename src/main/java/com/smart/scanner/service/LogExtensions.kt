package com.smart.scanner.service

import android.util.Log

/** Logs this text at error level under the tag "AppNotificationService". */
fun String.logE() {
    Log.e("AppNotificationService", this)
}
