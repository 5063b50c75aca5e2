/*
 * Shows a group's pages as thumbnails followed by an add-page tile. Every position except the last
 * loads pages[position].imagePath with Glide and is labelled Page n. Those rows also get
 * PagePreviewClickListener and PageMoreClickListener with the same position. The final position
 * shows only the add-page layout, and AddPageListener is attached on every bind.
 */
package app.editor

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tiny.cam.pdf.scanner.R
import app.listeners.AddPageListener
import model.PageItem2

class GroupDocAdapter(
    var activity: Activity?,
    arrayList: ArrayList<PageItem2>
) : RecyclerView.Adapter<GroupDocAdapter.GroupDocViewHolder>() {

    val pages: ArrayList<PageItem2> = arrayList

    inner class GroupDocViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.iv_doc)
        val moreButton: ImageView = itemView.findViewById(R.id.iv_doc_item_more)
        val noteIcon: ImageView = itemView.findViewById(R.id.iv_note)
        val nameView: TextView = itemView.findViewById(R.id.tv_doc_name)
        val addPageLayout: RelativeLayout = itemView.findViewById(R.id.newScanLayout)
        val docLayout: RelativeLayout = itemView.findViewById(R.id.docLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupDocViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.group_doc_item_list, parent, false)
        return GroupDocViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupDocViewHolder, position: Int) {
        // With three entries in pages, positions 0 and 1 show as Page 1 and Page 2, and position 2
        // becomes the add-page tile. So the last entry of pages is never drawn as a page.
        if (position < pages.size - 1) {
            holder.addPageLayout.visibility = View.GONE
            holder.docLayout.visibility = View.VISIBLE

            // activity must be non-null whenever a page row binds, since the !! throws otherwise.
            Glide.with(activity!!).load(pages[position].imagePath).into(holder.thumbnail)
            holder.nameView.text = "Page " + (position + 1)

            // Set click listeners using external classes
            holder.thumbnail.setOnClickListener(PagePreviewClickListener(this, position))
            holder.moreButton.setOnClickListener(PageMoreClickListener(this, position, holder))

            // The note icon stays hidden while noteText still equals the placeholder Insert text
            // here..., and any other text shows it.
            holder.noteIcon.visibility = if (pages[position].noteText == "Insert text here...")
                View.GONE else View.VISIBLE

        } else {
            holder.addPageLayout.visibility = View.VISIBLE
            holder.docLayout.visibility = View.GONE
        }

        // Attached on every row, but its layout is only visible on the last one.
        holder.addPageLayout.setOnClickListener(AddPageListener(this, 1))
    }

    override fun getItemCount(): Int = pages.size
}
