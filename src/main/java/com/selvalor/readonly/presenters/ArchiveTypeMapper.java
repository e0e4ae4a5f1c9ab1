package com.selvalor.readonly.presenters;

/**
 * Turns an archive click into the "archive" tab type string.
 */
final class ArchiveTypeMapper<T, R> implements j.a.z.f_2 {
    public static final ArchiveTypeMapper INSTANCE = new ArchiveTypeMapper<>();

    public final String apply(l.o_2 it) {

        l.s.d.h_2.c(it, "it");
        return "archive";
    }

    @Override
    public Object apply(Object o) {
        return apply((l.o_2) o);
    }
}
