/*
 * Supplies a Retrofit by calling the NetworkModule's method that takes no arguments, and rejects a
 * null result; it needs no other dependency, so it holds only the module.
 */
package com.pm.rrss.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideRetrofitInterface$rrss_zalletorPremiumReleaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitInterface$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // Each call goes back to the module, so whether the same Retrofit is returned twice depends on
    // the module method alone.
    return provideRetrofitInterface$rrss_zalletorPremiumRelease(module);
  }

  public static NetworkModule_ProvideRetrofitInterface$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideRetrofitInterface$rrss_zalletorPremiumReleaseFactory(module);
  }

  public static Retrofit provideRetrofitInterface$rrss_zalletorPremiumRelease(
      NetworkModule instance) {
    // A null from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitInterface$rrss_zalletorPremiumRelease());
  }
}
