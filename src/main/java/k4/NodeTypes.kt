package k4

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/** The R8 name of BaseRecyclerViewAdapterHelper's BaseNode, the type of every list row node. */
typealias b_2 = BaseNode

/**
 * BaseRecyclerViewAdapterHelper's expandable node (BaseExpandNode) under its R8 name, with its
 * members under the R8 names the group-row provider uses: `f` is isExpanded, `b()` the child nodes.
 */
abstract class a_2 : BaseExpandNode() {
    var f: Boolean
        get() = isExpanded
        set(value) {
            isExpanded = value
        }

    fun b(): MutableList<BaseNode>? = childNode
}
