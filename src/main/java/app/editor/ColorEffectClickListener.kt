/*
 * Applies a colour effect to the editor's photo when its item is tapped. Users without membership
 * who tap one of the gated effects, at indexes 2 and 4, are sent to the subscription screen
 * instead.
 */
package app.editor

import android.content.Intent
import android.view.View
import com.smart.scanner.activity.DocumentEditorActivity
import com.smart.scanner.activity.SubscribeDetailActivity
import common.AppState
import prefs.AppPreferences

class ColorEffectClickListener(
    @JvmField val filterIndex: Int,
    val owner: ColorEffectAdapter
) :
    View.OnClickListener {
    /**
     * Assumes that owner.activity is a DocumentEditorActivity with a non-null photoEditorView, and
     * that filterIndex is a valid index into AppState.colorFilters. Otherwise the cast, the !! or
     * the lookup throws.
     */
    override fun onClick(view: View) {
        val index = filterIndex
        val owner = owner
        if (index == 2 || index == 4) {
            // Double-checked locking creates the shared AppPreferences singleton the first time it
            // is needed.
            if (AppPreferences.instance == null) {
                synchronized(AppPreferences::class.java) {
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = AppPreferences()
                    }
                }
            }
            val preferences = AppPreferences.instance
            // A missing instance, or a user_membership_status flag that is false or absent, counts
            // as no membership. The screen opens with source ColorEffect and no effect is applied.
            if (preferences == null || !preferences.getPreferences().getBoolean("user_membership_status", false)
            ) {
                val intent = Intent(
                    owner.activity,
                    SubscribeDetailActivity::class.java
                )
                intent.putExtra("source", "ColorEffect")
                owner.activity.startActivity(intent)
                return
            }
            (owner.activity as DocumentEditorActivity).photoEditorView!!.source
                .setColorFilter(AppState.colorFilters[index])
        } else {
            (owner.activity as DocumentEditorActivity).photoEditorView!!.source
                .setColorFilter(AppState.colorFilters[index])
        }
    }

}
