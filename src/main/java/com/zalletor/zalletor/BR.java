/*
 * Gives each data-binding variable name used in layouts a fixed int ID, which binding classes and
 * callers pass to setVariable in place of the name. IDs run from 0 to 157 without gaps and follow
 * the names in character-code order, so inserting a name shifts every ID after it.
 */
package com.zalletor.zalletor;

/**
 * The fields are compile-time constants, so referencing classes get the number copied in when they
 * are built; every user must be rebuilt together whenever this list changes.
 */
public class BR {
  /**
   * ID 0 is reserved for "all properties", used when notifying that every bound property changed
   * rather than one named field.
   */
  public static final int _all = 0;

  /**
   * Upper-case names sort before all lower-case ones, so AddSets and RmSets take 1 and 2 ahead of
   * acceptButtonListener at 3.
   */
  public static final int AddSets = 1;

  public static final int RmSets = 2;

  public static final int acceptButtonListener = 3;

  public static final int addOnClick = 4;

  /**
   * addT1ClickListener and addT2ClickListener, like rmT1ClickListener and rmT2ClickListener at 95
   * and 96, are separate keys, so setting one listener leaves the other unset.
   */
  public static final int addT1ClickListener = 5;

  public static final int addT2ClickListener = 6;

  public static final int backClick = 7;

  public static final int backListener = 8;

  public static final int background = 9;

  public static final int bookClick = 10;

  public static final int cancelBookListener = 11;

  public static final int cancelButtonListener = 12;

  public static final int cancelationClick = 13;

  public static final int cancelationText = 14;

  public static final int category = 15;

  public static final int categoryClickListener = 16;

  public static final int changeDurationListener = 17;

  public static final int clickListener = 18;

  public static final int club = 19;

  public static final int confirmSets = 20;

  public static final int contact = 21;

  public static final int country = 22;

  public static final int countryClickListener = 23;

  public static final int courtOnClick = 24;

  public static final int coverOnClick = 25;

  public static final int createMatchClick = 26;

  public static final int createOpenMatchListener = 27;

  public static final int date = 28;

  public static final int dateClick = 29;

  public static final int dateFromClickListener = 30;

  public static final int dateMatch = 31;

  public static final int dateMessage = 32;

  public static final int dateToClickListener = 33;

  public static final int dayNumber = 34;

  public static final int dayText = 35;

  public static final int deleteSeleccion = 36;

  public static final int distance = 37;

  public static final int doneListener = 38;

  public static final int emailClick = 39;

  public static final int event = 40;

  public static final int eventEx = 41;

  public static final int favouriteClick = 42;

  public static final int finishListener = 43;

  public static final int goToAddressClick = 44;

  public static final int goToMatch = 45;

  public static final int group = 46;

  public static final int hideEditButtons = 47;

  public static final int history = 48;

  public static final int imgUrl = 49;

  /**
   * The is-prefixed IDs from 50 to 58 carry no type themselves; setVariable takes an Object, and
   * the layout declaring the variable decides what the value must be.
   */
  public static final int isCancelable = 50;

  public static final int isDarkMode = 51;

  public static final int isFinished = 52;

  public static final int isOnlyMine = 53;

  public static final int isOpen = 54;

  public static final int isPublicMatch = 55;

  public static final int isSearching = 56;

  public static final int isSearchingPM = 57;

  public static final int isSelected = 58;

  public static final int lastMessageTimeAgo = 59;

  public static final int lessOnClick = 60;

  public static final int location = 61;

  public static final int locationClick = 62;

  public static final int matchDate = 63;

  public static final int matchHour = 64;

  public static final int matchTime = 65;

  public static final int message = 66;

  public static final int monthText = 67;

  public static final int myClubsClick = 68;

  public static final int name = 69;

  public static final int nameTitle = 70;

  public static final int nearClick = 71;

  public static final int nextListener = 72;

  public static final int noResult = 73;

