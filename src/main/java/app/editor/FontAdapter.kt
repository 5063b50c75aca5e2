/*
 * Lists watermark font choices, one row per font resource id in fontIds, with each row's text
 * drawn in its own typeface. Row 0 is labelled None and the others Sample. Taps are caught on the
 * sample text, not the whole row, and handled by FontSelectListener, which updates the selection
 * and calls notifyDataSetChanged so every row rebinds.
 */
package app.editor

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import common.AppState
import com.tiny.cam.pdf.scanner.R

class FontAdapter(
    var activity: Activity,
    var fontIds: ArrayList<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class FontViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: RelativeLayout = view.findViewById(R.id.rl_main)
        val fontSampleView: TextView = view.findViewById(R.id.tv_fontStyle)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as FontViewHolder
        holder.fontSampleView.setTypeface(ResourcesCompat.getFont(activity, fontIds[position]))
        holder.fontSampleView.setOnClickListener(FontSelectListener(this, position))
        holder.fontSampleView.setText(if (position == 0) "None" else "Sample")

        // Only the row matching AppState.selectedFont gets the selected background and white text.
        // Both branches set background and colour, so a recycled row never keeps an old highlight.
        if (AppState.selectedFont == position) {
            holder.container.setBackground(activity.getResources().getDrawable(R.drawable.selected_font_bg))
            holder.fontSampleView.setTextColor(activity.getResources().getColor(R.color.white))
        } else {
            holder.container.setBackground(activity.getResources().getDrawable(R.drawable.unselected_font_bg))
            holder.fontSampleView.setTextColor(activity.getResources().getColor(R.color.txt_color))
        }
    }

    override fun getItemCount(): Int {
        return fontIds.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.watermark_font_list_item, viewGroup, false)
        return FontViewHolder(view)
    }
}
