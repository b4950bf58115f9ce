/*
 * Dagger Factory with no dependencies that returns the Gson from RetrofitModule.provideGsonBuilder
 * and throws NullPointerException if that is null.
 */
package com.zalletor.zalletor.api;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.lang.Override;
import javax.inject.Provider;

public final class RetrofitModule_ProvideGsonBuilderFactory implements Factory<Gson> {
  public RetrofitModule_ProvideGsonBuilderFactory() {

  }

  @Override
  public Gson get() {
    // Caches nothing, so each call builds a new Gson.
    return provideGsonBuilder();
  }

  public static RetrofitModule_ProvideGsonBuilderFactory create() {
    return new RetrofitModule_ProvideGsonBuilderFactory();
  }

  public static Gson provideGsonBuilder() {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideGsonBuilder());
  }
}
