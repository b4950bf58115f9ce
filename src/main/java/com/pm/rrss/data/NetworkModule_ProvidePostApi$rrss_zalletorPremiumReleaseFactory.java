/*
 * Supplies a PostApi by fetching a Retrofit from its provider and passing it to the
 * NetworkModule's matching method, then rejecting a null result. Nothing is cached, so each get
 * call repeats both steps.
 */
package com.pm.rrss.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvidePostApi$rrss_zalletorPremiumReleaseFactory implements Factory<PostApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePostApi$rrss_zalletorPremiumReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostApi get() {
    // The Retrofit is pulled from its provider at call time, not at construction, so this factory
    // can exist before any Retrofit is requested.
    return providePostApi$rrss_zalletorPremiumRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePostApi$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePostApi$rrss_zalletorPremiumReleaseFactory(module, retrofitProvider);
  }

  public static PostApi providePostApi$rrss_zalletorPremiumRelease(NetworkModule instance,
      Retrofit retrofit) {
    // Throws a NullPointerException instead of returning null when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePostApi$rrss_zalletorPremiumRelease(retrofit));
  }
}
