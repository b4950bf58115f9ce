/*
 * Static setters that fill the six injected fields of a MessageListViewModel: the PostApi and the
 * message, group, player, notification-push and event repositories. Dagger field injection,
 * started by BaseViewModel's init through ViewModelInjector, calls one setter per field, and each
 * setter writes only its own field.
 */
package com.pm.rrss.viewmodels;

import com.pm.rrss.data.PostApi;
import com.pm.rrss.data.repository.EventRepository;
import com.pm.rrss.data.repository.GroupRepository;
import com.pm.rrss.data.repository.MessageRepository;
import com.pm.rrss.data.repository.NotificationPushRepository;
import com.pm.rrss.data.repository.PlayerRepository;
import dagger.internal.InjectedFieldSignature;

public final class MessageListViewModel_MembersInjector {
  /**
   * Private constructor, so only the static methods are used.
   */
  private MessageListViewModel_MembersInjector() {
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.MessageListViewModel.postApi")
  public static void injectPostApi(MessageListViewModel instance, PostApi postApi) {
    // The assignment is direct, so the target field must be visible from this package; making it
    // private would stop this class from compiling.
    instance.postApi = postApi;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.MessageListViewModel.messageRepository")
  public static void injectMessageRepository(MessageListViewModel instance, MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.MessageListViewModel.groupRepository")
  public static void injectGroupRepository(MessageListViewModel instance, GroupRepository groupRepository) {
    instance.groupRepository = groupRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.MessageListViewModel.playerRepository")
  public static void injectPlayerRepository(MessageListViewModel instance, PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  /**
   * The field is named notificationRepository while its type is NotificationPushRepository; the
   * annotation carries the field name, not the type.
   */
  @InjectedFieldSignature("com.pm.rrss.viewmodels.MessageListViewModel.notificationRepository")
  public static void injectNotificationRepository(MessageListViewModel instance, NotificationPushRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.MessageListViewModel.eventRepository")
  public static void injectEventRepository(MessageListViewModel instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
