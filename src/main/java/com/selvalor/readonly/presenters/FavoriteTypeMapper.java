package com.selvalor.readonly.presenters;

/**
 * Turns a favorite click into the "favorite" tab type string.
 */
final class FavoriteTypeMapper<T, R> implements j.a.z.f_2 {
    public static final FavoriteTypeMapper INSTANCE = new FavoriteTypeMapper<>();

    public final String apply(l.o_2 it) {

        l.s.d.h_2.c(it, "it");
        return "favorite";
    }

    @Override
    public Object apply(Object o) {
        return apply((l.o_2) o);
    }
}
