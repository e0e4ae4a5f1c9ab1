package com.selvalor.readonly.presenters;

/**
 * Invokes the wrapped function with each value and drops its result.
 */
public final class FunctionConsumer2 implements j.a.z.d {

    private final l.s.c.l_2 function;

    public FunctionConsumer2(l.s.c.l_2 function) {
        this.function = function;
    }

    @Override
    public final void f(Object o) {
        l.s.d.h_2.b(function.c(o), "invoke(...)");
    }
}
