/*
 * Resolves this module's layouts in three static tables filled at class load: R.layout id to a
 * local index from 1 to 35, layout tag string to R.layout id, and binding property id to property
 * name. getDataBinder goes through the first table, then a switch on the local index, and checks
 * the root view's tag against one expected string before building the matching binding class.
 * getLayoutId and convertBrIdToString answer from the two nested lookup classes, which load only
 * when first used. The three tables must stay in step: a layout missing from one of them cannot be
 * bound, or cannot be found by its tag.
 */
package com.pm.rrss;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pm.rrss.databinding.ActivityCreateMatchBindingImpl;
import com.pm.rrss.databinding.ActivityFilterEventBindingImpl;
import com.pm.rrss.databinding.ActivityPlayersPublicPrivateMatchBindingImpl;
import com.pm.rrss.databinding.EventInfoFragmentBindingImpl;
import com.pm.rrss.databinding.FragmentEventCategoryBottomDialogBindingImpl;
import com.pm.rrss.databinding.FragmentEventCountryBottomDialogBindingImpl;
import com.pm.rrss.databinding.FragmentEventFilterBindingImpl;
import com.pm.rrss.databinding.FragmentEventProvinceBottomDialogBindingImpl;
import com.pm.rrss.databinding.FragmentEventStateBottomDialogBindingImpl;
import com.pm.rrss.databinding.FragmentEventsHomeBindingImpl;
import com.pm.rrss.databinding.FragmentGroupChallengesBindingImpl;
import com.pm.rrss.databinding.FragmentGroupMatchesBindingImpl;
import com.pm.rrss.databinding.FragmentMyEventsBindingImpl;
import com.pm.rrss.databinding.FragmentPublicMatchesFilterBindingImpl;
import com.pm.rrss.databinding.ItemCurrentUserMatchBindingImpl;
import com.pm.rrss.databinding.ItemCurrentUserMessageBindingImpl;
import com.pm.rrss.databinding.ItemCurrentUserPhotoBindingImpl;
import com.pm.rrss.databinding.ItemEventHeaderBindingImpl;
import com.pm.rrss.databinding.ItemHeadingTextBindingImpl;
import com.pm.rrss.databinding.ItemListClubBindingImpl;
import com.pm.rrss.databinding.ItemListEventCategoryBindingImpl;
import com.pm.rrss.databinding.ItemListEventClubBindingImpl;
import com.pm.rrss.databinding.ItemListEventCountryBindingImpl;
import com.pm.rrss.databinding.ItemListEventProvinceBindingImpl;
import com.pm.rrss.databinding.ItemListEventStateBindingImpl;
import com.pm.rrss.databinding.ItemListGroupsBindingImpl;
import com.pm.rrss.databinding.ItemListSetBindingImpl;
import com.pm.rrss.databinding.ItemOtherUserMatchBindingImpl;
import com.pm.rrss.databinding.ItemOtherUserMessageBindingImpl;
import com.pm.rrss.databinding.ItemOtherUserPhotoBindingImpl;
import com.pm.rrss.databinding.RowAddContactBindingImpl;
import com.pm.rrss.databinding.RowAddedMemberBindingImpl;
import com.pm.rrss.databinding.RowEventSocialBindingImpl;
import com.pm.rrss.databinding.RowGroupPlayerBindingImpl;
import com.pm.rrss.databinding.RowPrivateMatchPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the social module's binding layouts to their binding classes, in both directions, like the
 * app's mapper; it is one of the app mapper's dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
   * getDataBinder means the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYCREATEMATCH = 1;

  private static final int LAYOUT_ACTIVITYFILTEREVENT = 2;

  private static final int LAYOUT_ACTIVITYPLAYERSPUBLICPRIVATEMATCH = 3;

  private static final int LAYOUT_EVENTINFOFRAGMENT = 4;

  private static final int LAYOUT_FRAGMENTEVENTCATEGORYBOTTOMDIALOG = 5;

  private static final int LAYOUT_FRAGMENTEVENTCOUNTRYBOTTOMDIALOG = 6;

  private static final int LAYOUT_FRAGMENTEVENTFILTER = 7;

  private static final int LAYOUT_FRAGMENTEVENTPROVINCEBOTTOMDIALOG = 8;

  private static final int LAYOUT_FRAGMENTEVENTSTATEBOTTOMDIALOG = 9;

  private static final int LAYOUT_FRAGMENTEVENTSHOME = 10;

  private static final int LAYOUT_FRAGMENTGROUPCHALLENGES = 11;

  private static final int LAYOUT_FRAGMENTGROUPMATCHES = 12;

  private static final int LAYOUT_FRAGMENTMYEVENTS = 13;

  private static final int LAYOUT_FRAGMENTPUBLICMATCHESFILTER = 14;

  private static final int LAYOUT_ITEMCURRENTUSERMATCH = 15;

  private static final int LAYOUT_ITEMCURRENTUSERMESSAGE = 16;

  private static final int LAYOUT_ITEMCURRENTUSERPHOTO = 17;

  private static final int LAYOUT_ITEMEVENTHEADER = 18;

  private static final int LAYOUT_ITEMHEADINGTEXT = 19;

  private static final int LAYOUT_ITEMLISTCLUB = 20;

  private static final int LAYOUT_ITEMLISTEVENTCATEGORY = 21;

  private static final int LAYOUT_ITEMLISTEVENTCLUB = 22;

  private static final int LAYOUT_ITEMLISTEVENTCOUNTRY = 23;

  private static final int LAYOUT_ITEMLISTEVENTPROVINCE = 24;

  private static final int LAYOUT_ITEMLISTEVENTSTATE = 25;

  private static final int LAYOUT_ITEMLISTGROUPS = 26;

  private static final int LAYOUT_ITEMLISTSET = 27;

  private static final int LAYOUT_ITEMOTHERUSERMATCH = 28;

  private static final int LAYOUT_ITEMOTHERUSERMESSAGE = 29;

  private static final int LAYOUT_ITEMOTHERUSERPHOTO = 30;

  private static final int LAYOUT_ROWADDCONTACT = 31;

  private static final int LAYOUT_ROWADDEDMEMBER = 32;

  private static final int LAYOUT_ROWEVENTSOCIAL = 33;

  private static final int LAYOUT_ROWGROUPPLAYER = 34;

  /**
   * The highest local index equals the layout count, 35, which matches the starting capacity of
   * the lookup table below and of InnerLayoutIdLookup. A new layout takes 36 and needs a case in
   * the switch of getDataBinder.
   */
  private static final int LAYOUT_ROWPRIVATEMATCHPLAYER = 35;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants above; the capacity is only a
   * starting size, so more puts still work. No key maps to 0, so 0 can only come back for an
   * absent key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // The order of puts does not affect lookups. Each layout put here also needs a case in
    // getDataBinder and an entry in InnerLayoutIdLookup with the same tag string; without the
    // case, its index would fall through the switch and the method would return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.activity_create_match, LAYOUT_ACTIVITYCREATEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.activity_filter_event, LAYOUT_ACTIVITYFILTEREVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.activity_players_public_private_match, LAYOUT_ACTIVITYPLAYERSPUBLICPRIVATEMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.event_info_fragment, LAYOUT_EVENTINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.fragment_event_category_bottom_dialog, LAYOUT_FRAGMENTEVENTCATEGORYBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.fragment_event_country_bottom_dialog, LAYOUT_FRAGMENTEVENTCOUNTRYBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.fragment_event_filter, LAYOUT_FRAGMENTEVENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.fragment_event_province_bottom_dialog, LAYOUT_FRAGMENTEVENTPROVINCEBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.fragment_event_state_bottom_dialog, LAYOUT_FRAGMENTEVENTSTATEBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.fragment_events_home, LAYOUT_FRAGMENTEVENTSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.fragment_group_challenges, LAYOUT_FRAGMENTGROUPCHALLENGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.fragment_group_matches, LAYOUT_FRAGMENTGROUPMATCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.fragment_my_events, LAYOUT_FRAGMENTMYEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.fragment_public_matches_filter, LAYOUT_FRAGMENTPUBLICMATCHESFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_current_user_match, LAYOUT_ITEMCURRENTUSERMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_current_user_message, LAYOUT_ITEMCURRENTUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_current_user_photo, LAYOUT_ITEMCURRENTUSERPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_event_header, LAYOUT_ITEMEVENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_heading_text, LAYOUT_ITEMHEADINGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_list_club, LAYOUT_ITEMLISTCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_list_event_category, LAYOUT_ITEMLISTEVENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_list_event_club, LAYOUT_ITEMLISTEVENTCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_list_event_country, LAYOUT_ITEMLISTEVENTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_list_event_province, LAYOUT_ITEMLISTEVENTPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_list_event_state, LAYOUT_ITEMLISTEVENTSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_list_groups, LAYOUT_ITEMLISTGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_list_set, LAYOUT_ITEMLISTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_other_user_match, LAYOUT_ITEMOTHERUSERMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_other_user_message, LAYOUT_ITEMOTHERUSERMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.item_other_user_photo, LAYOUT_ITEMOTHERUSERPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.row_add_contact, LAYOUT_ROWADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.row_added_member, LAYOUT_ROWADDEDMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.row_event_social, LAYOUT_ROWEVENTSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.row_group_player, LAYOUT_ROWGROUPPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pm.rrss.R.layout.row_private_match_player, LAYOUT_ROWPRIVATEMATCHPLAYER);
  }

  /**
   * Builds the binding for one inflated root view. The layout id picks the case, and the view's
   * tag must be the exact string expected for that layout. The component is passed unchanged to
   * the binding constructor; DataBindingComponent declares no getters.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not one of this module's layouts, for example one from the base adapters
    // mapper, gives 0 here, skips every check and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be this module's, so untagged views of
      // other layouts never reach the null check below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is an error, not a miss: it throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 35 has a case, and each case either returns or throws. Example:
      // R.layout.item_list_set maps to 27, which selects LAYOUT_ITEMLISTSET. The tag
      // "layout/item_list_set_0" builds an ItemListSetBindingImpl; any other non-null tag throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATEMATCH: {
          if ("layout/activity_create_match_0".equals(tag)) {
            return new ActivityCreateMatchBindingImpl(component, view);
          }
          // The message names the layout and the tag received, so a view inflated from the wrong
          // layout file can be spotted from the exception alone.
          throw new IllegalArgumentException("The tag for activity_create_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTEREVENT: {
          if ("layout/activity_filter_event_0".equals(tag)) {
            return new ActivityFilterEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYERSPUBLICPRIVATEMATCH: {
          if ("layout/activity_players_public_private_match_0".equals(tag)) {
            return new ActivityPlayersPublicPrivateMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_players_public_private_match is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTINFOFRAGMENT: {
          if ("layout/event_info_fragment_0".equals(tag)) {
            return new EventInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTCATEGORYBOTTOMDIALOG: {
          if ("layout/fragment_event_category_bottom_dialog_0".equals(tag)) {
            return new FragmentEventCategoryBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_category_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTCOUNTRYBOTTOMDIALOG: {
          if ("layout/fragment_event_country_bottom_dialog_0".equals(tag)) {
            return new FragmentEventCountryBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_country_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTFILTER: {
          if ("layout/fragment_event_filter_0".equals(tag)) {
            return new FragmentEventFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTPROVINCEBOTTOMDIALOG: {
          if ("layout/fragment_event_province_bottom_dialog_0".equals(tag)) {
            return new FragmentEventProvinceBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_province_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTSTATEBOTTOMDIALOG: {
          if ("layout/fragment_event_state_bottom_dialog_0".equals(tag)) {
            return new FragmentEventStateBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_state_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTSHOME: {
          if ("layout/fragment_events_home_0".equals(tag)) {
            return new FragmentEventsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPCHALLENGES: {
          if ("layout/fragment_group_challenges_0".equals(tag)) {
            return new FragmentGroupChallengesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_challenges is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPMATCHES: {
          if ("layout/fragment_group_matches_0".equals(tag)) {
            return new FragmentGroupMatchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_matches is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYEVENTS: {
          if ("layout/fragment_my_events_0".equals(tag)) {
            return new FragmentMyEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_events is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUBLICMATCHESFILTER: {
          if ("layout/fragment_public_matches_filter_0".equals(tag)) {
            return new FragmentPublicMatchesFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_public_matches_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTUSERMATCH: {
          if ("layout/item_current_user_match_0".equals(tag)) {
            return new ItemCurrentUserMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_user_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTUSERMESSAGE: {
          if ("layout/item_current_user_message_0".equals(tag)) {
            return new ItemCurrentUserMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_user_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCURRENTUSERPHOTO: {
          if ("layout/item_current_user_photo_0".equals(tag)) {
            return new ItemCurrentUserPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_current_user_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTHEADER: {
          if ("layout/item_event_header_0".equals(tag)) {
            return new ItemEventHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADINGTEXT: {
          if ("layout/item_heading_text_0".equals(tag)) {
            return new ItemHeadingTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_heading_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTCLUB: {
          if ("layout/item_list_club_0".equals(tag)) {
            return new ItemListClubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_club is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTEVENTCATEGORY: {
          if ("layout/item_list_event_category_0".equals(tag)) {
            return new ItemListEventCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_event_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTEVENTCLUB: {
          if ("layout/item_list_event_club_0".equals(tag)) {
            return new ItemListEventClubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_event_club is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTEVENTCOUNTRY: {
          if ("layout/item_list_event_country_0".equals(tag)) {
            return new ItemListEventCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_event_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTEVENTPROVINCE: {
          if ("layout/item_list_event_province_0".equals(tag)) {
            return new ItemListEventProvinceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_event_province is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTEVENTSTATE: {
          if ("layout/item_list_event_state_0".equals(tag)) {
            return new ItemListEventStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_event_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTGROUPS: {
          if ("layout/item_list_groups_0".equals(tag)) {
            return new ItemListGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTSET: {
          if ("layout/item_list_set_0".equals(tag)) {
            return new ItemListSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERUSERMATCH: {
          if ("layout/item_other_user_match_0".equals(tag)) {
            return new ItemOtherUserMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_user_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERUSERMESSAGE: {
          if ("layout/item_other_user_message_0".equals(tag)) {
            return new ItemOtherUserMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_user_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERUSERPHOTO: {
          if ("layout/item_other_user_photo_0".equals(tag)) {
            return new ItemOtherUserPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_user_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWADDCONTACT: {
          if ("layout/row_add_contact_0".equals(tag)) {
            return new RowAddContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_add_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWADDEDMEMBER: {
          if ("layout/row_added_member_0".equals(tag)) {
            return new RowAddedMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_added_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWEVENTSOCIAL: {
          if ("layout/row_event_social_0".equals(tag)) {
            return new RowEventSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_event_social is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWGROUPPLAYER: {
          if ("layout/row_group_player_0".equals(tag)) {
            return new RowGroupPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_group_player is invalid. Received: " + tag);
        }
        // Last case, for index 35. Its tag string must equal the key for row_private_match_player
        // in InnerLayoutIdLookup, or getLayoutId and this method disagree.
        case  LAYOUT_ROWPRIVATEMATCHPLAYER: {
          if ("layout/row_private_match_player_0".equals(tag)) {
            return new RowPrivateMatchPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_private_match_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every positive index returns or throws inside
    // the switch.
    return null;
  }

  /**
   * Variant for a layout bound over several root views. This module has no case here that builds a
   * binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout with an untagged first view throws,
      // just as the single-view method does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for known and unknown layouts alike once the tag check passes.
    return null;
  }

  /**
   * Maps a root view's tag string back to its R.layout id, using the same strings getDataBinder
   * checks; 0 means unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, matching the result for a tag
    // that is not listed.
    if (tag == null) {
      return 0;
    }
    // The first read here loads InnerLayoutIdLookup and runs its static block. A missing key gives
    // null, which becomes 0. Example: "layout/row_group_player_0" gives R.layout.row_group_player,
    // and passing that id to getDataBinder gives local index 34.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding property id into its property name through InnerBrLookup, which loads on the
   * first call.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so any id outside 0 to 157 comes
    // back as null. Example: 155 gives "viewModel"; 158 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on. Each call builds a new list with a new mapper instance,
   * so callers may change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the only dependency this module names.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Property ids and their names. Keys run from 0 to 157 with no gaps, 158 entries in all, and are
   * read only through convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      // Key 0 holds "_all", which, like every other entry, is returned as the stored string.
      sKeys.put(0, "_all");
      sKeys.put(1, "AddSets");
      sKeys.put(2, "RmSets");
      sKeys.put(3, "acceptButtonListener");
      sKeys.put(4, "addOnClick");
      sKeys.put(5, "addT1ClickListener");
      sKeys.put(6, "addT2ClickListener");
      sKeys.put(7, "backClick");
      sKeys.put(8, "backListener");
      sKeys.put(9, "background");
      sKeys.put(10, "bookClick");
      sKeys.put(11, "cancelBookListener");
      sKeys.put(12, "cancelButtonListener");
      sKeys.put(13, "cancelationClick");
      sKeys.put(14, "cancelationText");
      sKeys.put(15, "category");
      sKeys.put(16, "categoryClickListener");
      sKeys.put(17, "changeDurationListener");
      sKeys.put(18, "clickListener");
      sKeys.put(19, "club");
      sKeys.put(20, "confirmSets");
      sKeys.put(21, "contact");
      sKeys.put(22, "country");
      sKeys.put(23, "countryClickListener");
      sKeys.put(24, "courtOnClick");
      sKeys.put(25, "coverOnClick");
      sKeys.put(26, "createMatchClick");
      sKeys.put(27, "createOpenMatchListener");
      sKeys.put(28, "date");
      sKeys.put(29, "dateClick");
      sKeys.put(30, "dateFromClickListener");
      sKeys.put(31, "dateMatch");
      sKeys.put(32, "dateMessage");
      sKeys.put(33, "dateToClickListener");
      sKeys.put(34, "dayNumber");
      sKeys.put(35, "dayText");
      sKeys.put(36, "deleteSeleccion");
      sKeys.put(37, "distance");
      sKeys.put(38, "doneListener");
      sKeys.put(39, "emailClick");
      sKeys.put(40, "event");
      sKeys.put(41, "eventEx");
      sKeys.put(42, "favouriteClick");
      sKeys.put(43, "finishListener");
      sKeys.put(44, "goToAddressClick");
      sKeys.put(45, "goToMatch");
      sKeys.put(46, "group");
      sKeys.put(47, "hideEditButtons");
      sKeys.put(48, "history");
      sKeys.put(49, "imgUrl");
      sKeys.put(50, "isCancelable");
      sKeys.put(51, "isDarkMode");
      sKeys.put(52, "isFinished");
      sKeys.put(53, "isOnlyMine");
      sKeys.put(54, "isOpen");
      sKeys.put(55, "isPublicMatch");
      sKeys.put(56, "isSearching");
      sKeys.put(57, "isSearchingPM");
      sKeys.put(58, "isSelected");
      sKeys.put(59, "lastMessageTimeAgo");
      sKeys.put(60, "lessOnClick");
      sKeys.put(61, "location");
      sKeys.put(62, "locationClick");
      sKeys.put(63, "matchDate");
      sKeys.put(64, "matchHour");
      sKeys.put(65, "matchTime");
      sKeys.put(66, "message");
      sKeys.put(67, "monthText");
      sKeys.put(68, "myClubsClick");
      sKeys.put(69, "name");
      sKeys.put(70, "nameTitle");
      sKeys.put(71, "nearClick");
      sKeys.put(72, "nextListener");
      sKeys.put(73, "noResult");
      sKeys.put(74, "noResultSubtitle");
      sKeys.put(75, "noResultTitle");
      sKeys.put(76, "noTime");
      sKeys.put(77, "onBookCourtClick");
      sKeys.put(78, "onFilterListener");
      sKeys.put(79, "onNextBookClick");
      sKeys.put(80, "onOldBookClick");
      sKeys.put(81, "onSliderTouchListener");
      sKeys.put(82, "onSportClick");
      sKeys.put(83, "phoneClick");
      sKeys.put(84, "player");
      sKeys.put(85, "position");
      sKeys.put(86, "previousListener");
      sKeys.put(87, "prices");
      sKeys.put(88, "product");
      sKeys.put(89, "province");
      sKeys.put(90, "provinceClickListener");
      sKeys.put(91, "question");
      sKeys.put(92, "questionTestModel");
      sKeys.put(93, "removeLinkMatch");
      sKeys.put(94, "retryClick");
      sKeys.put(95, "rmT1ClickListener");
      sKeys.put(96, "rmT2ClickListener");
      sKeys.put(97, "searchHint");
      sKeys.put(98, "selLocationClick");
      sKeys.put(99, "selectChallengeListener");
      sKeys.put(100, "selectCityClickListener");
      sKeys.put(101, "selectClubClickListener");
      sKeys.put(102, "selectDate");
      sKeys.put(103, "selectListener");
      sKeys.put(104, "selectMatchListener");
      sKeys.put(105, "selectOnClick");
      sKeys.put(106, "selectRow");
      sKeys.put(107, "selectedCategory");
      sKeys.put(108, "selectedCountry");
      sKeys.put(109, "selectedProvince");
      sKeys.put(110, "selectedState");
      sKeys.put(111, "selectedTime");
      sKeys.put(112, "set");
      sKeys.put(113, "showClubPanelClick");
      sKeys.put(114, "showDeleteButton");
      sKeys.put(115, "showEditButtons");
      sKeys.put(116, "showLocationPanelClick");
      sKeys.put(117, "showType");
      sKeys.put(118, "siglaChallengedText");
      sKeys.put(119, "siglaCurrentPlayerText");
      sKeys.put(120, "siglaCurrentText");
      sKeys.put(121, "siglaPartnerChallengerText");
      sKeys.put(122, "siglaPartnerText");
      sKeys.put(123, "skipListener");
      sKeys.put(124, "sport");
      sKeys.put(125, "state");
      sKeys.put(126, "stateClickListener");
      sKeys.put(127, "stateText");
      sKeys.put(128, "statusBorder");
      sKeys.put(129, "statusGeneralBackground");
      sKeys.put(130, "statusText");
      sKeys.put(131, "subTitle");
      sKeys.put(132, "switchOnClick");
      sKeys.put(133, "team1FirstPlayerName");
      sKeys.put(134, "team1PartnerName");
      sKeys.put(135, "team1SecondPlayerName");
      sKeys.put(136, "team1UserName");
      sKeys.put(137, "team2FirstPlayerName");
      sKeys.put(138, "team2PartnerName");
      sKeys.put(139, "team2SecondPlayerName");
      sKeys.put(140, "team2UserName");
      sKeys.put(141, "text");
      sKeys.put(142, "textNoTime");
      sKeys.put(143, "textTitle");
      sKeys.put(144, "time");
      sKeys.put(145, "timeClick");
      sKeys.put(146, "title");
      sKeys.put(147, "todayClick");
      sKeys.put(148, "tomorrowClick");
      sKeys.put(149, "toogleAutoInscription");
      sKeys.put(150, "typeEventText");
      sKeys.put(151, "unreadMessages");
      sKeys.put(152, "urlImage");
      sKeys.put(153, "validateResult");
      sKeys.put(154, "validationClick");
      sKeys.put(155, "viewModel");
      sKeys.put(156, "visitiblityDate");
      // Highest key, 157. An id above it, or a negative one, finds no entry, and
      // convertBrIdToString returns null.
      sKeys.put(157, "webClick");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: each key is the exact tag string a case
   * expects, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP turns into that
   * case's local index. A tag changed in one place and not the other makes getLayoutId return an
   * id whose binding then throws on its tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the 35 entries, one per layout; the capacity is only a starting size.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Keys follow the pattern "layout/" plus the layout name plus "_0", the same form used in
      // every case of getDataBinder.
      sKeys.put("layout/activity_create_match_0", com.pm.rrss.R.layout.activity_create_match);
      sKeys.put("layout/activity_filter_event_0", com.pm.rrss.R.layout.activity_filter_event);
      sKeys.put("layout/activity_players_public_private_match_0", com.pm.rrss.R.layout.activity_players_public_private_match);
      sKeys.put("layout/event_info_fragment_0", com.pm.rrss.R.layout.event_info_fragment);
      sKeys.put("layout/fragment_event_category_bottom_dialog_0", com.pm.rrss.R.layout.fragment_event_category_bottom_dialog);
      sKeys.put("layout/fragment_event_country_bottom_dialog_0", com.pm.rrss.R.layout.fragment_event_country_bottom_dialog);
      sKeys.put("layout/fragment_event_filter_0", com.pm.rrss.R.layout.fragment_event_filter);
      sKeys.put("layout/fragment_event_province_bottom_dialog_0", com.pm.rrss.R.layout.fragment_event_province_bottom_dialog);
      sKeys.put("layout/fragment_event_state_bottom_dialog_0", com.pm.rrss.R.layout.fragment_event_state_bottom_dialog);
      sKeys.put("layout/fragment_events_home_0", com.pm.rrss.R.layout.fragment_events_home);
      sKeys.put("layout/fragment_group_challenges_0", com.pm.rrss.R.layout.fragment_group_challenges);
      sKeys.put("layout/fragment_group_matches_0", com.pm.rrss.R.layout.fragment_group_matches);
      sKeys.put("layout/fragment_my_events_0", com.pm.rrss.R.layout.fragment_my_events);
      sKeys.put("layout/fragment_public_matches_filter_0", com.pm.rrss.R.layout.fragment_public_matches_filter);
      sKeys.put("layout/item_current_user_match_0", com.pm.rrss.R.layout.item_current_user_match);
      sKeys.put("layout/item_current_user_message_0", com.pm.rrss.R.layout.item_current_user_message);
      sKeys.put("layout/item_current_user_photo_0", com.pm.rrss.R.layout.item_current_user_photo);
      sKeys.put("layout/item_event_header_0", com.pm.rrss.R.layout.item_event_header);
      sKeys.put("layout/item_heading_text_0", com.pm.rrss.R.layout.item_heading_text);
      sKeys.put("layout/item_list_club_0", com.pm.rrss.R.layout.item_list_club);
      sKeys.put("layout/item_list_event_category_0", com.pm.rrss.R.layout.item_list_event_category);
      sKeys.put("layout/item_list_event_club_0", com.pm.rrss.R.layout.item_list_event_club);
      sKeys.put("layout/item_list_event_country_0", com.pm.rrss.R.layout.item_list_event_country);
      sKeys.put("layout/item_list_event_province_0", com.pm.rrss.R.layout.item_list_event_province);
      sKeys.put("layout/item_list_event_state_0", com.pm.rrss.R.layout.item_list_event_state);
      sKeys.put("layout/item_list_groups_0", com.pm.rrss.R.layout.item_list_groups);
      sKeys.put("layout/item_list_set_0", com.pm.rrss.R.layout.item_list_set);
      sKeys.put("layout/item_other_user_match_0", com.pm.rrss.R.layout.item_other_user_match);
      sKeys.put("layout/item_other_user_message_0", com.pm.rrss.R.layout.item_other_user_message);
      sKeys.put("layout/item_other_user_photo_0", com.pm.rrss.R.layout.item_other_user_photo);
      sKeys.put("layout/row_add_contact_0", com.pm.rrss.R.layout.row_add_contact);
      sKeys.put("layout/row_added_member_0", com.pm.rrss.R.layout.row_added_member);
      sKeys.put("layout/row_event_social_0", com.pm.rrss.R.layout.row_event_social);
      sKeys.put("layout/row_group_player_0", com.pm.rrss.R.layout.row_group_player);
      // Last of the 35 entries, matching local index 35 and the last case of the switch.
      sKeys.put("layout/row_private_match_player_0", com.pm.rrss.R.layout.row_private_match_player);
    }
  }
}
