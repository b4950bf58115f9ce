/*
 * Static setters that put the event, group, player and message repositories into an
 * EventsListViewModel's fields during Dagger field injection, which BaseViewModel's init starts
 * through ViewModelInjector. Each method writes one field and nothing else, and the
 * InjectedFieldSignature value names the field it fills.
 */
package com.pm.rrss.viewmodels;

import com.pm.rrss.data.repository.EventRepository;
import com.pm.rrss.data.repository.GroupRepository;
import com.pm.rrss.data.repository.MessageRepository;
import com.pm.rrss.data.repository.PlayerRepository;
import dagger.internal.InjectedFieldSignature;

public final class EventsListViewModel_MembersInjector {
  /**
   * Private, so the class is never instantiated and only holds its static methods.
   */
  private EventsListViewModel_MembersInjector() {
  }

  /**
   * The target field must be non-private, since this same-package class assigns it directly.
   */
  @InjectedFieldSignature("com.pm.rrss.viewmodels.EventsListViewModel.eventRepository")
  public static void injectEventRepository(EventsListViewModel instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.EventsListViewModel.groupRepository")
  public static void injectGroupRepository(EventsListViewModel instance, GroupRepository groupRepository) {
    instance.groupRepository = groupRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.EventsListViewModel.playerRepository")
  public static void injectPlayerRepository(EventsListViewModel instance, PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.EventsListViewModel.messageRepository")
  public static void injectMessageRepository(EventsListViewModel instance, MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }
}
