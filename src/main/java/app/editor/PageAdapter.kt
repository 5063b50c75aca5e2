package app.editor

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.tiny.cam.pdf.scanner.R
import androidx.viewpager.widget.PagerAdapter
import model.PageItem

/* The `PageAdapter` class is an adapter for displaying a list of pages in a view pager, where each
page is an image loaded using the Glide library. */
class PageAdapter(private val activity: Activity, val pages: ArrayList<PageItem>) : PagerAdapter() {
    private val inflater: LayoutInflater =
        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * True only when view is the same instance that instantiateItem returned.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * Inflates without attaching, adds the view to the container itself, and returns it as the key
     * that isViewFromObject and destroyItem compare against.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageLayout: View = inflater.inflate(R.layout.viewpager_item, container, false)
        Glide.with(activity).asBitmap().load(pages[position].bitmap)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).placeholder(R.color.bg_color)
            .into(imageLayout.findViewById<PhotoView>(R.id.book_page))
        container.addView(imageLayout)
        return imageLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast requires viewpager_item's root to be a RelativeLayout, or removal throws.
        container.removeView(`object` as RelativeLayout)
    }
}
