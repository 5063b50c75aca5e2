package app.editor;

import android.content.Context;

import java.util.List;

/** The tool grid as ToolClickListener reads it: a tap hands the tool's action to the listener (tool 5, image to text, is for members). */
public final class ToolsAdapter {

    public interface OnToolClickListener {
        void onToolClick(String action);
    }

    public static final class ToolItem {
        public final String action;

        public ToolItem(String action) {
            this.action = action;
        }
    }

    public final Context context;
    public final List<ToolItem> tools;
    public final OnToolClickListener listener;

    public ToolsAdapter(Context context, List<ToolItem> tools, OnToolClickListener listener) {
        this.context = context;
        this.tools = tools;
        this.listener = listener;
    }
}
