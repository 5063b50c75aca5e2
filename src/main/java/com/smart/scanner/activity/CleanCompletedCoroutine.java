package com.smart.scanner.activity;

import bh.UnitValue;

import app.support.MembershipUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.smart.scanner.activity.CleanCompletedActivity$serviceConnection$1$onServiceConnected$1", f = "CleanCompletedActivity.kt", l = {}, m = "invokeSuspend")
public final class CleanCompletedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CleanCompletedActivity activity;

    public CleanCompletedCoroutine(CleanCompletedActivity activity, Continuation<? super CleanCompletedCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        MembershipUtils.throwOnFailure(result);
        // Must run on the main thread, which is why it is launched on the main dispatcher.
        this.activity.getOptimizeSuccessAdapter().notifyDataSetChanged();
        return UnitValue.INSTANCE;
    }

    @NotNull
    @Override
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> completion) {
        // Each start builds a fresh instance, so one instance is never resumed twice.
        return (Continuation) (new CleanCompletedCoroutine(this.activity, (Continuation) completion));
    }

    @Nullable
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once with a unit result and no suspension.
        return (new CleanCompletedCoroutine(this.activity, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

}
