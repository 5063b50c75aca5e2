package entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/** The names under which the clean-up screen uses BaseRecyclerViewAdapterHelper's node types. */
typealias ListItem = BaseNode
typealias ExpandableItem = BaseExpandNode
