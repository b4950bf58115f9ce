/*
 * Supplies a CategoryDao by taking a Context from its provider and handing it to the
 * NetworkModule's proviedeCategoryDao method, then refusing a null result. The static create and
 * provider methods let callers build the factory, or get a CategoryDao directly, without an
 * existing instance.
 */
package com.pm.rrss.data;

import android.content.Context;

import com.pm.rrss.data.dao.CategoryDao;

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
public final class NetworkModule_ProviedeCategoryDao$rrss_zalletorPremiumReleaseFactory implements Factory<CategoryDao> {
  private final NetworkModule module;

  // Read only inside get, so the Context is resolved on each request rather than once.
  private final Provider<Context> contextProvider;

  public NetworkModule_ProviedeCategoryDao$rrss_zalletorPremiumReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CategoryDao get() {
    return proviedeCategoryDao$rrss_zalletorPremiumRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProviedeCategoryDao$rrss_zalletorPremiumReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProviedeCategoryDao$rrss_zalletorPremiumReleaseFactory(module, contextProvider);
  }

  public static CategoryDao proviedeCategoryDao$rrss_zalletorPremiumRelease(NetworkModule instance,
      Context context) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.proviedeCategoryDao$rrss_zalletorPremiumRelease(context));
  }
}
