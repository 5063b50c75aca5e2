/*
 * Binds one clean-up category row in a node-based expandable list and drives the row's scan
 * indicator and its expand/collapse behaviour. convert fills the row from a CleanUpItem and passes
 * the item's status to dealScanStatus, which shows either the size and check button, a rotating
 * loading icon, or a completion icon. onClick ignores rows whose status is 1. Otherwise it flips
 * the node's expanded flag and splices the node's flattened children into or out of the owning
 * ExpandableAdapter's data list, then reports the matching ranges. The status view's attach-state
 * listener is kept in that view's tag so that each rebind can replace it.
 */
package app.editor

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tiny.cam.pdf.scanner.R
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.CleanUpItem

class CleanUpChildAdapter(val mContext: Context) : BaseNodeProvider() {
    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return R.layout.item_clean_type
    }

    override fun convert(helper: BaseViewHolder, data: BaseNode)
    {
        val item = data as CleanUpItem
        // Holders are recycled, so the listener added by the previous bind is found through the
        // view tag and removed first. Without this, each rebind would add one more listener to the
        // same view.
        if (helper.getView<View>(R.id.scan_status).getTag() != null) {
            helper.getView<View>(R.id.scan_status).removeOnAttachStateChangeListener(helper.getView<View>(R.id.scan_status).getTag() as View.OnAttachStateChangeListener)
        }
        val attachStateListener = AttachStateListener(item, this, helper)
        helper.getView<View>(R.id.scan_status).addOnAttachStateChangeListener(attachStateListener)
        helper.getView<View>(R.id.scan_status).setTag(attachStateListener)

        helper.setText(R.id.fun_name, item.title)
        helper.setImageDrawable(
            R.id.up_down_arrow,
            ContextCompat.getDrawable(mContext, if (item.isExpanded) R.drawable.icon_up else R.drawable.icon_down)
        )
        helper.setText(R.id.garbage_size, item.size)
        // The check button is forced to selected on every bind and gets a new click listener, so a
        // recycled holder never keeps the previous row's listener.
        helper.getView<View>(R.id.clean_check).setSelected(true)
        helper.getView<View>(R.id.layout_fun_type_container).background = null
        (helper.getView<View>(R.id.clean_check) as RadioButton).setOnClickListener(
            SelectToggleListener(
                helper
            )
        )
        dealScanStatus(helper, item.status)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // A status-1 row is showing its loading indicator, and taps on it are ignored until it is
        // rebound with another status.
        if ((data as CleanUpItem).status == 1) {
            return
        }
        // 获取所属的 adapter
        val adapter = getAdapter() as? ExpandableAdapter
        adapter?.let {
            // 获取当前位置的可展开节点
            val item = it.data[position] as? BaseExpandNode

            // 检查并操作节点的展开状态
            if (item != null) {
                if (item.isExpanded) {
                    // 如果已展开，则收缩
                    // 移除逻辑
                    if (item.isExpanded) {
                        val parentPosition = position
                        item.isExpanded = false
                        val children = item.childNode

                        if (children.isNullOrEmpty()) {
                            it.notifyItemChanged(parentPosition, null)
                        } else {
                            // 使用 !! 来确保返回的不是 null
                            val flattenedChildren = it.buildItems(children!!, null)
                            val removeCount = flattenedChildren.size
                            // removeAll deletes by equality, so the flattened children must match
                            // the objects already in the list. The notify calls below assume that
                            // the removed rows sat directly after the parent; for example, a
                            // parent at 2 with 3 children is reported as notifyItemRangeRemoved(3,
                            // 3).
                            it.data.removeAll(flattenedChildren)
                            it.notifyItemChanged(parentPosition, null)
                            it.notifyItemRangeRemoved(parentPosition + 1, removeCount)
                        }
                    }
                } else {
                    // 如果未展开，则展开
                    // 插入逻辑
                    if (!item.isExpanded) {
                        val parentPosition = position
                        item.isExpanded = true
                        val children = item.childNode
                        if (children.isNullOrEmpty()) {
                            it.notifyItemChanged(parentPosition, null)
                        } else {
                            val flattenedChildren = it.buildItems(children!!, null)
                            val insertCount = flattenedChildren.size
                            // The children go directly after the parent. For example, a parent at
                            // 3 with 4 flattened children fills rows 4 to 7, which is reported as
                            // notifyItemRangeInserted(4, 4). Notifying the parent as well rebinds
                            // its arrow icon.
                            it.data.addAll(position + 1, flattenedChildren)
                            it.notifyItemChanged(parentPosition, null)
                            it.notifyItemRangeInserted(parentPosition + 1, insertCount)
                        }
                    }
                }
            }
        }
    }


    fun dealScanStatus(helper: BaseViewHolder, status: Int) {
        // Status -1 shows the size and the check button. Status 1 shows a spinning loading icon,
        // and 2 shows the completion icon. Any other value stops the animation and hides the
        // status icon but keeps its space, because it uses INVISIBLE rather than GONE.
        when (status) {
            -1 -> {
                helper.getView<View>(R.id.garbage_size).setVisibility(View.VISIBLE)
                helper.getView<View>(R.id.clean_check).setVisibility(View.VISIBLE)
                helper.getView<View>(R.id.scan_status).setVisibility(View.GONE)
            }

            1 -> {
                helper.getView<View>(R.id.scan_status).setVisibility(View.VISIBLE)
                helper.getView<View>(R.id.clean_check).setVisibility(View.GONE)
                helper.getView<View>(R.id.garbage_size).setVisibility(View.GONE)
                // The row title is read back from the bound TextView and picks out two categories
                // whose loading phase ends on its own after a fixed delay. Other categories keep
                // spinning until they are rebound with another status.
                val advertisingSpam = (helper.getView<View>(R.id.fun_name) as TextView).text
                if ((advertisingSpam == context.getString(R.string.text_advertising_spam)) || (advertisingSpam == context.getString(
                        R.string.text_useless_package)
                    )
                ) {
                    // The coroutine runs on the main thread, so it may touch views. Because it is
                    // in GlobalScope it outlives the row and the screen, and the title check after
                    // the delay decides whether it still applies.
                    GlobalScope.launch(Dispatchers.Main) {
                        helper.getView<View>(R.id.scan_status).setBackgroundResource(R.drawable.ic_loading)
                        val animation = AnimationUtils.loadAnimation(
                            helper.getView<View>(R.id.scan_status).getContext(), R.anim.scan_rotate_anim
                        )
                        animation.interpolator = LinearInterpolator()
                        helper.getView<View>(R.id.scan_status).startAnimation(animation)

                        // 等待 1000 毫秒
                        delay(1000)
                        // A holder rebound to another row meanwhile keeps that row's state.
                        if ((helper.getView<View>(R.id.fun_name) as TextView).text != advertisingSpam) return@launch

                        // After one second these two categories show the same icon and visibility
                        // as status 2, although item.status itself is not changed here.
                        helper.getView<View>(R.id.scan_status).setBackgroundResource(R.drawable.icon_completion)
                        helper.getView<View>(R.id.scan_status).clearAnimation()

                        helper.getView<View>(R.id.clean_check).setVisibility(View.GONE)
                        helper.getView<View>(R.id.scan_status).setVisibility(View.VISIBLE)
                        helper.getView<View>(R.id.garbage_size).setVisibility(View.GONE)
                    }
                }
                // This spinner starts right away for every status-1 row. The coroutine above is
                // dispatched only after this bind returns, and it then sets up the same animation
                // again.
                helper.getView<View>(R.id.scan_status).setBackgroundResource(R.drawable.ic_loading)
                val animation = AnimationUtils.loadAnimation(
                    helper.getView<View>(R.id.scan_status).getContext(), R.anim.scan_rotate_anim
                )
                animation.interpolator = LinearInterpolator()
                helper.getView<View>(R.id.scan_status).startAnimation(animation)
            }

            2 -> {
                helper.getView<View>(R.id.scan_status).setBackgroundResource(R.drawable.icon_completion)
                helper.getView<View>(R.id.scan_status).clearAnimation()
                helper.getView<View>(R.id.clean_check).setVisibility(View.GONE)
                helper.getView<View>(R.id.scan_status).setVisibility(View.VISIBLE)
                helper.getView<View>(R.id.garbage_size).setVisibility(View.GONE)
            }

            else -> {
                helper.getView<View>(R.id.scan_status).clearAnimation()
                helper.getView<View>(R.id.scan_status).setVisibility(View.INVISIBLE)
            }
        }
    }

    companion object {
        /**
         * The map holds six entries, keys 0 through 5, each set to true when the companion is
         * initialised. It is shared across all instances and exposed to Java as a static field.
         */
        @JvmField
        val expandedStates: HashMap<Int, Boolean> = HashMap()

        init {
            for (i in 0..5) {
                expandedStates.put(i, true)
            }
        }
    }

}
