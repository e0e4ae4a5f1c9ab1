package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SignUpPresenter;

/**
 * Function reference that forwards each trimmed name to the presenter; a null value throws before
 * the presenter sees it.
 */
final class NameConsumer extends l.s.d.g_2 implements l.s.c.l_2<String, l.o_2>
{
    @Override
    public Object c(Object value)
    {
        setName(((String) value));
        return l.o_2.a;
    }

    @Override
    public final String g()
    {
        return "name";
    }

    @Override
    public final l.u.c h()
    {
        return l.s.d.n_2.b(SignUpPresenter.class);
    }

    @Override
    public final String j()
    {
        return "name(Ljava/lang/String;)V";
    }

    public final void setName(String name)
    {
        l.s.d.h_2.c(name, "p1");
        ((SignUpPresenter) g).setName(name);
    }

    NameConsumer(SignUpPresenter presenter)
    {
        super(1, presenter);
    }
}
