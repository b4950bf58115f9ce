/*
 * Static setters that fill the five injected fields of a GroupListViewModel: the PostApi plus the
 * group, player, event and message repositories. They run during Dagger field injection started
 * from BaseViewModel's init. Each call overwrites only its own field, so their order does not
 * matter.
 */
package com.pm.rrss.viewmodels;

import com.pm.rrss.data.PostApi;
import com.pm.rrss.data.repository.EventRepository;
import com.pm.rrss.data.repository.GroupRepository;
import com.pm.rrss.data.repository.MessageRepository;
import com.pm.rrss.data.repository.PlayerRepository;
import dagger.internal.InjectedFieldSignature;

public final class GroupListViewModel_MembersInjector {
  /**
   * Private constructor, so the class is only a holder of static methods.
   */
  private GroupListViewModel_MembersInjector() {
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.GroupListViewModel.postApi")
  public static void injectPostApi(GroupListViewModel instance, PostApi postApi) {
    // PostApi is the only dependency here that is not a repository, yet it is assigned in the same
    // direct way as the others.
    instance.postApi = postApi;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.GroupListViewModel.groupRepository")
  public static void injectGroupRepository(GroupListViewModel instance, GroupRepository groupRepository) {
    instance.groupRepository = groupRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.GroupListViewModel.playerRepository")
  public static void injectPlayerRepository(GroupListViewModel instance, PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.GroupListViewModel.eventRepository")
  public static void injectEventRepository(GroupListViewModel instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.GroupListViewModel.messageRepository")
  public static void injectMessageRepository(GroupListViewModel instance, MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }
}
