package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiny.cam.pdf.scanner.R;

import java.util.List;

/** Grid of tools; a tap hands the tool's action to the listener (tool 5, image to text, is for members). */
public final class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolHolder> {

    public interface OnToolClickListener {
        void onToolClick(String action);
    }

    public static final class ToolItem {
        public final int iconRes;
        public final String title;
        public final String action;

        public ToolItem(int iconRes, String title, String action) {
            this.iconRes = iconRes;
            this.title = title;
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

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tools_list_item, parent, false);
        return new ToolHolder(view);
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        holder.iconView.setImageResource(tools.get(position).iconRes);
        holder.nameView.setText(tools.get(position).title);
        holder.itemView.setOnClickListener(new ToolClickListener(position, this));
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    public static final class ToolHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public ToolHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_tool_icon);
            nameView = itemView.findViewById(R.id.tv_tool_name);
        }
    }
}
