/*
 * Dagger Factory with no dependencies that returns the NetworkResponseAdapterFactory from
 * RetrofitModule. The static method lets callers get one without creating the factory.
 */
package com.zalletor.zalletor.api;

import com.zalletor.zalletor.v2.rest.networkadapter.NetworkResponseAdapterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.lang.Override;
import javax.inject.Provider;

public final class RetrofitModule_ProvideNetworkResponseAdapterFactoryFactory implements Factory<NetworkResponseAdapterFactory> {
  public RetrofitModule_ProvideNetworkResponseAdapterFactoryFactory() {

  }

  @Override
  public NetworkResponseAdapterFactory get() {
    // Caches nothing, so each call makes a new NetworkResponseAdapterFactory.
    return provideNetworkResponseAdapterFactory();
  }

  public static RetrofitModule_ProvideNetworkResponseAdapterFactoryFactory create() {
    return new RetrofitModule_ProvideNetworkResponseAdapterFactoryFactory();
  }

  public static NetworkResponseAdapterFactory provideNetworkResponseAdapterFactory() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideNetworkResponseAdapterFactory());
  }
}
