package com.selvalor.readonly.ui.activities;

/**
 * Converts password text to a String unchanged, so leading and trailing spaces are kept.
 */
final class PasswordTextMapper<T, R> implements j.a.z.f_2 {
  public static final PasswordTextMapper instance = new PasswordTextMapper<>();

  public final String apply(CharSequence it) {
    l.s.d.h_2.c(it, "it");
    return it.toString();
  }

  /**
   * Untyped entry point required by the mapper interface; a value that is not a CharSequence fails
   * the cast.
   */
  @Override
  public Object apply(Object value) {
    return apply((CharSequence) value);
  }
}
