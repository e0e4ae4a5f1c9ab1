package com.selvalor.readonly.presenters;

/**
 * Maps a tab, trash or settings click to false so it closes the drawer.
 */
final class ClickToFalse<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final ClickToFalse INSTANCE = new ClickToFalse<>();

    public final boolean apply(kotlin.Unit it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return false;
    }

    /**
     * Rx calls this bridge. A non-Unit input fails the cast, and any Unit input gives false.
     */
    @Override
    public Object apply(Object o) {
        apply((kotlin.Unit) o);
        return Boolean.FALSE;
    }
}
