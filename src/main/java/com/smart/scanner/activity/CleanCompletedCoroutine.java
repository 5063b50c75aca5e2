package com.smart.scanner.activity;

import kotlin.Unit;

import app.support.MembershipUtils;

import fh.CoroutineContinuation;

import hh.CoroutineDebugInfo;
import hh.SuspendBlock;

import lh.TwoArgFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CoroutineDebugInfo(c = "com.smart.scanner.activity.CleanCompletedActivity$serviceConnection$1$onServiceConnected$1", f = "CleanCompletedActivity.kt", l = {}, m = "invokeSuspend")
public final class CleanCompletedCoroutine extends SuspendBlock implements TwoArgFunction {
    public final CleanCompletedActivity activity;

    public CleanCompletedCoroutine(CleanCompletedActivity activity, CoroutineContinuation<? super CleanCompletedCoroutine> completion) {
        super(completion);
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        MembershipUtils.throwOnFailure(result);
        // Must run on the main thread, which is why it is launched on the main dispatcher.
        this.activity.getOptimizeSuccessAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    @NotNull
    @Override
    public final CoroutineContinuation<Unit> create(@Nullable Object value, @NotNull CoroutineContinuation<?> completion) {
        // Each start builds a fresh instance, so one instance is never resumed twice.
        return (CoroutineContinuation) (new CleanCompletedCoroutine(this.activity, (CoroutineContinuation) completion));
    }

    @Nullable
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once with a unit result and no suspension.
        return (new CleanCompletedCoroutine(this.activity, (CoroutineContinuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

}
