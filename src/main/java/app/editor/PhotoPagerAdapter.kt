package app.editor

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import androidx.viewpager.widget.PagerAdapter
import com.tiny.cam.pdf.scanner.R
import model.PageItem2

class PhotoPagerAdapter(activity: Activity, val pages: ArrayList<PageItem2>) : PagerAdapter() {
    val inflater: LayoutInflater

    val activity: Activity

    init {
        this.activity = activity
        this.inflater = this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun destroyItem(viewGroup: ViewGroup, position: Int, obj: Any) {
        // The key returned by instantiateItem is the page root, which must be a RelativeLayout for this cast.
        viewGroup.removeView(obj as RelativeLayout)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        // The page is inflated unattached, added by hand, and returned as the key that
        // isViewFromObject matches
        // by identity and destroyItem removes.
        val itemView = inflater.inflate(R.layout.viewpager_item, viewGroup, false)
        Glide.with(activity).load(pages.get(position).imagePath).placeholder(R.color.bg_color)
            .into(itemView.findViewById<View>(R.id.book_page) as PhotoView)
        viewGroup.addView(itemView)
        return itemView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
