/*
 * Holder for the optimize screen's title card: it finds the success icon, headline text and prompt
 * text in the inflated layout once, so OptimizeAdapter can fill them on each bind with the item's
 * icon, the fixed text "Completed" and the item's content. A layout missing any of these three IDs
 * makes the constructor throw at the null check.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiny.cam.pdf.scanner.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final ImageView successIcon;
    public final TextView successPrompt;
    public final TextView successText;

    public TitleViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.optimize_success_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.optimize_success_icon)");
        this.successIcon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.optimize_success_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.optimize_success_text)");
        this.successText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.optimize_success_prompt);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.….optimize_success_prompt)");
        this.successPrompt = (TextView) findViewById3;
    }
}
