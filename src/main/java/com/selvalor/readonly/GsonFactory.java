/*
 * Supplies a Gson as a Dagger Factory: get() resolves a DateDeserializer, then has AppModule build
 * a Gson that uses it for Date fields, with a null check on the result.
 */
package com.selvalor.readonly;

import com.selvalor.readonly.libs.gson.DateDeserializer;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
  private final AppModule module;

  private final Provider<DateDeserializer> dateDeserializerProvider;

  public GsonFactory(AppModule module, Provider<DateDeserializer> dateDeserializerProvider) {
    this.module = module;
    this.dateDeserializerProvider = dateDeserializerProvider;
  }

  public static GsonFactory create(AppModule module,
      Provider<DateDeserializer> dateDeserializerProvider) {
    return new GsonFactory(module, dateDeserializerProvider);
  }

  public static Gson provideGson(AppModule instance, DateDeserializer dateDeserializer) {
    return Preconditions.checkNotNull(instance.provideGson(dateDeserializer), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    // Each call resolves the deserializer again and builds a new Gson through the module, so
    // separate calls do not share an instance.
    return provideGson(this.module, this.dateDeserializerProvider.get());
  }
}
