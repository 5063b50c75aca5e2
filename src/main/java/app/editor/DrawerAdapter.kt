/*
 * Backs a drawer list of DrawerItem icons and titles and sends row taps to MainActivity through
 * DrawerItemClickListener. It also offers saveNightMode, which changes the app-wide AppCompat
 * night mode and stores a separate value in shared preferences.
 */
package app.editor

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import common.AppState
import app.model.DrawerItem
import com.tiny.cam.pdf.scanner.R

class DrawerAdapter(
    @JvmField
    val activity: Activity,
    val items: ArrayList<DrawerItem>
) : BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returns the position itself rather than the DrawerItem, so getItem callers receive an Int.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun saveNightMode(mode: Int, value: Int) {
        val currentMode = AppCompatDelegate.getDefaultNightMode()
        // Only modes -1 to 3 reach AppCompat, and any other mode is just logged. The value is
        // still saved below either way, so the stored setting and the active mode are not tied
        // together.
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode")
        } else if (AppCompatDelegate.getDefaultNightMode() != mode) {
            // Also re-applies day/night to every active delegate.
            AppCompatDelegate.setDefaultNightMode(mode)
        }
        activity.getSharedPreferences(AppState.prefsName, 0).edit().putInt(AppState.nightModeKey, value).apply()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is never reused; each call inflates a fresh row and attaches new listeners.
        val view = LayoutInflater.from(activity).inflate(R.layout.drawer_list_item, parent, false)
        val iconView = view.findViewById<ImageView>(R.id.iv_item_icon)
        val titleView = view.findViewById<TextView>(R.id.tv_item_name)
        val nightSwitch = view.findViewById<SwitchCompat>(R.id.switchNightMode)
        // The comparison result is unused; the switch stays hidden for every item
        items[position].title.equals(activity.getResources().getString(R.string.darkTheme), true)
        nightSwitch.visibility = android.view.View.GONE
        iconView.setImageResource(items[position].iconRes)
        titleView.text = items[position].title
        view.setOnClickListener(DrawerItemClickListener(this, position))
        nightSwitch.setOnCheckedChangeListener(DarkModeCheckListener(this))
        return view
    }
}
