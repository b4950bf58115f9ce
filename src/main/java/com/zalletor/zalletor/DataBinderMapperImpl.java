/*
 * Turns the root view of an inflated layout into the typed binding object for that layout, and
 * answers the reverse lookups the data binding runtime asks of a mapper. A resource layout id is
 * first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a small local number from 1 to 28, which
 * selects a switch case. That case checks the root view's tag string before it constructs the
 * matching binding class. InnerLayoutIdLookup holds the same pairing in the other direction, from
 * tag string to resource id, and InnerBrLookup maps numeric binding variable ids to their names.
 * All three tables are static and filled once in static initializers, so every instance shares
 * them and nothing in them changes afterwards.
 */
package com.zalletor.zalletor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalletor.zalletor.databinding.ActivityEvaluationBindingImpl;
import com.zalletor.zalletor.databinding.ActivityNewHomeBindingImpl;
import com.zalletor.zalletor.databinding.ActivitySplashBindingImpl;
import com.zalletor.zalletor.databinding.ActivityValidateAccountBindingImpl;
import com.zalletor.zalletor.databinding.AvailabilityDaysItemBindingImpl;
import com.zalletor.zalletor.databinding.FragmentBookingPreferencesBindingImpl;
import com.zalletor.zalletor.databinding.FragmentBottomBookingSocialDialogBindingImpl;
import com.zalletor.zalletor.databinding.FragmentEvaluationInfoBindingImpl;
import com.zalletor.zalletor.databinding.FragmentEvaluationResultBindingImpl;
import com.zalletor.zalletor.databinding.FragmentHomeBindingImpl;
import com.zalletor.zalletor.databinding.FragmentNewReservationClubsBindingImpl;
import com.zalletor.zalletor.databinding.FragmentNewReservationDatesBindingImpl;
import com.zalletor.zalletor.databinding.FragmentNewReservationDetailsBindingImpl;
import com.zalletor.zalletor.databinding.FragmentNewReservationMapBindingImpl;
import com.zalletor.zalletor.databinding.FragmentPolicyCancelationBindingImpl;
import com.zalletor.zalletor.databinding.FragmentReservationHistoryDetailBindingImpl;
import com.zalletor.zalletor.databinding.FragmentReservationsBindingImpl;
import com.zalletor.zalletor.databinding.FragmentTimerSelecterBindingImpl;
import com.zalletor.zalletor.databinding.ItemListBookingClubBindingImpl;
import com.zalletor.zalletor.databinding.ItemListClubSimpleBindingImpl;
import com.zalletor.zalletor.databinding.ItemListReservationBindingImpl;
import com.zalletor.zalletor.databinding.ItemListSportsBindingImpl;
import com.zalletor.zalletor.databinding.ItemListTimeBindingImpl;
import com.zalletor.zalletor.databinding.ItemProductReservationBindingImpl;
import com.zalletor.zalletor.databinding.ItemQuestionEvaluatorBindingImpl;
import com.zalletor.zalletor.databinding.ItemSocialGroupBindingImpl;
import com.zalletor.zalletor.databinding.ListItemReservationIncludeBindingImpl;
import com.zalletor.zalletor.databinding.RowMatchBookingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's 28 layouts. Unknown layout ids give null here rather than an error, and
 * collectDependencies names two further mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key, so 0
   * is kept to mean "not one of these layouts". Each constant must stay unique and positive, and
   * the value stored for each layout below must match the case label that builds its binding.
   */
  private static final int LAYOUT_ACTIVITYEVALUATION = 1;

  private static final int LAYOUT_ACTIVITYNEWHOME = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ACTIVITYVALIDATEACCOUNT = 4;

  private static final int LAYOUT_AVAILABILITYDAYSITEM = 5;

  private static final int LAYOUT_FRAGMENTBOOKINGPREFERENCES = 6;

  private static final int LAYOUT_FRAGMENTBOTTOMBOOKINGSOCIALDIALOG = 7;

  private static final int LAYOUT_FRAGMENTEVALUATIONINFO = 8;

  private static final int LAYOUT_FRAGMENTEVALUATIONRESULT = 9;

  private static final int LAYOUT_FRAGMENTHOME = 10;

  private static final int LAYOUT_FRAGMENTNEWRESERVATIONCLUBS = 11;

  private static final int LAYOUT_FRAGMENTNEWRESERVATIONDATES = 12;

  private static final int LAYOUT_FRAGMENTNEWRESERVATIONDETAILS = 13;

  private static final int LAYOUT_FRAGMENTNEWRESERVATIONMAP = 14;

  private static final int LAYOUT_FRAGMENTPOLICYCANCELATION = 15;

  private static final int LAYOUT_FRAGMENTRESERVATIONHISTORYDETAIL = 16;

  private static final int LAYOUT_FRAGMENTRESERVATIONS = 17;

  private static final int LAYOUT_FRAGMENTTIMERSELECTER = 18;

  private static final int LAYOUT_ITEMLISTBOOKINGCLUB = 19;

  private static final int LAYOUT_ITEMLISTCLUBSIMPLE = 20;

  private static final int LAYOUT_ITEMLISTRESERVATION = 21;

  private static final int LAYOUT_ITEMLISTSPORTS = 22;

  private static final int LAYOUT_ITEMLISTTIME = 23;

  private static final int LAYOUT_ITEMPRODUCTRESERVATION = 24;

  private static final int LAYOUT_ITEMQUESTIONEVALUATOR = 25;

  private static final int LAYOUT_ITEMSOCIALGROUP = 26;

  private static final int LAYOUT_LISTITEMRESERVATIONINCLUDE = 27;

  /**
   * The highest local number, 28, equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and the
   * entry count of InnerLayoutIdLookup. Adding a layout takes a new constant, a put in both lookup
   * tables and a switch case in getDataBinder.
   */
  private static final int LAYOUT_ROWMATCHBOOKING = 28;

  /**
   * Translates an R.layout resource id into the local number that the switch in getDataBinder
   * dispatches on. The initial capacity of 28 matches the number of entries put in the static
   * block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put pairs one layout resource with its constant. A layout left out here makes
    // getDataBinder return null for it even when a case for its constant exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluation, LAYOUT_ACTIVITYEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_home, LAYOUT_ACTIVITYNEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_validate_account, LAYOUT_ACTIVITYVALIDATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.availability_days_item, LAYOUT_AVAILABILITYDAYSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_preferences, LAYOUT_FRAGMENTBOOKINGPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_booking_social_dialog, LAYOUT_FRAGMENTBOTTOMBOOKINGSOCIALDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_info, LAYOUT_FRAGMENTEVALUATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_evaluation_result, LAYOUT_FRAGMENTEVALUATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_reservation_clubs, LAYOUT_FRAGMENTNEWRESERVATIONCLUBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_reservation_dates, LAYOUT_FRAGMENTNEWRESERVATIONDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_reservation_details, LAYOUT_FRAGMENTNEWRESERVATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_reservation_map, LAYOUT_FRAGMENTNEWRESERVATIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy_cancelation, LAYOUT_FRAGMENTPOLICYCANCELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservation_history_detail, LAYOUT_FRAGMENTRESERVATIONHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reservations, LAYOUT_FRAGMENTRESERVATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_selecter, LAYOUT_FRAGMENTTIMERSELECTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_booking_club, LAYOUT_ITEMLISTBOOKINGCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_club_simple, LAYOUT_ITEMLISTCLUBSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_reservation, LAYOUT_ITEMLISTRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_sports, LAYOUT_ITEMLISTSPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_time, LAYOUT_ITEMLISTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_reservation, LAYOUT_ITEMPRODUCTRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_evaluator, LAYOUT_ITEMQUESTIONEVALUATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_group, LAYOUT_ITEMSOCIALGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_reservation_include, LAYOUT_LISTITEMRESERVATIONINCLUDE);
    // This is the last of 28 puts, one for each constant from 1 to 28, so every case label in
    // getDataBinder can be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_match_booking, LAYOUT_ROWMATCHBOOKING);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. For example,
   * R.layout.fragment_home looks up 10, the tag must equal "layout/fragment_home_0", and a new
   * FragmentHomeBindingImpl is returned. Any layout id missing from the table returns null without
   * the tag being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent key yields 0 from SparseIntArray.get, and the next test treats that as an unknown
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so views of
      // other layouts are never required to carry one.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding class, so this
      // throws a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so control never falls from one case
      // into the next. All 28 constants have a case, so a known layout never reaches the final
      // return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEVALUATION: {
          // The literal's equals also rejects a tag that is not a String, which then goes to the
          // throw below. The "_0" suffix is part of the expected text, so a tag such as
          // "layout/activity_evaluation_1" is rejected as well.
          if ("layout/activity_evaluation_0".equals(tag)) {
            // The binding receives the component and the tagged root view, and each call
            // constructs a new binding object.
            return new ActivityEvaluationBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a mismatch between the inflated
          // view and the requested layout id can be traced.
          throw new IllegalArgumentException("The tag for activity_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWHOME: {
          if ("layout/activity_new_home_0".equals(tag)) {
            return new ActivityNewHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVALIDATEACCOUNT: {
          if ("layout/activity_validate_account_0".equals(tag)) {
            return new ActivityValidateAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_validate_account is invalid. Received: " + tag);
        }
        case  LAYOUT_AVAILABILITYDAYSITEM: {
          if ("layout/availability_days_item_0".equals(tag)) {
            return new AvailabilityDaysItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for availability_days_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKINGPREFERENCES: {
          if ("layout/fragment_booking_preferences_0".equals(tag)) {
            return new FragmentBookingPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMBOOKINGSOCIALDIALOG: {
          if ("layout/fragment_bottom_booking_social_dialog_0".equals(tag)) {
            return new FragmentBottomBookingSocialDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_booking_social_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVALUATIONINFO: {
          if ("layout/fragment_evaluation_info_0".equals(tag)) {
            return new FragmentEvaluationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evaluation_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVALUATIONRESULT: {
          if ("layout/fragment_evaluation_result_0".equals(tag)) {
            return new FragmentEvaluationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evaluation_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWRESERVATIONCLUBS: {
          if ("layout/fragment_new_reservation_clubs_0".equals(tag)) {
            return new FragmentNewReservationClubsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_reservation_clubs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWRESERVATIONDATES: {
          if ("layout/fragment_new_reservation_dates_0".equals(tag)) {
            return new FragmentNewReservationDatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_reservation_dates is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWRESERVATIONDETAILS: {
          if ("layout/fragment_new_reservation_details_0".equals(tag)) {
            return new FragmentNewReservationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_reservation_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWRESERVATIONMAP: {
          if ("layout/fragment_new_reservation_map_0".equals(tag)) {
            return new FragmentNewReservationMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_reservation_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICYCANCELATION: {
          if ("layout/fragment_policy_cancelation_0".equals(tag)) {
            return new FragmentPolicyCancelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy_cancelation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESERVATIONHISTORYDETAIL: {
          if ("layout/fragment_reservation_history_detail_0".equals(tag)) {
            return new FragmentReservationHistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reservation_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESERVATIONS: {
          if ("layout/fragment_reservations_0".equals(tag)) {
            return new FragmentReservationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reservations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMERSELECTER: {
          if ("layout/fragment_timer_selecter_0".equals(tag)) {
            return new FragmentTimerSelecterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timer_selecter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTBOOKINGCLUB: {
          if ("layout/item_list_booking_club_0".equals(tag)) {
            return new ItemListBookingClubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_booking_club is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTCLUBSIMPLE: {
          if ("layout/item_list_club_simple_0".equals(tag)) {
            return new ItemListClubSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_club_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTRESERVATION: {
          if ("layout/item_list_reservation_0".equals(tag)) {
            return new ItemListReservationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_reservation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTSPORTS: {
          if ("layout/item_list_sports_0".equals(tag)) {
            return new ItemListSportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_sports is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTTIME: {
          if ("layout/item_list_time_0".equals(tag)) {
            return new ItemListTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTRESERVATION: {
          if ("layout/item_product_reservation_0".equals(tag)) {
            return new ItemProductReservationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_reservation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONEVALUATOR: {
          if ("layout/item_question_evaluator_0".equals(tag)) {
            return new ItemQuestionEvaluatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_evaluator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOCIALGROUP: {
          if ("layout/item_social_group_0".equals(tag)) {
            return new ItemSocialGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_social_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRESERVATIONINCLUDE: {
          if ("layout/list_item_reservation_include_0".equals(tag)) {
            return new ListItemReservationIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_reservation_include is invalid. Received: " + tag);
        }
        // This is the final case and follows the same tag-then-construct pattern. A new layout
        // needs its own case with its constant, its "_0" tag literal and its binding class.
        case  LAYOUT_ROWMATCHBOOKING: {
          if ("layout/row_match_booking_0".equals(tag)) {
            return new RowMatchBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_match_booking is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. The null result tells the
    // caller that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Form for a layout whose root is given as several views. Traced case by case, it returns null
   * for a null or empty array, throws when a known layout's first view has no tag, and otherwise
   * returns null. It never constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is checked before views[0] is indexed, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view form, and 0 again means the layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries in views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This matches the single-view form, so a known layout with an untagged root fails the
        // same way whichever overload is called.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. Given "layout/item_list_time_0", it returns
   * R.layout.item_list_time. It returns 0 for a null tag or for any string not in
   * InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, and no null key is ever stored, so a lookup would find nothing;
    // either way a null tag ends as 0.
    if (tag == null) {
      return 0;
    }
    // The match is on the exact string, so any difference in case or suffix misses and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing entry is turned into
    // 0 before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id. For example, 155 gives "viewModel" and 0 gives
   * "_all". Ids outside 0 to 157 return null, because SparseArray.get returns null for absent
   * keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on: the androidx base adapters mapper and
   * com.pm.rrss.DataBinderMapperImpl. Every call builds a new list holding new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pm.rrss.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means, by Java's class initialization rules, that it is
   * filled on the first convertBrIdToString call rather than when DataBinderMapperImpl itself is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 158 matches the consecutive keys 0 through 157 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(158);

    static {
      // Each key returns exactly the string stored at it. Moving a name to another key changes the
      // id under which convertBrIdToString reports it.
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
      // Key 157 is the highest, one less than the capacity of 158, so every id from 0 to 157 has a
      // name.
      sKeys.put(157, "webClick");
    }
  }

  /**
   * Tag-to-resource-id table used only by getLayoutId. As with InnerBrLookup, nesting defers
   * filling it until getLayoutId first touches it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 28 equals the entry count. HashMap resizes once its size passes
     * capacity times the default load factor of 0.75, which is 21 here, so the table grows once
     * while it is being filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key must be the same literal that the matching case in getDataBinder compares
      // against. If a key differed, getLayoutId would accept a tag that getDataBinder rejects, or
      // the other way round.
      sKeys.put("layout/activity_evaluation_0", com.zalletor.zalletor.R.layout.activity_evaluation);
      sKeys.put("layout/activity_new_home_0", com.zalletor.zalletor.R.layout.activity_new_home);
      sKeys.put("layout/activity_splash_0", com.zalletor.zalletor.R.layout.activity_splash);
      sKeys.put("layout/activity_validate_account_0", com.zalletor.zalletor.R.layout.activity_validate_account);
      sKeys.put("layout/availability_days_item_0", com.zalletor.zalletor.R.layout.availability_days_item);
      sKeys.put("layout/fragment_booking_preferences_0", com.zalletor.zalletor.R.layout.fragment_booking_preferences);
      sKeys.put("layout/fragment_bottom_booking_social_dialog_0", com.zalletor.zalletor.R.layout.fragment_bottom_booking_social_dialog);
      sKeys.put("layout/fragment_evaluation_info_0", com.zalletor.zalletor.R.layout.fragment_evaluation_info);
      sKeys.put("layout/fragment_evaluation_result_0", com.zalletor.zalletor.R.layout.fragment_evaluation_result);
      sKeys.put("layout/fragment_home_0", com.zalletor.zalletor.R.layout.fragment_home);
      sKeys.put("layout/fragment_new_reservation_clubs_0", com.zalletor.zalletor.R.layout.fragment_new_reservation_clubs);
      sKeys.put("layout/fragment_new_reservation_dates_0", com.zalletor.zalletor.R.layout.fragment_new_reservation_dates);
      sKeys.put("layout/fragment_new_reservation_details_0", com.zalletor.zalletor.R.layout.fragment_new_reservation_details);
      sKeys.put("layout/fragment_new_reservation_map_0", com.zalletor.zalletor.R.layout.fragment_new_reservation_map);
      sKeys.put("layout/fragment_policy_cancelation_0", com.zalletor.zalletor.R.layout.fragment_policy_cancelation);
      sKeys.put("layout/fragment_reservation_history_detail_0", com.zalletor.zalletor.R.layout.fragment_reservation_history_detail);
      sKeys.put("layout/fragment_reservations_0", com.zalletor.zalletor.R.layout.fragment_reservations);
      sKeys.put("layout/fragment_timer_selecter_0", com.zalletor.zalletor.R.layout.fragment_timer_selecter);
      sKeys.put("layout/item_list_booking_club_0", com.zalletor.zalletor.R.layout.item_list_booking_club);
      sKeys.put("layout/item_list_club_simple_0", com.zalletor.zalletor.R.layout.item_list_club_simple);
      sKeys.put("layout/item_list_reservation_0", com.zalletor.zalletor.R.layout.item_list_reservation);
      sKeys.put("layout/item_list_sports_0", com.zalletor.zalletor.R.layout.item_list_sports);
      sKeys.put("layout/item_list_time_0", com.zalletor.zalletor.R.layout.item_list_time);
      sKeys.put("layout/item_product_reservation_0", com.zalletor.zalletor.R.layout.item_product_reservation);
      sKeys.put("layout/item_question_evaluator_0", com.zalletor.zalletor.R.layout.item_question_evaluator);
      sKeys.put("layout/item_social_group_0", com.zalletor.zalletor.R.layout.item_social_group);
      sKeys.put("layout/list_item_reservation_include_0", com.zalletor.zalletor.R.layout.list_item_reservation_include);
      // The entries here and in INTERNAL_LAYOUT_ID_LOOKUP cover the same 28 layouts, so every
      // resource id that getLayoutId returns also has a local number in getDataBinder.
      sKeys.put("layout/row_match_booking_0", com.zalletor.zalletor.R.layout.row_match_booking);
    }
  }
}
