package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.presenters.SignInPresenter2;

/**
 * Function object that passes each password value to the presenter's password input.
 */
final class PasswordUpdateRef extends l.s.d.g_2 implements l.s.c.l_2<String, l.o_2> {
  PasswordUpdateRef(SignInPresenter2 presenter) {
    super(1, presenter);
  }

  @Override
  public Object c(Object value) {
    updatePassword((String) value);
    return l.o_2.a;
  }

  public final void updatePassword(String p1) {
    // Throws on a null value instead of forwarding it, so the presenter never receives a null
    // password.
    l.s.d.h_2.c(p1, "p1");
    ((SignInPresenter2) this.g).password(p1);
  }

  @Override
  public final String g() {
    return "password";
  }

  @Override
  public final l.u.c h() {
    return l.s.d.n_2.b(SignInPresenter2.class);
  }

  @Override
  public final String j() {
    return "password(Ljava/lang/String;)V";
  }
}
