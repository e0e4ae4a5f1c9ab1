/*
 * Converts each emitted CharSequence to a String with its content unchanged, for the password
 * field's text stream. A null input throws, and the single shared instance holds no state.
 */
package com.selvalor.readonly.ui.activities;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class PasswordTextMapper implements Function {
  public static final PasswordTextMapper instance = new PasswordTextMapper();

  public final String apply(CharSequence it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    return it.toString();
  }

  @Override
  public Object apply(Object value) {
    return apply((CharSequence) value);
  }
}
