package com.selvalor.readonly.presenters;

/**
 * Maps an archive click to false so it ends the running-action state.
 */
final class ArchiveClickFalse<T, R> implements j.a.z.f_2<T, R> {
    public static final ArchiveClickFalse INSTANCE = new ArchiveClickFalse<>();

    public final boolean apply(l.o_2 it) {
        l.s.d.h_2.c(it, "it");
        return false;
    }

    @Override
    public Object apply(Object o) {
        apply((l.o_2) o);
        return Boolean.FALSE;
    }
}
