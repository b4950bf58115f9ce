/*
 * Supplies ClubAppConfigDao by chaining providers. get() first resolves an AppDatabase from
 * appDatabaseProvider, then hands it with the stored DatabaseModule to the static
 * provideClubAppConfigDao, which delegates to the module. A null result makes
 * checkNotNullFromProvides throw instead of injecting null. The static method can also be called
 * directly with an existing database, bypassing both providers.
 */
package com.zalletor.zalletor.v2.data;

import com.zalletor.zalletor.v2.data.dao.ClubAppConfigDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.lang.Override;
import javax.inject.Provider;

public final class DatabaseModule_ProvideClubAppConfigDaoFactory implements Factory<ClubAppConfigDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideClubAppConfigDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ClubAppConfigDao get() {
    return provideClubAppConfigDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideClubAppConfigDaoFactory create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideClubAppConfigDaoFactory(module, appDatabaseProvider);
  }

  public static ClubAppConfigDao provideClubAppConfigDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideClubAppConfigDao(appDatabase));
  }
}
