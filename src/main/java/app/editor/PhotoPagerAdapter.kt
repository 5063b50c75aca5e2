package app.editor

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.github.chrisbanes.photoview.PhotoView
import com.tiny.cam.pdf.scanner.R
import model.PageItem2

class PhotoPagerAdapter(activity: Activity, val pages: ArrayList<PageItem2>) : b2.a_2() {
    val inflater: LayoutInflater

    val activity: Activity

    init {
        this.activity = activity
        this.inflater = this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun a(viewGroup: ViewGroup, obj: Any) {
        // The key returned by c is the page root, which must be a RelativeLayout for this cast.
        viewGroup.removeView(obj as RelativeLayout)
    }

    override fun b(): Int {
        return pages.size
    }

    override fun c(viewGroup: ViewGroup, position: Int): Any {
        // The page is inflated unattached, added by hand, and returned as the key that d matches
        // by identity and a removes.
        val itemView = inflater.inflate(R.layout.viewpager_item, viewGroup, false)
        Glide.with(activity).load(pages.get(position).imagePath).placeholder(R.color.bg_color)
            .into(itemView.findViewById<View>(R.id.book_page) as PhotoView)
        viewGroup.addView(itemView)
        return itemView
    }

    override fun d(view: View, obj: Any): Boolean {
        return view === obj
    }
}
