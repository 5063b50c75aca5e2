/*
 * Selects a colour filter on tap. Positions 1, 4 and 7 are gated behind the user_membership_status
 * preference, and when it is not set the subscription screen opens with source ColorFilter.
 */
package app.editor

import android.content.Intent
import android.view.View
import com.smart.scanner.activity.SubscribeDetailActivity
import common.AppState
import prefs.AppPreferences

class ColorFilterClickListener(
    val position: Int,
    val adapter: ColorFilterAdapter
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val pos = position
        val adapter = adapter
        if (pos == 1 || pos == 4 || pos == 7) {
            if (AppPreferences.instance == null) {
                synchronized(AppPreferences::class.java) {
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = AppPreferences()
                    }
                }
            }
            val preferences = AppPreferences.instance
            if (preferences == null || !preferences.getPreferences().getBoolean("user_membership_status", false)
            ) {
                val intent = Intent(
                    adapter.activity,
                    SubscribeDetailActivity::class.java
                )
                intent.putExtra("source", "ColorFilter")
                adapter.activity.startActivity(intent)
                // Returning here leaves both selectedFilter and the applied filter unchanged.
                return
            }
        }
        // Gated positions reach this point only for members. selectedFilter is updated before
        // notifyDataSetChanged, so any row rebound by that call already sees the new position.
        AppState.selectedFilter = pos
        adapter.notifyDataSetChanged()
        // 把所选位置交给编辑页面处理
        (adapter.activity as com.smart.scanner.activity.DocumentEditorActivity).applyColorFilter(adapter.activity, pos)
    }
}
