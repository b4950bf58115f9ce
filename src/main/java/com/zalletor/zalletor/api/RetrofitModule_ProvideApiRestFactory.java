/*
 * Dagger Factory that yields ApiRest by passing the builder from its provider to
 * RetrofitModule.provideApiRest. The builder is fetched only when get runs, and the static method
 * lets callers that already hold a builder skip the factory instance.
 */
package com.zalletor.zalletor.api;

import com.zalletor.zalletor.v2.rest.ApiRest;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.lang.Override;
import javax.inject.Provider;

public final class RetrofitModule_ProvideApiRestFactory implements Factory<ApiRest> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  public RetrofitModule_ProvideApiRestFactory(Provider<Retrofit.Builder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiRest get() {
    // Caches nothing, so each call fetches a builder and runs provideApiRest again.
    return provideApiRest(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideApiRestFactory create(Provider<Retrofit.Builder> retrofitProvider) {
    return new RetrofitModule_ProvideApiRestFactory(retrofitProvider);
  }

  public static ApiRest provideApiRest(Retrofit.Builder retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideApiRest(retrofit));
  }
}
