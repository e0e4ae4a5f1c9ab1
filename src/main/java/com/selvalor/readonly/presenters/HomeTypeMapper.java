package com.selvalor.readonly.presenters;

/**
 * Turns a home click into the "home" tab type string.
 */
final class HomeTypeMapper<T, R> implements j.a.z.f_2 {
    public static final HomeTypeMapper INSTANCE = new HomeTypeMapper<>();

    public final String apply(l.o_2 it) {

        l.s.d.h_2.c(it, "it");
        return "home";
    }

    @Override
    public Object apply(Object o) {
        return apply((l.o_2) o);
    }
}
