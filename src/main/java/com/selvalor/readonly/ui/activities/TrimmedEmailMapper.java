package com.selvalor.readonly.ui.activities;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

final class TrimmedEmailMapper implements Function {
  public static final TrimmedEmailMapper instance = new TrimmedEmailMapper();

  public final String apply(CharSequence it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    return StringsKt.trim(it).toString();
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
