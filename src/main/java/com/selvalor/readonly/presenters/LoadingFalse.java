package com.selvalor.readonly.presenters;

/**
 * Maps any loading change, true or false, to false for actionRunning.
 */
final class LoadingFalse<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final LoadingFalse INSTANCE = new LoadingFalse<>();

    public final boolean apply(Boolean it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return false;
    }

    @Override
    public Object apply(Object o) {
        apply((Boolean) o);
        return Boolean.FALSE;
    }
}
