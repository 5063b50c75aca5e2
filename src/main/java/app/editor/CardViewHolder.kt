package app.editor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tiny.cam.pdf.scanner.R

/* The `CardViewHolder` class is a ViewHolder for a card view in a RecyclerView. It contains
references to the views in the card layout, such as the title, icon, text, and button, and
sets a click listener on the button. */
class CardViewHolder(itemView: View, listener: OptimizeAdapter.OnActionListener?) :
    RecyclerView.ViewHolder(itemView) {
    @JvmField
    val title: TextView
    @JvmField
    val icon: ImageView
    @JvmField
    val text: TextView
    @JvmField
    val cleanButton: TextView
    /**
     * Starts at 0 until it is set from outside the holder.
     */
    @JvmField
    var cardIndex = 0

    init {
        title = itemView.findViewById(R.id.card_title)
        icon = itemView.findViewById(R.id.card_icon)
        text = itemView.findViewById(R.id.card_text)
        cleanButton = itemView.findViewById(R.id.btn_clean)
        // Attached once when the holder is created; the listener receives this holder rather than
        // a fixed index.
        cleanButton.setOnClickListener(CallbackClickListener(listener, this))
    }
}
