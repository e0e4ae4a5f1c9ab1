package com.selvalor.readonly.ui.activities;

import com.selvalor.readonly.databinding.FormBaseBinding;

/**
 * Function object that pushes each prefilled email into the form binding's email variable.
 */
final class EmailBindingRef extends l.s.d.g_2 implements l.s.c.l_2<String, l.o_2> {
  EmailBindingRef(FormBaseBinding binding) {
    super(1, binding);
  }

  @Override
  public Object c(Object value) {
    bindEmail((String) value);
    return l.o_2.a;
  }

  /**
   * Writing to the binding updates the bound email field in the layout.
   */
  public final void bindEmail(String p1) {
    ((FormBaseBinding) this.g).setEmail(p1);
  }

  @Override
  public final String g() {
    return "setEmail";
  }

  @Override
  public final l.u.c h() {
    return l.s.d.n_2.b(FormBaseBinding.class);
  }

  @Override
  public final String j() {
    return "setEmail(Ljava/lang/String;)V";
  }
}