  public static final int noResultSubtitle = 74;

  public static final int noResultTitle = 75;

  public static final int noTime = 76;

  public static final int onBookCourtClick = 77;

  public static final int onFilterListener = 78;

  public static final int onNextBookClick = 79;

  public static final int onOldBookClick = 80;

  public static final int onSliderTouchListener = 81;

  public static final int onSportClick = 82;

  public static final int phoneClick = 83;

  public static final int player = 84;

  public static final int position = 85;

  public static final int previousListener = 86;

  public static final int prices = 87;

  public static final int product = 88;

  public static final int province = 89;

  public static final int provinceClickListener = 90;

  public static final int question = 91;

  public static final int questionTestModel = 92;

  public static final int removeLinkMatch = 93;

  public static final int retryClick = 94;

  public static final int rmT1ClickListener = 95;

  public static final int rmT2ClickListener = 96;

  public static final int searchHint = 97;

  public static final int selLocationClick = 98;

  public static final int selectChallengeListener = 99;

  public static final int selectCityClickListener = 100;

  public static final int selectClubClickListener = 101;

  public static final int selectDate = 102;

  public static final int selectListener = 103;

  public static final int selectMatchListener = 104;

  public static final int selectOnClick = 105;

  public static final int selectRow = 106;

  public static final int selectedCategory = 107;

  public static final int selectedCountry = 108;

  public static final int selectedProvince = 109;

  public static final int selectedState = 110;

  public static final int selectedTime = 111;

  /**
   * IDs are unique across all layouts, so a name such as set reuses ID 112 in every layout that
   * declares it, whatever that variable holds there.
   */
  public static final int set = 112;

  public static final int showClubPanelClick = 113;

  public static final int showDeleteButton = 114;

  public static final int showEditButtons = 115;

  public static final int showLocationPanelClick = 116;

  public static final int showType = 117;

  public static final int siglaChallengedText = 118;

  public static final int siglaCurrentPlayerText = 119;

  public static final int siglaCurrentText = 120;

  public static final int siglaPartnerChallengerText = 121;

  public static final int siglaPartnerText = 122;

  public static final int skipListener = 123;

  public static final int sport = 124;

  public static final int state = 125;

  public static final int stateClickListener = 126;

  public static final int stateText = 127;

  public static final int statusBorder = 128;

  public static final int statusGeneralBackground = 129;

  public static final int statusText = 130;

  public static final int subTitle = 131;

  public static final int switchOnClick = 132;

  /**
   * The eight team player-name IDs, 133 to 140, are consecutive only because the names sort
   * together; code must not compute one from another by adding offsets.
   */
  public static final int team1FirstPlayerName = 133;

  public static final int team1PartnerName = 134;

  public static final int team1SecondPlayerName = 135;

  public static final int team1UserName = 136;

  public static final int team2FirstPlayerName = 137;

  public static final int team2PartnerName = 138;

  public static final int team2SecondPlayerName = 139;

  public static final int team2UserName = 140;

  public static final int text = 141;

  public static final int textNoTime = 142;

  public static final int textTitle = 143;

  public static final int time = 144;

  public static final int timeClick = 145;

  public static final int title = 146;

  public static final int todayClick = 147;

  public static final int tomorrowClick = 148;

  public static final int toogleAutoInscription = 149;

  public static final int typeEventText = 150;

  public static final int unreadMessages = 151;

  public static final int urlImage = 152;

  public static final int validateResult = 153;

  public static final int validationClick = 154;

  /**
   * setVariable(BR.viewModel, value) on a binding whose layout lacks this variable returns false
   * instead of throwing, so a misspelled or missing variable fails silently.
   */
  public static final int viewModel = 155;

  public static final int visitiblityDate = 156;

  /**
   * The highest ID, giving 158 IDs counting from 0; binding classes switch on these values, so
   * they must stay distinct.
   */
  public static final int webClick = 157;
}
