package com.selvalor.readonly.presenters;

/**
 * Maps any edit-board click, with edit mode true or false, to false, which closes the drawer.
 */
final class EditBoardClickToFalse<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final EditBoardClickToFalse INSTANCE = new EditBoardClickToFalse<>();

    public final boolean apply(Boolean it) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
        return false;
    }

    @Override
    public Object apply(Object o) {
        // A null Boolean fails the check in apply(Boolean), and a non-Boolean fails the cast.
        // Otherwise the result is always false.
        apply((Boolean) o);
        return Boolean.FALSE;
    }
}
