/*
 * Handles a tap on an editor overlay action. Positions 3 and 4 first need the stored membership
 * flag. Without that flag, the subscription screen opens and the tap ends there. Otherwise the
 * owner's activity, which must be a DocumentEditorActivity, selects the overlay by position and by
 * the String first half of the matching Pair in the owner's items.
 */
package app.editor

import android.content.Intent
import android.util.Pair
import android.view.View
import com.smart.scanner.activity.DocumentEditorActivity
import com.smart.scanner.activity.SubscribeDetailActivity
import prefs.AppPreferences

/* The `ActionClickListener` class implements the `OnClickListener` interface and is used to
handle the click event for the action buttons in the editor. */
class ActionClickListener(private val position: Int, private val owner: OverlayHost) :
    View.OnClickListener {
    override fun onClick(view: View?) {

        // Actions 3 and 4 require an active membership
        if (position == 3 || position == 4) {
            // Creates the shared preferences object on first use; the second check inside the lock
            // stops a racing thread from creating another.
            if (AppPreferences.instance == null) {
                synchronized(AppPreferences::class.java) {
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = AppPreferences()
                    }
                }
            }
            val preferences = AppPreferences.instance
            val isSubscribed = preferences != null && preferences.getPreferences().getBoolean(
                "user_membership_status",
                false
            )
            // A missing flag counts as not subscribed, because the lookup defaults to false.
            if (!isSubscribed) {
                val backIntent = Intent(owner.activity, SubscribeDetailActivity::class.java)
                backIntent.putExtra("source", "Overlay")
                owner.activity.startActivity(backIntent)
                return
            }
        }

        (owner.activity as DocumentEditorActivity).selectOverlay(
            position,
            (owner.items[position] as Pair<*, *>).first as String
        )
    }
}
