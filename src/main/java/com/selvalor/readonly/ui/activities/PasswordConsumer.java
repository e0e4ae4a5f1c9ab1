package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SignUpPresenter;

/**
 * Function reference that forwards each password change to the presenter; a null value throws
 * instead of being forwarded.
 */
final class PasswordConsumer extends l.s.d.g_2 implements l.s.c.l_2<String, l.o_2>
{
    @Override
    public Object c(Object value)
    {
        setPassword(((String) value));
        return l.o_2.a;
    }

    @Override
    public final String g()
    {
        return "password";
    }

    @Override
    public final l.u.c h()
    {
        return l.s.d.n_2.b(SignUpPresenter.class);
    }

    @Override
    public final String j()
    {
        return "password(Ljava/lang/String;)V";
    }

    public final void setPassword(String password)
    {
        l.s.d.h_2.c(password, "p1");
        ((SignUpPresenter) g).setPassword(password);
    }

    PasswordConsumer(SignUpPresenter presenter)
    {
        super(1, presenter);
    }
}
