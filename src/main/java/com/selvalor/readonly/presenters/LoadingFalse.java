package com.selvalor.readonly.presenters;

/**
 * Maps any loading change, true or false, to false for actionRunning.
 */
final class LoadingFalse<T, R> implements j.a.z.f_2<T, R> {
    public static final LoadingFalse INSTANCE = new LoadingFalse<>();

    public final boolean apply(Boolean it) {
        l.s.d.h_2.c(it, "it");
        return false;
    }

    @Override
    public Object apply(Object o) {
        apply((Boolean) o);
        return Boolean.FALSE;
    }
}
