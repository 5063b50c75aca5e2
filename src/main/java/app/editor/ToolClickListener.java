/*
 * Handles clicks on a tools-grid entry. The captured type is used as an index into the adapter's
 * tools list, and that tool's action is passed to the adapter's listener. Type 5 is gated on the
 * stored membership flag: without it, the click opens the subscription screen and the tool does
 * not run.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import com.smart.scanner.activity.SubscribeDetailActivity;

import prefs.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class ToolClickListener implements View.OnClickListener {
    public final int type;
    public final ToolsAdapter owner;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ToolsAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (type == 5) {
            // Creates the shared AppPreferences instance on first use, checking again inside the
            // lock so two threads cannot both create one.
            if (AppPreferences.instance == null) {
                synchronized (AppPreferences.class) {
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences();
                    }
                }
            }
            AppPreferences preferences = AppPreferences.instance;
            // A missing instance or a false or absent "user_membership_status" flag counts as not
            // a member.
            if (preferences == null ? true : !preferences.getPreferences().getBoolean("user_membership_status", false)) {
                Intent intent = new Intent(owner.context, SubscribeDetailActivity.class);
                // The "source" extra tells the subscription screen which tool led there.
                intent.putExtra("source", "Image to text");
                owner.context.startActivity(intent);
                return;
            }
        }
        // For type 5 this runs only when the membership flag is true; any other type reaches it
        // directly.
        owner.listener.onToolClick(owner.tools.get(type).action);
    }

    public ToolClickListener(int i, ToolsAdapter toolsAdapter) {
        this.type = i;
        this.owner = toolsAdapter;
    }
}
