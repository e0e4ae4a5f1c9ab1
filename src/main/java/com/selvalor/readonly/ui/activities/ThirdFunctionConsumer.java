package com.selvalor.readonly.ui.activities;

/**
 * Wraps a function reference as a consumer and drops its Unit result after a null check.
 */
final class ThirdFunctionConsumer implements j.a.z.d
{

    @Override
    public final void f(Object value)
    {
        l.s.d.h_2.b(function.c(value), "invoke(...)");
    }

    ThirdFunctionConsumer(l.s.c.l_2 function)
    {
        this.function = function;
    }

    private final l.s.c.l_2 function;
}
