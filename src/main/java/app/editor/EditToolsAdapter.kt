/*
 * Builds the editor's tool strip as a RecyclerView adapter. Its list of nine tools is filled once
 * in the constructor and drawn in that order. Each row shows the tool's icon and label and gets an
 * EditToolClickListener that carries its position. Tools flagged membershipOnly also show a
 * membership badge unless the stored membership flag is true. The listener passed to the
 * constructor is kept in toolSelectedListener, typed by OnToolSelectedListener, whose selectTool
 * takes an EditToolType.
 */
package app.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tiny.cam.pdf.scanner.R
import model.EditToolItem
import model.EditToolType
import prefs.AppPreferences

class EditToolsAdapter(
    onToolSelected: OnToolSelectedListener,
    context: Context
) : RecyclerView.Adapter<EditToolsAdapter.ToolViewHolder>() {

    /**
     * Row order equals list order, so a tool's index here is the position its click listener
     * receives; inserting or reordering entries shifts those positions.
     */
    var tools = ArrayList<EditToolItem>()
    var toolSelectedListener: OnToolSelectedListener = onToolSelected

    /**
     * Callback contract that reports a chosen tool by its EditToolType rather than by its row
     * position.
     */
    interface OnToolSelectedListener {
        fun selectTool(tool: EditToolType)
    }

    /**
     * The context is used only here, to resolve every label once at construction; it is not kept
     * as a property. Of the nine entries, only SIGNATURE has membershipOnly set to true.
     */
    init {
        tools.add(EditToolItem(
            iconRes = R.drawable.ic_color_filter,
            toolType = EditToolType.COLOR_FILTER,
            label = context.getString(R.string.color_filter),
            membershipOnly = false
        ))
        tools.add(EditToolItem(
            iconRes = R.drawable.ic_adjust,
            toolType = EditToolType.ADJUST,
            label = context.getString(R.string.adjust),
            membershipOnly = false
        ))
        tools.add(EditToolItem(
            iconRes = R.drawable.ic_highlight_edit,
            toolType = EditToolType.HIGHLIGHT,
            label = context.getString(R.string.high_light),
            membershipOnly = false
        ))
        tools.add(EditToolItem(
            iconRes = R.drawable.ic_picture,
            toolType = EditToolType.PICTURE,
            label = context.getString(R.string.pic),
            membershipOnly = false
        ))
        tools.add(EditToolItem(
            iconRes = R.drawable.ic_sign,
            toolType = EditToolType.SIGNATURE,
            label = context.getString(R.string.signature),
            membershipOnly = true
        ))
        tools.add(EditToolItem(
            iconRes = R.drawable.ic_watermark,
            toolType = EditToolType.WATERMARK,
            label = context.getString(R.string.watermark),
            membershipOnly = false
        ))
        tools.add(EditToolItem(
            iconRes = R.drawable.ic_text,
            toolType = EditToolType.TEXT,
            label = context.getString(R.string.text),
            membershipOnly = false
        ))
        tools.add(EditToolItem(
            iconRes = R.drawable.ic_overlay,
            toolType = EditToolType.OVERLAY,
            label = context.getString(R.string.overlay),
            membershipOnly = false
        ))
        tools.add(EditToolItem(
            iconRes = R.drawable.ic_color_effect,
            toolType = EditToolType.COLOR_EFFECT,
            label = context.getString(R.string.color_effect),
            membershipOnly = false
        ))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.edit_tools_list_item, parent, false)
        return ToolViewHolder(view)
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        holder.iconView.setImageResource(tools[position].iconRes)
        holder.nameView.text = tools[position].label
        // Holders are recycled, so the listener is replaced on every bind to carry the current
        // position rather than the one from when the view was first created.
        holder.itemView.setOnClickListener(EditToolClickListener(this, position))

        // Badge rule, using SIGNATURE as the example: the badge shows when user_membership_status
        // is false or missing (the default is false) and hides when it is true. Every other tool
        // hides the badge without reading preferences. Both branches assign visibility, so a
        // recycled view never keeps a stale badge.
        holder.membershipView.visibility =
            if (!tools[position].membershipOnly)
                View.GONE
            else {
                // Lazily create the shared preferences instance
                if (AppPreferences.instance == null) {
                    synchronized(AppPreferences::class.java) {
                        // The second check inside the lock stops two threads that both saw null
                        // from each creating an instance.
                        if (AppPreferences.instance == null) {
                            AppPreferences.instance = AppPreferences()
                        }
                    }
                }
                val preferences = AppPreferences.instance
                if (preferences != null && preferences.getPreferences().getBoolean("user_membership_status", false))
                    View.GONE
                else
                    View.VISIBLE
            }
    }

    override fun getItemCount(): Int = tools.size

    inner class ToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconView: ImageView = itemView.findViewById(R.id.iv_toolIcon)
        var nameView: TextView = itemView.findViewById(R.id.txtIconName)
        var membershipView: TextView = itemView.findViewById(R.id.subscribe_logo)
    }
}
