/*
 * Holds a Context given at construction and hands it back from getContext; the Kotlin check
 * rejects null up front.
 */
package com.selvalor.readonly;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextModule {
  private final Context context;

  public ContextModule(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    this.context = context;
  }

  public final Context getContext() {
    return this.context;
  }
}
