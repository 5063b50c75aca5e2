/*
 * Lists font choices in a RecyclerView. Each row draws its label in a typeface loaded from assets
 * under font/ plus that entry's name. The row whose position equals AppState.selectedFont is
 * highlighted. Taps go to FontClickListener together with the row's position.
 */
package app.editor

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tiny.cam.pdf.scanner.R
import common.AppState

class FontAdapter2(
    var activity: Activity,
    var fontNames: ArrayList<String>
) : RecyclerView.Adapter<FontAdapter2.FontViewHolder>() {

    inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: RelativeLayout = itemView.findViewById(R.id.rl_main)
        var fontLabel: TextView = itemView.findViewById(R.id.tv_fontStyle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.font_list_item, parent, false)
        return FontViewHolder(view)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        // A new Typeface is created from assets on every bind, and row 0 also loads fontNames[0]
        // even though it is labelled None.
        val typeface = Typeface.createFromAsset(activity.assets, "font/" + fontNames[position])
        holder.fontLabel.typeface = typeface

        // Set click listener using external class
        holder.container.setOnClickListener(FontClickListener(this, position))

        // Labels are fixed text, not the font name: position 0 reads None and every other row
        // reads Sample, shown in its own typeface.
        holder.fontLabel.text = if (position == 0) "None" else "Sample"

        // Both branches set the background and the text color, so a recycled row that was selected
        // is reset once it no longer matches AppState.selectedFont.
        if (AppState.selectedFont == position) {
            holder.container.background =
                activity.resources.getDrawable(R.drawable.selected_font_bg)
            holder.fontLabel.setTextColor(activity.resources.getColor(R.color.white))
        } else {
            holder.container.background =
                activity.resources.getDrawable(R.drawable.unselected_font_bg)
            holder.fontLabel.setTextColor(activity.resources.getColor(R.color.txt_color))
        }
    }

    override fun getItemCount(): Int = fontNames.size
}
