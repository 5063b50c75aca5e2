/*
 * Fills a list of colour-filter previews, one row per entry in titles, each showing
 * AppState.selectedBitmap run through a different RenderScriptFilter effect. Binding a row settles
 * three things: whether the subscribe badge shows, which filter draws the thumbnail, and whether
 * the row is drawn as selected, by comparing its position with AppState.selectedFilter. Row taps
 * go to a ColorFilterClickListener built with the position at bind time. Filters are computed
 * again on every bind, so AppState.selectedBitmap must be set before the list is shown.
 */
package app.editor

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filter.RenderScriptFilter
import common.AppState
import prefs.AppPreferences
import com.tiny.cam.pdf.scanner.R

class ColorFilterAdapter(
    var activity: Activity,
    val titles: Array<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One processor instance serves every row; each apply call takes the activity as its context
     * plus the source bitmap.
     */
    val filterProcessor = RenderScriptFilter()

    inner class ColorFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.iv_filter_view)
        val imageContainer: LinearLayout = view.findViewById(R.id.ly_img)
        val nameView: TextView = view.findViewById(R.id.tv_filter_name)
        val subscribeBadge: TextView = view.findViewById(R.id.subscribe_logo)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ColorFilterViewHolder
        holder.nameView.text = titles[position]

        // Filters 1, 4 and 7 carry a subscribe badge unless the user is a member
        if (position == 1 || position == 4 || position == 7) {
            // Lazily creates the shared AppPreferences instance: the outer check skips locking
            // once it exists, and the second check inside the lock stops two threads that both saw
            // null from each creating one.
            if (AppPreferences.instance == null) {
                synchronized(AppPreferences::class.java) {
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = AppPreferences()
                    }
                }
            }

            val prefsHolder = AppPreferences.instance
            // A missing key reads as false, so the badge shows until the membership flag has been
            // stored as true; for example, position 4 with no saved flag gets VISIBLE.
            if (prefsHolder == null || !prefsHolder.getPreferences().getBoolean("user_membership_status", false)) {
                holder.subscribeBadge.visibility = View.VISIBLE
            } else {
                holder.subscribeBadge.visibility = View.GONE
            }
        } else {
            holder.subscribeBadge.visibility = View.GONE
        }

        val thumbnail = holder.thumbnail
        // Row 0 shows the bitmap unfiltered, while rows 1 to 11 each pass it to one filter and
        // throw if it is null. A position above 11 matches no branch, so a recycled view keeps
        // whatever image it showed before.
        when (position) {
            0 -> thumbnail.setImageBitmap(AppState.selectedBitmap)
            1 -> thumbnail.setImageBitmap(filterProcessor.applyGreyscale(activity, AppState.selectedBitmap!!))
            2 -> thumbnail.setImageBitmap(filterProcessor.applyCoolTone(activity, AppState.selectedBitmap!!))
            3 -> thumbnail.setImageBitmap(filterProcessor.applyOverexposure(activity, AppState.selectedBitmap!!))
            4 -> thumbnail.setImageBitmap(filterProcessor.applyBrightness(activity, AppState.selectedBitmap!!))
            5 -> thumbnail.setImageBitmap(filterProcessor.applyChannelShift(activity, AppState.selectedBitmap!!))
            6 -> thumbnail.setImageBitmap(filterProcessor.applySaturation(activity, AppState.selectedBitmap!!))
            7 -> thumbnail.setImageBitmap(filterProcessor.applySepia(activity, AppState.selectedBitmap!!))
            8 -> thumbnail.setImageBitmap(filterProcessor.applyEdgeDetect(activity, AppState.selectedBitmap!!))
            9 -> thumbnail.setImageBitmap(filterProcessor.applyBlur(activity, AppState.selectedBitmap!!))
            10 -> thumbnail.setImageBitmap(filterProcessor.applyHueRotation(activity, AppState.selectedBitmap!!))
            11 -> thumbnail.setImageBitmap(filterProcessor.applyWarmTone(activity, AppState.selectedBitmap!!))
        }

        holder.itemView.setOnClickListener(ColorFilterClickListener(position, this))

        // Both branches set the border and text colour, so a recycled row never keeps the look of
        // its previous position.
        if (AppState.selectedFilter == position) {
            holder.imageContainer.background = activity.resources.getDrawable(R.drawable.img_border_selected)
            holder.nameView.setTextColor(activity.resources.getColor(R.color.high_light_color))
        } else {
            holder.imageContainer.background = activity.resources.getDrawable(R.drawable.img_border_unselected)
            holder.nameView.setTextColor(activity.resources.getColor(R.color.white))
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.color_filter_list_item, viewGroup, false)
        return ColorFilterViewHolder(view)
    }
}
