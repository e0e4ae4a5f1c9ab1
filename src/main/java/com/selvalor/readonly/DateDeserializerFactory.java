/*
 * Supplies a DateDeserializer as a Dagger Factory with no dependencies of its own; get() asks
 * AppModule for a new deserializer and throws NullPointerException if the module returns null.
 */
package com.selvalor.readonly;

import com.selvalor.readonly.libs.gson.DateDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DateDeserializerFactory implements Factory<DateDeserializer> {
  private final AppModule module;

  public DateDeserializerFactory(AppModule module) {
    this.module = module;
  }

  public static DateDeserializerFactory create(AppModule module) {
    return new DateDeserializerFactory(module);
  }

  public static DateDeserializer provideDateDeserializer(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDateDeserializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DateDeserializer get() {
    return provideDateDeserializer(this.module);
  }
}
