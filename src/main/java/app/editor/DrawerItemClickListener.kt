/*
 * Forwards a drawer row tap to MainActivity.onDrawerItemSelected with the row's position; the cast
 * throws if the adapter's activity is not a MainActivity.
 */
package app.editor

import android.view.View
import com.smart.scanner.activity.MainActivity

class DrawerItemClickListener(
    private val adapter: DrawerAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        (adapter.activity as MainActivity).onDrawerItemSelected(position)
    }
}
