/*
 * Static setter that fills the single injected field of a PlayerListViewModel, its player
 * repository, when BaseViewModel's init triggers Dagger field injection.
 */
package com.pm.rrss.viewmodels;

import com.pm.rrss.data.repository.PlayerRepository;
import dagger.internal.InjectedFieldSignature;

public final class PlayerListViewModel_MembersInjector {
  private PlayerListViewModel_MembersInjector() {
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.PlayerListViewModel.playerRepository")
  public static void injectPlayerRepository(PlayerListViewModel instance, PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }
}
