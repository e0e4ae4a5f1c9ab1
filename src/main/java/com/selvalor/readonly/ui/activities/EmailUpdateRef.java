package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SignInPresenter2;

/**
 * Function object that passes each trimmed email to the presenter's email input.
 */
final class EmailUpdateRef extends l.s.d.g_2 implements l.s.c.l_2<String, l.o_2> {
  EmailUpdateRef(SignInPresenter2 presenter) {
    super(1, presenter);
  }

  @Override
  public Object c(Object value) {
    updateEmail((String) value);
    return l.o_2.a;
  }

  public final void updateEmail(String p1) {
    // Throws on a null value instead of forwarding it to the presenter.
    l.s.d.h_2.c(p1, "p1");
    ((SignInPresenter2) this.g).email(p1);
  }

  @Override
  public final String g() {
    return "email";
  }

  @Override
  public final l.u.c h() {
    return l.s.d.n_2.b(SignInPresenter2.class);
  }

  @Override
  public final String j() {
    return "email(Ljava/lang/String;)V";
  }
}
