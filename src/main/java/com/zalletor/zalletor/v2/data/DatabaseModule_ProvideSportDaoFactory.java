/*
 * Supplies SportDao. get() pulls an AppDatabase from appDatabaseProvider and passes it with the
 * held DatabaseModule to the static provideSportDao. That method asks the module for the DAO and
 * wraps the result in checkNotNullFromProvides, which throws rather than let a null reach an
 * injection site. create() is a plain static constructor.
 */
package com.zalletor.zalletor.v2.data;

import com.zalletor.zalletor.v2.data.dao.SportDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.lang.Override;
import javax.inject.Provider;

public final class DatabaseModule_ProvideSportDaoFactory implements Factory<SportDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvideSportDaoFactory(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SportDao get() {
    return provideSportDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvideSportDaoFactory create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvideSportDaoFactory(module, appDatabaseProvider);
  }

  public static SportDao provideSportDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSportDao(appDatabase));
  }
}
