package com.selvalor.readonly.ui.activities;

final class TrimmedEmailMapper<T, R> implements j.a.z.f_2 {
  public static final TrimmedEmailMapper instance = new TrimmedEmailMapper<>();

  public final String apply(CharSequence it) {
    l.s.d.h_2.c(it, "it");
    return l.w.f_2.H(it).toString();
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
