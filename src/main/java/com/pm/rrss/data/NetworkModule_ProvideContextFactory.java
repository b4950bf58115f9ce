/*
 * Dagger factory that yields the Android Context held by NetworkModule. Both get() and the static
 * provideContext call the module's provideContext, and checkNotNullFromProvides throws instead of
 * letting a null Context reach injected code.
 */
package com.pm.rrss.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideContextFactory implements Factory<Context> {
  private final NetworkModule module;

  public NetworkModule_ProvideContextFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static NetworkModule_ProvideContextFactory create(NetworkModule module) {
    return new NetworkModule_ProvideContextFactory(module);
  }

  public static Context provideContext(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
