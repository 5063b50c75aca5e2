package app.editor

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.tiny.cam.pdf.scanner.R

/* The `FrameViewHolder` class is a ViewHolder exposing the item's root FrameLayout. */
class FrameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The item layout must contain a FrameLayout with id root, or this non-null property fails at
     * construction.
     */
    @JvmField
    val root: FrameLayout = itemView.findViewById(R.id.root)
}
