/*
 * Shows PageItem2 groups in a RecyclerView, inflating a grid or list row depending on layoutStyle.
 * Each bind loads the item's image through Glide when imagePath is non-empty and otherwise shows a
 * folder icon. It then fills in the name and date and attaches new click listeners to the row and
 * the more button, both keyed by position.
 */
package app.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.smart.scanner.activity.BaseActivity
import com.tiny.cam.pdf.scanner.R
import model.PageItem2

class GroupAdapter(
    @JvmField
    var activity: BaseActivity?,
    @JvmField
    var items: ArrayList<PageItem2>,
    val layoutStyle: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /** Replaces the rows (the search watchers call it). */
    fun setItems(list: ArrayList<PageItem2>) {
        // Only the reference is swapped and no observer is notified here, so the caller has to
        // trigger the refresh for the new rows to appear.
        items = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any layoutStyle other than exactly "Grid", null included, gets the list row.
        val itemView = if (layoutStyle == "Grid") {
            LayoutInflater.from(activity).inflate(R.layout.group_item_grid, parent, false)
        } else {
            LayoutInflater.from(activity).inflate(R.layout.group_item_list, parent, false)
        }
        return GroupViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a GroupViewHolder for every view type.
        val groupHolder = holder as GroupViewHolder

        val item = items[position]
        // A null path and an empty path both end on the folder icon. Each branch sets both
        // visibilities because a recycled holder keeps whatever state the previous row left.
        if (item.imagePath != null) {
            val pagePath = item.imagePath
            if (!pagePath.isNullOrEmpty()) {
                groupHolder.folderImage.visibility = View.GONE
                groupHolder.firstImage.visibility = View.VISIBLE
                // activity must be non-null here, or the !! throws.
                Glide.with(activity!!).load(pagePath)
                    .into(groupHolder.firstImage)
            } else {
                groupHolder.folderImage.setImageResource(R.drawable.ic_folder_fill)
                groupHolder.folderImage.visibility = View.VISIBLE
                groupHolder.firstImage.visibility = View.GONE
            }
        } else {
            groupHolder.folderImage.setImageResource(R.drawable.ic_folder_fill)
            groupHolder.folderImage.visibility = View.VISIBLE
            groupHolder.firstImage.visibility = View.GONE
        }

        groupHolder.nameText.text = item.name
        groupHolder.dateText.text = item.date
        // Both listeners capture the bind-time position, so a row has to be rebound when items
        // shift for taps to reach the right entry.
        groupHolder.groupLayout.setOnClickListener(PositionClickListener(this, position))
        groupHolder.moreButton.setOnClickListener(ItemActionClickListener(this, position))
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val firstImage: ImageView = itemView.findViewById(R.id.iv_group_first_img)
        val moreButton: ImageView = itemView.findViewById(R.id.iv_group_more)
        val folderImage: ImageView = itemView.findViewById(R.id.iv_group_folder_img)
        val groupLayout: RelativeLayout = itemView.findViewById(R.id.rl_group)
        val dateText: TextView = itemView.findViewById(R.id.tv_group_date)
        val nameText: TextView = itemView.findViewById(R.id.tv_group_name)
    }
}
