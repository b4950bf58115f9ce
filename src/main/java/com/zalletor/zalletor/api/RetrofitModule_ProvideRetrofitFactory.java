/*
 * Dagger Factory for the Retrofit.Builder that takes its Gson and its
 * NetworkResponseAdapterFactory from two providers and passes both to
 * RetrofitModule.provideRetrofit. The providers are only stored at construction and are read each
 * time get runs.
 */
package com.zalletor.zalletor.api;

import com.google.gson.Gson;
import com.zalletor.zalletor.v2.rest.networkadapter.NetworkResponseAdapterFactory;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.lang.Override;
import javax.inject.Provider;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit.Builder> {
  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkResponseAdapterFactory> networkResponseAdapterFactoryProvider;

  public RetrofitModule_ProvideRetrofitFactory(Provider<Gson> gsonProvider, Provider<NetworkResponseAdapterFactory> networkResponseAdapterFactoryProvider) {
    this.gsonProvider = gsonProvider;
    this.networkResponseAdapterFactoryProvider = networkResponseAdapterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Fetches the Gson first, then the adapter factory, and caches nothing, so each call yields a
    // new builder.
    return provideRetrofit(gsonProvider.get(), networkResponseAdapterFactoryProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(Provider<Gson> gsonProvider, Provider<NetworkResponseAdapterFactory> networkResponseAdapterFactoryProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(gsonProvider, networkResponseAdapterFactoryProvider);
  }

  /**
   * Lets code that already holds both dependencies build the Retrofit.Builder without any
   * providers.
   */
  public static Retrofit.Builder provideRetrofit(Gson gson, NetworkResponseAdapterFactory networkResponseAdapterFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofit(gson, networkResponseAdapterFactory));
  }
}
