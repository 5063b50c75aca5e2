package app.editor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {
    public final OptimizeAdapter.OnActionListener callback;
    public final CardViewHolder holder;

    public CallbackClickListener(OptimizeAdapter.OnActionListener onActionListener, CardViewHolder cardViewHolder) {
        this.callback = onActionListener;
        this.holder = cardViewHolder;
    }

    @Override
    public final void onClick(View view) {
        OptimizeAdapter.OnActionListener onActionListener = this.callback;
        CardViewHolder cardViewHolder = this.holder;
        // The holder is only checked for null here and is not otherwise used; a null callback
        // makes the click do nothing.
        Intrinsics.checkNotNullParameter(cardViewHolder, "this$0");
        if (onActionListener != null) {
            onActionListener.onAction();
        }
    }
}
