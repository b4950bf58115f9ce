/*
 * Supplies a PremiumInfoDao by passing a Context, taken from its provider when get runs, to the
 * NetworkModule's proviedePremiumInfoDao method. The module result must not be null; the static
 * provider method enforces that with a NullPointerException.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.PremiumInfoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProviedePremiumInfoDao$rrss_zalletorPremiumReleaseFactory implements Factory<PremiumInfoDao> {
  private final NetworkModule module;

  // Not read by the constructor; only get asks it for a Context.
  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedePremiumInfoDao$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PremiumInfoDao get() {
    return proviedePremiumInfoDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedePremiumInfoDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    // Wraps the constructor; each call returns a separate factory sharing the given module and
    // provider.
    return new NetworkModule_ProviedePremiumInfoDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static PremiumInfoDao proviedePremiumInfoDao$rrss_zalletorPremiumRelease(
      NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.proviedePremiumInfoDao$rrss_zalletorPremiumRelease(context));
  }
}
