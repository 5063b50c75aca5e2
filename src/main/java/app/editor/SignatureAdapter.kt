/*
 * Shows saved signature images from file paths, loaded with Glide, each with a delete icon.
 * Tapping the icon runs SignatureDeleteListener, and tapping the image runs StickerLoadListener,
 * which places that signature on the editor as a sticker. Both listeners keep the position from
 * bind time and look the path up in the activity's signaturePaths when clicked.
 */
package app.editor

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tiny.cam.pdf.scanner.R

class SignatureAdapter(
    var activity: Activity,
    val paths: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SignatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val deleteButton: ImageView = view.findViewById(R.id.iv_dlt_signature)
        val signatureImage: ImageView = view.findViewById(R.id.iv_signature)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as SignatureViewHolder
        Glide.with(activity).load(paths[position]).into(holder.signatureImage)
        holder.deleteButton.setOnClickListener(SignatureDeleteListener(this, position))
        holder.signatureImage.setOnClickListener(StickerLoadListener(this, position))
    }

    override fun getItemCount(): Int {
        return paths.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.signature_list_item, viewGroup, false)
        return SignatureViewHolder(view)
    }
}
