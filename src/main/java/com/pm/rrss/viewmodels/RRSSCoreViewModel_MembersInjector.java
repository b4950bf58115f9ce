/*
 * Static setters that fill the event, group and message repositories and the PostApi of an
 * RRSSCoreViewModel during Dagger field injection started from BaseViewModel's init. Each writes
 * one distinct field, so they can run in any order.
 */
package com.pm.rrss.viewmodels;

import com.pm.rrss.data.PostApi;
import com.pm.rrss.data.repository.EventRepository;
import com.pm.rrss.data.repository.GroupRepository;
import com.pm.rrss.data.repository.MessageRepository;
import dagger.internal.InjectedFieldSignature;

public final class RRSSCoreViewModel_MembersInjector {
  private RRSSCoreViewModel_MembersInjector() {
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.RRSSCoreViewModel.eventRepository")
  public static void injectEventRepository(RRSSCoreViewModel instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.RRSSCoreViewModel.groupRepository")
  public static void injectGroupRepository(RRSSCoreViewModel instance, GroupRepository groupRepository) {
    instance.groupRepository = groupRepository;
  }

  @InjectedFieldSignature("com.pm.rrss.viewmodels.RRSSCoreViewModel.messageRepository")
  public static void injectMessageRepository(RRSSCoreViewModel instance, MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }

  /**
   * Here the PostApi lands in a field named webservice, unlike the postApi fields of the group and
   * message view models.
   */
  @InjectedFieldSignature("com.pm.rrss.viewmodels.RRSSCoreViewModel.webservice")
  public static void injectWebservice(RRSSCoreViewModel instance, PostApi webservice) {
    instance.webservice = webservice;
  }
}
