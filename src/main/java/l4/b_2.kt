package l4

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

/**
 * BaseRecyclerViewAdapterHelper's node row provider (BaseNodeProvider) under its R8 name, with the
 * members under the R8 names the group-row provider overrides and reads: b() is the row type, c()
 * the layout, a() binds a row, d() handles a row click, b_4 holds the owning adapter.
 */
abstract class b_2<T : BaseNode> : BaseNodeProvider() {
    abstract fun b(): Int

    abstract fun c(): Int

    abstract fun a(helper: BaseViewHolder, data: T)

    open fun d(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }

    val b_4: WeakReference<BaseProviderMultiAdapter<BaseNode>>?
        get() = getAdapter()?.let { WeakReference(it) }

    override val itemViewType: Int
        get() = b()

    override val layoutId: Int
        get() = c()

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        a(helper, item as T)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        d(helper, view, data as T, position)
    }
}
