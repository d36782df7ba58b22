/*
 * Maps the app's layout resources to the data binding classes that bind them, so the data binding
 * library can build a binding object for an inflated view. A resource id is first turned into a
 * small private number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that
 * number, checks the root view's tag against the one string each layout expects, and constructs
 * the matching binding class. getLayoutId runs the other way, from a tag string to a resource id,
 * and convertBrIdToString turns a numeric binding-variable id into its name. The outer table is
 * filled when the class loads, while the two nested holder classes fill their tables only when
 * getLayoutId or convertBrIdToString first reads them.
 */
package co.galtefen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.galtefen.databinding.ActivityForgotPasswordBindingImpl;
import co.galtefen.databinding.ActivityMediaBindingImpl;
import co.galtefen.databinding.ActivityQrScannerBindingImpl;
import co.galtefen.databinding.AutocompleteListItemBindingImpl;
import co.galtefen.databinding.CallFragmentNewBindingImpl;
import co.galtefen.databinding.ChatBlockContactsBindingImpl;
import co.galtefen.databinding.ChatGroupsLayoutBindingImpl;
import co.galtefen.databinding.ChatGroupsNewRequestsLayoutBindingImpl;
import co.galtefen.databinding.ChatLayoutBindingImpl;
import co.galtefen.databinding.ChatLiftViewBindingImpl;
import co.galtefen.databinding.ChatToolbarBindingImpl;
import co.galtefen.databinding.ChatToolbarTitleViewLayoutBindingImpl;
import co.galtefen.databinding.ChatUserNewRequestLayoutBindingImpl;
import co.galtefen.databinding.CountdownViewLayoutManagerBindingImpl;
import co.galtefen.databinding.DayAgendaFragmentLayoutStandaloneBindingImpl;
import co.galtefen.databinding.DialogAutocompleteFiltersBindingImpl;
import co.galtefen.databinding.DialogDeleteMessageAlertBindingImpl;
import co.galtefen.databinding.DialogFragmentMeridianPushBindingImpl;
import co.galtefen.databinding.DialogSelectCalendarActivityBindingImpl;
import co.galtefen.databinding.DialogSelectDataLanguageBindingImpl;
import co.galtefen.databinding.DialogToolbarOverflowBindingImpl;
import co.galtefen.databinding.DlgIncomeCallBindingImpl;
import co.galtefen.databinding.FormViewCalendarActivityButtonBindingImpl;
import co.galtefen.databinding.FormViewChatActivityBindingImpl;
import co.galtefen.databinding.FormViewHtmlContentBindingImpl;
import co.galtefen.databinding.FormViewListItemBindingImpl;
import co.galtefen.databinding.FormViewListItemEditableBindingImpl;
import co.galtefen.databinding.FormViewListTypeBindingImpl;
import co.galtefen.databinding.FormViewPersonHeaderBindingImpl;
import co.galtefen.databinding.FormViewRadioControlBindingImpl;
import co.galtefen.databinding.FormViewRatingEditBindingImpl;
import co.galtefen.databinding.FormViewRatingsDisplayBindingImpl;
import co.galtefen.databinding.FormViewStaticTextBindingImpl;
import co.galtefen.databinding.FormViewTextBindingImpl;
import co.galtefen.databinding.FormViewTimeframeBindingImpl;
import co.galtefen.databinding.FormViewToggleBindingImpl;
import co.galtefen.databinding.FragmentCallAudioGroupBindingImpl;
import co.galtefen.databinding.FragmentCallAudioPrivateBindingImpl;
import co.galtefen.databinding.FragmentCallBindingImpl;
import co.galtefen.databinding.FragmentCallVideoGroupBindingImpl;
import co.galtefen.databinding.FragmentCallVideoPrivateBindingImpl;
import co.galtefen.databinding.FragmentConfirmSignUpBindingImpl;
import co.galtefen.databinding.FragmentContainerChatBindingImpl;
import co.galtefen.databinding.FragmentLoginBindingImpl;
import co.galtefen.databinding.FragmentMeridianMapContainerBindingImpl;
import co.galtefen.databinding.FragmentPasswordBindingImpl;
import co.galtefen.databinding.FragmentSignupBindingImpl;
import co.galtefen.databinding.FragmentTableFormBindingImpl;
import co.galtefen.databinding.FragmentTermsAndCondsBindingImpl;
import co.galtefen.databinding.FragmentTermsCloseBindingImpl;
import co.galtefen.databinding.FragmentTermsOpenBindingImpl;
import co.galtefen.databinding.FragmentTermsOpenPassBindingImpl;
import co.galtefen.databinding.FragmentTopMenuBindingImpl;
import co.galtefen.databinding.FragmentYearsBindingImpl;
import co.galtefen.databinding.ItemAdHtmlContentBindingImpl;
import co.galtefen.databinding.ItemAdSpaceDiscussionBoardWidgetBindingImpl;
import co.galtefen.databinding.ItemAdStructuredListBindingImpl;
import co.galtefen.databinding.ItemAdStructuredTableBindingImpl;
import co.galtefen.databinding.ItemAgendaEventDetailsBindingImpl;
import co.galtefen.databinding.ItemAgendaGoingActionBindingImpl;
import co.galtefen.databinding.ItemAgendaRootBindingImpl;
import co.galtefen.databinding.ItemAgendaScrollingContainerBindingImpl;
import co.galtefen.databinding.ItemAgendaThreadDescriptionBindingImpl;
import co.galtefen.databinding.ItemAgendaThreadTabBindingImpl;
import co.galtefen.databinding.ItemBottomMenuBindingImpl;
import co.galtefen.databinding.ItemBrandListBindingImpl;
import co.galtefen.databinding.ItemCalendarActionOverflowItemBindingImpl;
import co.galtefen.databinding.ItemCallParticipantBindingImpl;
import co.galtefen.databinding.ItemCarouselBindingImpl;
import co.galtefen.databinding.ItemCarouselDefaultIndicatorBindingImpl;
import co.galtefen.databinding.ItemCarouselDotsIndicatorBindingImpl;
import co.galtefen.databinding.ItemCarouselImageItemBindingImpl;
import co.galtefen.databinding.ItemCarouselTextItemBindingImpl;
import co.galtefen.databinding.ItemChatAttachmentBindingImpl;
import co.galtefen.databinding.ItemChatFilterNetworkAllBindingImpl;
import co.galtefen.databinding.ItemChatFilterNetworkSpecificBindingImpl;
import co.galtefen.databinding.ItemChatMessageContextMenuBindingImpl;
import co.galtefen.databinding.ItemDataLanguageBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedChildVideoBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFlatFeedRootVideoBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFocusedBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardFocusedRootBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredRootVideoBindingImpl;
import co.galtefen.databinding.ItemDiscussionBoardStructuredVideoBindingImpl;
import co.galtefen.databinding.ItemDropdownMenuBindingImpl;
import co.galtefen.databinding.ItemEmptyStateBindingImpl;
import co.galtefen.databinding.ItemEndlessDefaultMoreBindingImpl;
import co.galtefen.databinding.ItemEndlessFieldErrorMoreBindingImpl;
import co.galtefen.databinding.ItemFileListBindingImpl;
import co.galtefen.databinding.ItemFilterBindingImpl;
import co.galtefen.databinding.ItemFilterContainerBindingImpl;
import co.galtefen.databinding.ItemFilterListBindingImpl;
import co.galtefen.databinding.ItemFiltersFilterBindingImpl;
import co.galtefen.databinding.ItemFiltersListItemBindingImpl;
import co.galtefen.databinding.ItemFocusedChatAttachmentBindingImpl;
import co.galtefen.databinding.ItemGroupVideoCallerViewBindingImpl;
import co.galtefen.databinding.ItemHierarchyViewHolderBindingImpl;
import co.galtefen.databinding.ItemIconicSelectionBindingImpl;
import co.galtefen.databinding.ItemImageAdIdeaBindingImpl;
import co.galtefen.databinding.ItemListAgendaCalendarAllBindingImpl;
import co.galtefen.databinding.ItemListAgendaCalendarDayBindingImpl;
import co.galtefen.databinding.ItemListItemBindingImpl;
import co.galtefen.databinding.ItemMediaListBindingImpl;
import co.galtefen.databinding.ItemMediaVideoExoPlayerBindingImpl;
import co.galtefen.databinding.ItemMosaicBannerBindingImpl;
import co.galtefen.databinding.ItemMosaicHorizontalBindingImpl;
import co.galtefen.databinding.ItemMosaicItemBindingImpl;
import co.galtefen.databinding.ItemMosaicLinksItemBindingImpl;
import co.galtefen.databinding.ItemMosaicMenuOverflowItemBindingImpl;
import co.galtefen.databinding.ItemMosaicSimpleItemBindingImpl;
import co.galtefen.databinding.ItemMosaicVerticalBindingImpl;
import co.galtefen.databinding.ItemMultilevelAgendaChildBindingImpl;
import co.galtefen.databinding.ItemSideMenuBindingImpl;
import co.galtefen.databinding.ItemSideMenuTitleBindingImpl;
import co.galtefen.databinding.ItemSpeakerBindingImpl;
import co.galtefen.databinding.ItemStructuredListBindingImpl;
import co.galtefen.databinding.ItemStructuredTreeViewHolderBindingImpl;
import co.galtefen.databinding.ItemTableContainerBindingImpl;
import co.galtefen.databinding.ItemToolbarMenuOverflowBindingImpl;
import co.galtefen.databinding.ItemTopMenuBindingImpl;
import co.galtefen.databinding.ItemTwoLevelsAgendaChildBindingImpl;
import co.galtefen.databinding.LayoutActivityButtonFormViewBindingImpl;
import co.galtefen.databinding.LayoutBottomMenuLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutEmptyMessageLayoutMessageBindingImpl;
import co.galtefen.databinding.LayoutFileFormViewBindingImpl;
import co.galtefen.databinding.LayoutFiltersLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutFormToolabrViewBindingImpl;
import co.galtefen.databinding.LayoutImageToolbarViewBindingImpl;
import co.galtefen.databinding.LayoutListLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutMapLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutMeridianMapLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutNoEventsBindingImpl;
import co.galtefen.databinding.LayoutNoEventsSmallBindingImpl;
import co.galtefen.databinding.LayoutQrCodeButtonFormViewBindingImpl;
import co.galtefen.databinding.LayoutRolloutFormViewBindingImpl;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutTextToolbarViewBindingImpl;
import co.galtefen.databinding.LayoutTitleToolbarViewBindingImpl;
import co.galtefen.databinding.LayoutToolbarLanguageViewBindingImpl;
import co.galtefen.databinding.LayoutToolbarLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutTopMenuLayoutManagerBindingImpl;
import co.galtefen.databinding.LayoutWebViewManagerBindingImpl;
import co.galtefen.databinding.LayoutZoomableLayoutManagerBindingImpl;
import co.galtefen.databinding.LocationFormViewBindingImpl;
import co.galtefen.databinding.MixedTypeItemBindingImpl;
import co.galtefen.databinding.PickerFormViewTextBindingImpl;
import co.galtefen.databinding.SearchBarLayoutBindingImpl;
import co.galtefen.databinding.SheetFiltersBindingImpl;
import co.galtefen.databinding.SideMenuBindingImpl;
import co.galtefen.databinding.TextTypeItemBindingImpl;
import co.galtefen.databinding.ViewMoreListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method reads only static tables, so an instance holds no state of its own and answers the
 * same way on every call. Input it does not know gives null from getDataBinder and
 * convertBrIdToString, or 0 from getLayoutId, rather than an exception. Only a layout it does
 * know, paired with a missing or wrong tag, makes it throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key
   * and getDataBinder treats only a result above 0 as a hit. A constant set to 0 would look
   * exactly like an unknown layout, so its binding would never be built and the call would quietly
   * return null.
   */
  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 1;

  /**
   * These values are private and only compared with each other inside this class: they are stored
   * in INTERNAL_LAYOUT_ID_LOOKUP and matched by the switch labels. So they must be unique and
   * positive, but they need not match resource ids and need not stay the same between builds. Two
   * case labels with the same value would stop the class from compiling.
   */
  private static final int LAYOUT_ACTIVITYMEDIA = 2;

  /**
   * The constants follow the alphabetical order of the layout file names and rise by one each, so
   * this list, the put calls, the switch cases and the tag map can be checked against each other
   * line by line. The three activity_ layouts take 1 to 3.
   */
  private static final int LAYOUT_ACTIVITYQRSCANNER = 3;

  /**
   * autocomplete_list_item takes 4. It is one of four list-item layouts with separate numbers; the
   * others are form_view_list_item at 26, item_list_item at 106 and view_more_list_item at 155.
   * Each has its own tag, so a view inflated from one of them is never accepted under another's
   * id.
   */
  private static final int LAYOUT_AUTOCOMPLETELISTITEM = 4;

  /**
   * call_fragment_new (5) is a different layout from fragment_call (37), even though the names
   * share words. Their numbers, tags and binding classes are all separate.
   */
  private static final int LAYOUT_CALLFRAGMENTNEW = 5;

  /**
   * The chat_ group runs from 6 to 13. Its members are placed by full file name, so
   * chat_groups_layout comes before chat_groups_new_requests_layout, and chat_toolbar before
   * chat_toolbar_title_view_layout.
   */
  private static final int LAYOUT_CHATBLOCKCONTACTS = 6;

  private static final int LAYOUT_CHATGROUPSLAYOUT = 7;

  private static final int LAYOUT_CHATGROUPSNEWREQUESTSLAYOUT = 8;

  /**
   * chat_layout is 9. The lookup table maps R.layout.chat_layout to this value, and the case
   * labelled LAYOUT_CHATLAYOUT in getDataBinder then expects the tag "layout/chat_layout_0".
   */
  private static final int LAYOUT_CHATLAYOUT = 9;

  private static final int LAYOUT_CHATLIFTVIEW = 10;

  private static final int LAYOUT_CHATTOOLBAR = 11;

  private static final int LAYOUT_CHATTOOLBARTITLEVIEWLAYOUT = 12;

  private static final int LAYOUT_CHATUSERNEWREQUESTLAYOUT = 13;

  /**
   * countdown_view_layout_manager takes 14 and day_agenda_fragment_layout_standalone takes 15.
   * These two single layouts sit between the chat_ and dialog_ groups because of where their names
   * fall in the alphabet.
   */
  private static final int LAYOUT_COUNTDOWNVIEWLAYOUTMANAGER = 14;

  private static final int LAYOUT_DAYAGENDAFRAGMENTLAYOUTSTANDALONE = 15;

  /**
   * The dialog_ group runs from 16 to 21. dlg_income_call follows it at 22 because "dlg" sorts
   * after "dialog".
   */
  private static final int LAYOUT_DIALOGAUTOCOMPLETEFILTERS = 16;

  private static final int LAYOUT_DIALOGDELETEMESSAGEALERT = 17;

  private static final int LAYOUT_DIALOGFRAGMENTMERIDIANPUSH = 18;

  private static final int LAYOUT_DIALOGSELECTCALENDARACTIVITY = 19;

  private static final int LAYOUT_DIALOGSELECTDATALANGUAGE = 20;

  private static final int LAYOUT_DIALOGTOOLBAROVERFLOW = 21;

  private static final int LAYOUT_DLGINCOMECALL = 22;

  /**
   * The form_view_ layouts run from 23 to 36. Several differ only by a suffix, such as list_item
   * (26) and list_item_editable (27), or rating_edit (31) and ratings_display (32). They are still
   * told apart, because each tag is compared as a whole string.
   */
  private static final int LAYOUT_FORMVIEWCALENDARACTIVITYBUTTON = 23;

  private static final int LAYOUT_FORMVIEWCHATACTIVITY = 24;

  private static final int LAYOUT_FORMVIEWHTMLCONTENT = 25;

  private static final int LAYOUT_FORMVIEWLISTITEM = 26;

  private static final int LAYOUT_FORMVIEWLISTITEMEDITABLE = 27;

  private static final int LAYOUT_FORMVIEWLISTTYPE = 28;

  private static final int LAYOUT_FORMVIEWPERSONHEADER = 29;

  private static final int LAYOUT_FORMVIEWRADIOCONTROL = 30;

  private static final int LAYOUT_FORMVIEWRATINGEDIT = 31;

  private static final int LAYOUT_FORMVIEWRATINGSDISPLAY = 32;

  private static final int LAYOUT_FORMVIEWSTATICTEXT = 33;

  private static final int LAYOUT_FORMVIEWTEXT = 34;

  private static final int LAYOUT_FORMVIEWTIMEFRAME = 35;

  private static final int LAYOUT_FORMVIEWTOGGLE = 36;

  /**
   * The fragment_ group runs from 37 to 54, starting with fragment_call at 37. The four call
   * variants follow at 38 to 41, in the order audio_group, audio_private, video_group,
   * video_private.
   */
  private static final int LAYOUT_FRAGMENTCALL = 37;

  private static final int LAYOUT_FRAGMENTCALLAUDIOGROUP = 38;

  private static final int LAYOUT_FRAGMENTCALLAUDIOPRIVATE = 39;

  private static final int LAYOUT_FRAGMENTCALLVIDEOGROUP = 40;

  private static final int LAYOUT_FRAGMENTCALLVIDEOPRIVATE = 41;

  private static final int LAYOUT_FRAGMENTCONFIRMSIGNUP = 42;

  private static final int LAYOUT_FRAGMENTCONTAINERCHAT = 43;

  private static final int LAYOUT_FRAGMENTLOGIN = 44;

  private static final int LAYOUT_FRAGMENTMERIDIANMAPCONTAINER = 45;

  private static final int LAYOUT_FRAGMENTPASSWORD = 46;

  private static final int LAYOUT_FRAGMENTSIGNUP = 47;

  private static final int LAYOUT_FRAGMENTTABLEFORM = 48;

  private static final int LAYOUT_FRAGMENTTERMSANDCONDS = 49;

  private static final int LAYOUT_FRAGMENTTERMSCLOSE = 50;

  private static final int LAYOUT_FRAGMENTTERMSOPEN = 51;

  private static final int LAYOUT_FRAGMENTTERMSOPENPASS = 52;

  private static final int LAYOUT_FRAGMENTTOPMENU = 53;

  private static final int LAYOUT_FRAGMENTYEARS = 54;

  /**
   * The item_ group is the largest, running from 55 (item_ad_html_content) to 125
   * (item_two_levels_agenda_child). It covers 71 layouts.
   */
  private static final int LAYOUT_ITEMADHTMLCONTENT = 55;

  private static final int LAYOUT_ITEMADSPACEDISCUSSIONBOARDWIDGET = 56;

  private static final int LAYOUT_ITEMADSTRUCTUREDLIST = 57;

  private static final int LAYOUT_ITEMADSTRUCTUREDTABLE = 58;

  private static final int LAYOUT_ITEMAGENDAEVENTDETAILS = 59;

  private static final int LAYOUT_ITEMAGENDAGOINGACTION = 60;

  private static final int LAYOUT_ITEMAGENDAROOT = 61;

  private static final int LAYOUT_ITEMAGENDASCROLLINGCONTAINER = 62;

  private static final int LAYOUT_ITEMAGENDATHREADDESCRIPTION = 63;

  private static final int LAYOUT_ITEMAGENDATHREADTAB = 64;

  private static final int LAYOUT_ITEMBOTTOMMENU = 65;

  private static final int LAYOUT_ITEMBRANDLIST = 66;

  private static final int LAYOUT_ITEMCALENDARACTIONOVERFLOWITEM = 67;

  private static final int LAYOUT_ITEMCALLPARTICIPANT = 68;

  private static final int LAYOUT_ITEMCAROUSEL = 69;

  private static final int LAYOUT_ITEMCAROUSELDEFAULTINDICATOR = 70;

  private static final int LAYOUT_ITEMCAROUSELDOTSINDICATOR = 71;

  private static final int LAYOUT_ITEMCAROUSELIMAGEITEM = 72;

  private static final int LAYOUT_ITEMCAROUSELTEXTITEM = 73;

  private static final int LAYOUT_ITEMCHATATTACHMENT = 74;

  private static final int LAYOUT_ITEMCHATFILTERNETWORKALL = 75;

  private static final int LAYOUT_ITEMCHATFILTERNETWORKSPECIFIC = 76;

  private static final int LAYOUT_ITEMCHATMESSAGECONTEXTMENU = 77;

  private static final int LAYOUT_ITEMDATALANGUAGE = 78;

  /**
   * The ten item_discussion_board_ layouts take 79 to 88. Each plain layout and its _video variant
   * get neighbouring numbers, for example flat_feed_child at 79 and flat_feed_child_video at 80.
   */
  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILD = 79;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILDVIDEO = 80;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOT = 81;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOTVIDEO = 82;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFOCUSED = 83;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDFOCUSEDROOT = 84;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTURED = 85;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOT = 86;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOTVIDEO = 87;

  private static final int LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDVIDEO = 88;

  private static final int LAYOUT_ITEMDROPDOWNMENU = 89;

  private static final int LAYOUT_ITEMEMPTYSTATE = 90;

  private static final int LAYOUT_ITEMENDLESSDEFAULTMORE = 91;

  private static final int LAYOUT_ITEMENDLESSFIELDERRORMORE = 92;

  private static final int LAYOUT_ITEMFILELIST = 93;

  private static final int LAYOUT_ITEMFILTER = 94;

  private static final int LAYOUT_ITEMFILTERCONTAINER = 95;

  private static final int LAYOUT_ITEMFILTERLIST = 96;

  private static final int LAYOUT_ITEMFILTERSFILTER = 97;

  private static final int LAYOUT_ITEMFILTERSLISTITEM = 98;

  private static final int LAYOUT_ITEMFOCUSEDCHATATTACHMENT = 99;

  private static final int LAYOUT_ITEMGROUPVIDEOCALLERVIEW = 100;

  private static final int LAYOUT_ITEMHIERARCHYVIEWHOLDER = 101;

  private static final int LAYOUT_ITEMICONICSELECTION = 102;

  private static final int LAYOUT_ITEMIMAGEADIDEA = 103;

  private static final int LAYOUT_ITEMLISTAGENDACALENDARALL = 104;

  private static final int LAYOUT_ITEMLISTAGENDACALENDARDAY = 105;

  private static final int LAYOUT_ITEMLISTITEM = 106;

  private static final int LAYOUT_ITEMMEDIALIST = 107;

  private static final int LAYOUT_ITEMMEDIAVIDEOEXOPLAYER = 108;

  private static final int LAYOUT_ITEMMOSAICBANNER = 109;

  private static final int LAYOUT_ITEMMOSAICHORIZONTAL = 110;

  private static final int LAYOUT_ITEMMOSAICITEM = 111;

  private static final int LAYOUT_ITEMMOSAICLINKSITEM = 112;

  private static final int LAYOUT_ITEMMOSAICMENUOVERFLOWITEM = 113;

  private static final int LAYOUT_ITEMMOSAICSIMPLEITEM = 114;

  private static final int LAYOUT_ITEMMOSAICVERTICAL = 115;

  private static final int LAYOUT_ITEMMULTILEVELAGENDACHILD = 116;

  private static final int LAYOUT_ITEMSIDEMENU = 117;

  private static final int LAYOUT_ITEMSIDEMENUTITLE = 118;

  private static final int LAYOUT_ITEMSPEAKER = 119;

  private static final int LAYOUT_ITEMSTRUCTUREDLIST = 120;

  private static final int LAYOUT_ITEMSTRUCTUREDTREEVIEWHOLDER = 121;

  private static final int LAYOUT_ITEMTABLECONTAINER = 122;

  private static final int LAYOUT_ITEMTOOLBARMENUOVERFLOW = 123;

  private static final int LAYOUT_ITEMTOPMENU = 124;

  private static final int LAYOUT_ITEMTWOLEVELSAGENDACHILD = 125;

  /**
   * The layout_-prefixed files run from 126 to 147. Their constants repeat the word, as in
   * LAYOUT_LAYOUTACTIVITYBUTTONFORMVIEW, because the prefix LAYOUT_ is added in front of the whole
   * file name with its underscores removed.
   */
  private static final int LAYOUT_LAYOUTACTIVITYBUTTONFORMVIEW = 126;

  private static final int LAYOUT_LAYOUTBOTTOMMENULAYOUTMANAGER = 127;

  private static final int LAYOUT_LAYOUTEMPTYMESSAGELAYOUTMESSAGE = 128;

  private static final int LAYOUT_LAYOUTFILEFORMVIEW = 129;

  private static final int LAYOUT_LAYOUTFILTERSLAYOUTMANAGER = 130;

  /**
   * The constant keeps the file name's spelling, layout_form_toolabr_view. The tag string and the
   * binding class name use that same spelling, so all three must be changed together if any one
   * is.
   */
  private static final int LAYOUT_LAYOUTFORMTOOLABRVIEW = 131;

  private static final int LAYOUT_LAYOUTIMAGETOOLBARVIEW = 132;

  private static final int LAYOUT_LAYOUTLISTLAYOUTMANAGER = 133;

  private static final int LAYOUT_LAYOUTMAPLAYOUTMANAGER = 134;

  private static final int LAYOUT_LAYOUTMERIDIANMAPLAYOUTMANAGER = 135;

  private static final int LAYOUT_LAYOUTNOEVENTS = 136;

  private static final int LAYOUT_LAYOUTNOEVENTSSMALL = 137;

  private static final int LAYOUT_LAYOUTQRCODEBUTTONFORMVIEW = 138;

  private static final int LAYOUT_LAYOUTROLLOUTFORMVIEW = 139;

  private static final int LAYOUT_LAYOUTSEARCHVIEWLAYOUTMANAGER = 140;

  private static final int LAYOUT_LAYOUTTEXTTOOLBARVIEW = 141;

  private static final int LAYOUT_LAYOUTTITLETOOLBARVIEW = 142;

  private static final int LAYOUT_LAYOUTTOOLBARLANGUAGEVIEW = 143;

  private static final int LAYOUT_LAYOUTTOOLBARLAYOUTMANAGER = 144;

  private static final int LAYOUT_LAYOUTTOPMENULAYOUTMANAGER = 145;

  private static final int LAYOUT_LAYOUTWEBVIEWMANAGER = 146;

  private static final int LAYOUT_LAYOUTZOOMABLELAYOUTMANAGER = 147;

  /**
   * From 148 to 155 come the remaining single layouts, in name order: location_form_view,
   * mixed_type_item, picker_form_view_text, search_bar_layout, sheet_filters, side_menu,
   * text_type_item and view_more_list_item.
   */
  private static final int LAYOUT_LOCATIONFORMVIEW = 148;

  private static final int LAYOUT_MIXEDTYPEITEM = 149;

  private static final int LAYOUT_PICKERFORMVIEWTEXT = 150;

  /**
   * search_bar_layout (151) is the only layout handled by both getDataBinder overloads. Its
   * binding class is built from an array of views, and the single-view overload wraps its one view
   * into such an array.
   */
  private static final int LAYOUT_SEARCHBARLAYOUT = 151;

  private static final int LAYOUT_SHEETFILTERS = 152;

  private static final int LAYOUT_SIDEMENU = 153;

  private static final int LAYOUT_TEXTTYPEITEM = 154;

  /**
   * 155 is the highest number and equals the count of layouts. A new layout needs a constant here,
   * a put in the static block, a case in getDataBinder and an entry in InnerLayoutIdLookup, all
   * using the same tag string. Leaving out any one of them breaks a different path: a missing put
   * makes getDataBinder return null, and a missing map entry makes getLayoutId return 0.
   */
  private static final int LAYOUT_VIEWMORELISTITEM = 155;

  /**
   * The table is sized for 155 entries, one for each constant, so filling it below should not need
   * to grow its arrays. Keys are R.layout resource ids and values are the local numbers 1 to 155.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so each getDataBinder
   * call performs a logarithmic search before it reaches the switch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(155);

  static {
    // This block runs once, when the class is initialised, which happens before any getDataBinder
    // call can read the table. Each put pairs a layout resource with the constant of the same
    // name. A layout left out here makes getDataBinder return null even though its switch case
    // exists, because the lookup yields 0 and the switch is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.activity_media, LAYOUT_ACTIVITYMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.activity_qr_scanner, LAYOUT_ACTIVITYQRSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.autocomplete_list_item, LAYOUT_AUTOCOMPLETELISTITEM);
    // R.layout.call_fragment_new maps to 5, while R.layout.fragment_call, put further down, maps
    // to 37. A view inflated from one of them and passed with the other's id fails the tag check
    // in that case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.call_fragment_new, LAYOUT_CALLFRAGMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.chat_block_contacts, LAYOUT_CHATBLOCKCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.chat_groups_layout, LAYOUT_CHATGROUPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.chat_groups_new_requests_layout, LAYOUT_CHATGROUPSNEWREQUESTSLAYOUT);
    // Worked example: getDataBinder(component, view, R.layout.chat_layout) reads 9 from this entry
    // and enters case LAYOUT_CHATLAYOUT. There it builds a ChatLayoutBindingImpl only if the
    // view's tag is "layout/chat_layout_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.chat_layout, LAYOUT_CHATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.chat_lift_view, LAYOUT_CHATLIFTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.chat_toolbar, LAYOUT_CHATTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.chat_toolbar_title_view_layout, LAYOUT_CHATTOOLBARTITLEVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.chat_user_new_request_layout, LAYOUT_CHATUSERNEWREQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.countdown_view_layout_manager, LAYOUT_COUNTDOWNVIEWLAYOUTMANAGER);
    // The order of these puts does not affect lookups, because SparseIntArray keeps its keys
    // sorted by value whatever order they are inserted in. Following the constant order only makes
    // a missing or extra line easier to spot.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.day_agenda_fragment_layout_standalone, LAYOUT_DAYAGENDAFRAGMENTLAYOUTSTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.dialog_autocomplete_filters, LAYOUT_DIALOGAUTOCOMPLETEFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.dialog_delete_message_alert, LAYOUT_DIALOGDELETEMESSAGEALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.dialog_fragment_meridian_push, LAYOUT_DIALOGFRAGMENTMERIDIANPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.dialog_select_calendar_activity, LAYOUT_DIALOGSELECTCALENDARACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.dialog_select_data_language, LAYOUT_DIALOGSELECTDATALANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.dialog_toolbar_overflow, LAYOUT_DIALOGTOOLBAROVERFLOW);
    // dlg_income_call maps to 22. If two puts used the same resource id, the later value would
    // replace the earlier one, so each resource must appear here exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.dlg_income_call, LAYOUT_DLGINCOMECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_calendar_activity_button, LAYOUT_FORMVIEWCALENDARACTIVITYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_chat_activity, LAYOUT_FORMVIEWCHATACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_html_content, LAYOUT_FORMVIEWHTMLCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_list_item, LAYOUT_FORMVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_list_item_editable, LAYOUT_FORMVIEWLISTITEMEDITABLE);
    // The form_view_ entries span 23 to 36. For example, R.layout.form_view_list_type maps to 28,
    // and the case for 28 builds a FormViewListTypeBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_list_type, LAYOUT_FORMVIEWLISTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_person_header, LAYOUT_FORMVIEWPERSONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_radio_control, LAYOUT_FORMVIEWRADIOCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_rating_edit, LAYOUT_FORMVIEWRATINGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_ratings_display, LAYOUT_FORMVIEWRATINGSDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_static_text, LAYOUT_FORMVIEWSTATICTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_text, LAYOUT_FORMVIEWTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_timeframe, LAYOUT_FORMVIEWTIMEFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.form_view_toggle, LAYOUT_FORMVIEWTOGGLE);
    // The fragment_ entries begin here with 37. The call-variant layouts that follow map to 38
    // through 41 in file-name order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_call, LAYOUT_FRAGMENTCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_call_audio_group, LAYOUT_FRAGMENTCALLAUDIOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_call_audio_private, LAYOUT_FRAGMENTCALLAUDIOPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_call_video_group, LAYOUT_FRAGMENTCALLVIDEOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_call_video_private, LAYOUT_FRAGMENTCALLVIDEOPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_confirm_sign_up, LAYOUT_FRAGMENTCONFIRMSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_container_chat, LAYOUT_FRAGMENTCONTAINERCHAT);
    // R.layout.fragment_login maps to 44. This number only selects a switch case; the binding
    // class itself is chosen by that case, not by this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_meridian_map_container, LAYOUT_FRAGMENTMERIDIANMAPCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_password, LAYOUT_FRAGMENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_table_form, LAYOUT_FRAGMENTTABLEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_terms_and_conds, LAYOUT_FRAGMENTTERMSANDCONDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_terms_close, LAYOUT_FRAGMENTTERMSCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_terms_open, LAYOUT_FRAGMENTTERMSOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_terms_open_pass, LAYOUT_FRAGMENTTERMSOPENPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_top_menu, LAYOUT_FRAGMENTTOPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.fragment_years, LAYOUT_FRAGMENTYEARS);
    // The item_ entries start at 55. Every item layout needs its own line here; a layout used in a
    // list but missing from this block would get null back from getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_ad_html_content, LAYOUT_ITEMADHTMLCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_ad_space_discussion_board_widget, LAYOUT_ITEMADSPACEDISCUSSIONBOARDWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_ad_structured_list, LAYOUT_ITEMADSTRUCTUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_ad_structured_table, LAYOUT_ITEMADSTRUCTUREDTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_agenda_event_details, LAYOUT_ITEMAGENDAEVENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_agenda_going_action, LAYOUT_ITEMAGENDAGOINGACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_agenda_root, LAYOUT_ITEMAGENDAROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_agenda_scrolling_container, LAYOUT_ITEMAGENDASCROLLINGCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_agenda_thread_description, LAYOUT_ITEMAGENDATHREADDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_agenda_thread_tab, LAYOUT_ITEMAGENDATHREADTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_bottom_menu, LAYOUT_ITEMBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_brand_list, LAYOUT_ITEMBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_calendar_action_overflow_item, LAYOUT_ITEMCALENDARACTIONOVERFLOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_call_participant, LAYOUT_ITEMCALLPARTICIPANT);
    // item_carousel maps to 69, and its four carousel layouts follow at 70 to 73. Each has its own
    // resource id, so none can be reached through another's key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_carousel, LAYOUT_ITEMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_carousel_default_indicator, LAYOUT_ITEMCAROUSELDEFAULTINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_carousel_dots_indicator, LAYOUT_ITEMCAROUSELDOTSINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_carousel_image_item, LAYOUT_ITEMCAROUSELIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_carousel_text_item, LAYOUT_ITEMCAROUSELTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_chat_attachment, LAYOUT_ITEMCHATATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_chat_filter_network_all, LAYOUT_ITEMCHATFILTERNETWORKALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_chat_filter_network_specific, LAYOUT_ITEMCHATFILTERNETWORKSPECIFIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_chat_message_context_menu, LAYOUT_ITEMCHATMESSAGECONTEXTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_data_language, LAYOUT_ITEMDATALANGUAGE);
    // The ten discussion-board entries map to 79 through 88. A video variant and its plain layout
    // are separate resources with separate keys, for example 81 for flat_feed_root and 82 for
    // flat_feed_root_video.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_discussion_board_flat_feed_child, LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_discussion_board_flat_feed_child_video, LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_discussion_board_flat_feed_root, LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_discussion_board_flat_feed_root_video, LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_discussion_board_focused, LAYOUT_ITEMDISCUSSIONBOARDFOCUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_discussion_board_focused_root, LAYOUT_ITEMDISCUSSIONBOARDFOCUSEDROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_discussion_board_structured, LAYOUT_ITEMDISCUSSIONBOARDSTRUCTURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_discussion_board_structured_root, LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_discussion_board_structured_root_video, LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_discussion_board_structured_video, LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_dropdown_menu, LAYOUT_ITEMDROPDOWNMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_empty_state, LAYOUT_ITEMEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_endless_default_more, LAYOUT_ITEMENDLESSDEFAULTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_endless_field_error_more, LAYOUT_ITEMENDLESSFIELDERRORMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_file_list, LAYOUT_ITEMFILELIST);
    // item_filter maps to 94. The neighbouring filter layouts use 95 to 98, and sheet_filters,
    // much later, uses 152.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_filter_container, LAYOUT_ITEMFILTERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_filter_list, LAYOUT_ITEMFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_filters_filter, LAYOUT_ITEMFILTERSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_filters_list_item, LAYOUT_ITEMFILTERSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_focused_chat_attachment, LAYOUT_ITEMFOCUSEDCHATATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_group_video_caller_view, LAYOUT_ITEMGROUPVIDEOCALLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_hierarchy_view_holder, LAYOUT_ITEMHIERARCHYVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_iconic_selection, LAYOUT_ITEMICONICSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_image_ad_idea, LAYOUT_ITEMIMAGEADIDEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_list_agenda_calendar_all, LAYOUT_ITEMLISTAGENDACALENDARALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_list_agenda_calendar_day, LAYOUT_ITEMLISTAGENDACALENDARDAY);
    // R.layout.item_list_item maps to 106. The similarly named form_view_list_item maps to 26, and
    // the two never share a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_list_item, LAYOUT_ITEMLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_media_list, LAYOUT_ITEMMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_media_video_exo_player, LAYOUT_ITEMMEDIAVIDEOEXOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_mosaic_banner, LAYOUT_ITEMMOSAICBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_mosaic_horizontal, LAYOUT_ITEMMOSAICHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_mosaic_item, LAYOUT_ITEMMOSAICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_mosaic_links_item, LAYOUT_ITEMMOSAICLINKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_mosaic_menu_overflow_item, LAYOUT_ITEMMOSAICMENUOVERFLOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_mosaic_simple_item, LAYOUT_ITEMMOSAICSIMPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_mosaic_vertical, LAYOUT_ITEMMOSAICVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_multilevel_agenda_child, LAYOUT_ITEMMULTILEVELAGENDACHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_side_menu, LAYOUT_ITEMSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_side_menu_title, LAYOUT_ITEMSIDEMENUTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_speaker, LAYOUT_ITEMSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_structured_list, LAYOUT_ITEMSTRUCTUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_structured_tree_view_holder, LAYOUT_ITEMSTRUCTUREDTREEVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_table_container, LAYOUT_ITEMTABLECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_toolbar_menu_overflow, LAYOUT_ITEMTOOLBARMENUOVERFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_top_menu, LAYOUT_ITEMTOPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.item_two_levels_agenda_child, LAYOUT_ITEMTWOLEVELSAGENDACHILD);
    // The layout_ entries begin at 126. The keys are resource ids, so the repeated "layout" in the
    // names has no effect on how they are looked up.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_activity_button_form_view, LAYOUT_LAYOUTACTIVITYBUTTONFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_bottom_menu_layout_manager, LAYOUT_LAYOUTBOTTOMMENULAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_empty_message_layout_message, LAYOUT_LAYOUTEMPTYMESSAGELAYOUTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_file_form_view, LAYOUT_LAYOUTFILEFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_filters_layout_manager, LAYOUT_LAYOUTFILTERSLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_form_toolabr_view, LAYOUT_LAYOUTFORMTOOLABRVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_image_toolbar_view, LAYOUT_LAYOUTIMAGETOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_list_layout_manager, LAYOUT_LAYOUTLISTLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_map_layout_manager, LAYOUT_LAYOUTMAPLAYOUTMANAGER);
    // Each entry for a layout manager file is keyed by its own resource id, just as the plain
    // layouts are. The class gives layout-manager files no special treatment.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_meridian_map_layout_manager, LAYOUT_LAYOUTMERIDIANMAPLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_no_events, LAYOUT_LAYOUTNOEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_no_events_small, LAYOUT_LAYOUTNOEVENTSSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_qr_code_button_form_view, LAYOUT_LAYOUTQRCODEBUTTONFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_rollout_form_view, LAYOUT_LAYOUTROLLOUTFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_search_view_layout_manager, LAYOUT_LAYOUTSEARCHVIEWLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_text_toolbar_view, LAYOUT_LAYOUTTEXTTOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_title_toolbar_view, LAYOUT_LAYOUTTITLETOOLBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_toolbar_language_view, LAYOUT_LAYOUTTOOLBARLANGUAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_toolbar_layout_manager, LAYOUT_LAYOUTTOOLBARLAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_top_menu_layout_manager, LAYOUT_LAYOUTTOPMENULAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_web_view_manager, LAYOUT_LAYOUTWEBVIEWMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.layout_zoomable_layout_manager, LAYOUT_LAYOUTZOOMABLELAYOUTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.location_form_view, LAYOUT_LOCATIONFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.mixed_type_item, LAYOUT_MIXEDTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.picker_form_view_text, LAYOUT_PICKERFORMVIEWTEXT);
    // R.layout.search_bar_layout maps to 151. That value is reached from both getDataBinder
    // overloads, and it is the only one the multi-view overload can match.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.search_bar_layout, LAYOUT_SEARCHBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.sheet_filters, LAYOUT_SHEETFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.side_menu, LAYOUT_SIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.text_type_item, LAYOUT_TEXTTYPEITEM);
    // This is the last put, 155, so the table holds one entry for each constant above. A layout
    // added only to the switch would still be unreachable until a put like this one is added.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.galtefen.R.layout.view_more_list_item, LAYOUT_VIEWMORELISTITEM);
  }

  /**
   * Called with the root view of an inflated layout and that layout's resource id. The method
   * turns the id into a local number, reads the view's tag, and builds the binding class only if
   * the tag is exactly the string that layout expects. It returns null for a layout id absent from
   * the table, throws RuntimeException when a known layout's view has no tag, and throws
   * IllegalArgumentException when the tag is any other value.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id that was never put in the static block, for example a
    // resource from another module. That 0 is what the test on the next line screens out.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are real entries, since the constants run from 1 to 155. For 0 the
    // method skips the tag check and falls through to return null, so a view with no tag still
    // passes without error when its layout id is unknown.
    if(localizedLayoutId > 0) {
      // The tag is read as an Object. Each case puts the literal on the left of equals, so a tag
      // that is not a String, such as an Integer, simply fails the match and ends in
      // IllegalArgumentException rather than a ClassCastException.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be checked. The method therefore
      // stops here with a plain RuntimeException, before the switch, and the message does not say
      // which layout was involved.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case handles one local number, compares the tag with one fixed string, and then
      // either returns a new binding or throws, so no case falls through to the next. The braces
      // around each case body keep their scopes separate.
      switch(localizedLayoutId) {
        // Worked case: layoutId R.layout.activity_forgot_password gives 1. A tag of
        // "layout/activity_forgot_password_0" returns a new ActivityForgotPasswordBindingImpl,
        // while any other tag, say "layout/activity_media_0", throws IllegalArgumentException with
        // that received tag at the end of the message.
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            // A new binding object is created on every call, and nothing in this class keeps or
            // reuses it. Two calls with the same view therefore return two distinct objects.
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag by string
          // concatenation, which calls the tag's toString. Neither the view nor the component
          // appears in the message.
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIA: {
          if ("layout/activity_media_0".equals(tag)) {
            return new ActivityMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSCANNER: {
          if ("layout/activity_qr_scanner_0".equals(tag)) {
            return new ActivityQrScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOCOMPLETELISTITEM: {
          if ("layout/autocomplete_list_item_0".equals(tag)) {
            return new AutocompleteListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for autocomplete_list_item is invalid. Received: " + tag);
        }
        // Reached for id R.layout.call_fragment_new (local 5). The tag "layout/fragment_call_0"
        // does not match here, even though it belongs to a related screen, and it leads to the
        // throw below.
        case  LAYOUT_CALLFRAGMENTNEW: {
          if ("layout/call_fragment_new_0".equals(tag)) {
            return new CallFragmentNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for call_fragment_new is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATBLOCKCONTACTS: {
          if ("layout/chat_block_contacts_0".equals(tag)) {
            return new ChatBlockContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_block_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPSLAYOUT: {
          if ("layout/chat_groups_layout_0".equals(tag)) {
            return new ChatGroupsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_groups_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATGROUPSNEWREQUESTSLAYOUT: {
          if ("layout/chat_groups_new_requests_layout_0".equals(tag)) {
            return new ChatGroupsNewRequestsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_groups_new_requests_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATLAYOUT: {
          if ("layout/chat_layout_0".equals(tag)) {
            return new ChatLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATLIFTVIEW: {
          if ("layout/chat_lift_view_0".equals(tag)) {
            return new ChatLiftViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_lift_view is invalid. Received: " + tag);
        }
        // chat_toolbar is 11. The string "layout/chat_toolbar_0" is not a prefix of
        // "layout/chat_toolbar_title_view_layout_0", and equals never matches a prefix, so the
        // title view's tag is rejected here and accepted only in case 12.
        case  LAYOUT_CHATTOOLBAR: {
          if ("layout/chat_toolbar_0".equals(tag)) {
            return new ChatToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATTOOLBARTITLEVIEWLAYOUT: {
          if ("layout/chat_toolbar_title_view_layout_0".equals(tag)) {
            return new ChatToolbarTitleViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_toolbar_title_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATUSERNEWREQUESTLAYOUT: {
          if ("layout/chat_user_new_request_layout_0".equals(tag)) {
            return new ChatUserNewRequestLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_user_new_request_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNVIEWLAYOUTMANAGER: {
          if ("layout/countdown_view_layout_manager_0".equals(tag)) {
            return new CountdownViewLayoutManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for countdown_view_layout_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYAGENDAFRAGMENTLAYOUTSTANDALONE: {
          if ("layout/day_agenda_fragment_layout_standalone_0".equals(tag)) {
            return new DayAgendaFragmentLayoutStandaloneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_agenda_fragment_layout_standalone is invalid. Received: " + tag);
        }
        // Worked case: R.layout.dialog_autocomplete_filters resolves to 16. This case builds a
        // DialogAutocompleteFiltersBindingImpl only for the tag
        // "layout/dialog_autocomplete_filters_0"; a null tag never gets this far, because the
        // earlier check throws first.
        case  LAYOUT_DIALOGAUTOCOMPLETEFILTERS: {
          if ("layout/dialog_autocomplete_filters_0".equals(tag)) {
            return new DialogAutocompleteFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_autocomplete_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEMESSAGEALERT: {
          if ("layout/dialog_delete_message_alert_0".equals(tag)) {
            return new DialogDeleteMessageAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_message_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTMERIDIANPUSH: {
          if ("layout/dialog_fragment_meridian_push_0".equals(tag)) {
            return new DialogFragmentMeridianPushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_meridian_push is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTCALENDARACTIVITY: {
          if ("layout/dialog_select_calendar_activity_0".equals(tag)) {
            return new DialogSelectCalendarActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_calendar_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTDATALANGUAGE: {
          if ("layout/dialog_select_data_language_0".equals(tag)) {
            return new DialogSelectDataLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_data_language is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOOLBAROVERFLOW: {
          if ("layout/dialog_toolbar_overflow_0".equals(tag)) {
            return new DialogToolbarOverflowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_toolbar_overflow is invalid. Received: " + tag);
        }
        // Local 22. The tag must spell the layout's own file name, "dlg_income_call", not any
        // longer form of it.
        case  LAYOUT_DLGINCOMECALL: {
          if ("layout/dlg_income_call_0".equals(tag)) {
            return new DlgIncomeCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_income_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWCALENDARACTIVITYBUTTON: {
          if ("layout/form_view_calendar_activity_button_0".equals(tag)) {
            return new FormViewCalendarActivityButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_calendar_activity_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWCHATACTIVITY: {
          if ("layout/form_view_chat_activity_0".equals(tag)) {
            return new FormViewChatActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_chat_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWHTMLCONTENT: {
          if ("layout/form_view_html_content_0".equals(tag)) {
            return new FormViewHtmlContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_html_content is invalid. Received: " + tag);
        }
        // Local 26 accepts only "layout/form_view_list_item_0". A view tagged
        // "layout/form_view_list_item_editable_0" but passed with this id throws, because the
        // whole strings differ even though one begins with the other.
        case  LAYOUT_FORMVIEWLISTITEM: {
          if ("layout/form_view_list_item_0".equals(tag)) {
            return new FormViewListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_list_item is invalid. Received: " + tag);
        }
        // Local 27 is the editable counterpart of case 26. It builds a different binding class,
        // FormViewListItemEditableBindingImpl, so the two layouts never share a binding even
        // though their names overlap.
        case  LAYOUT_FORMVIEWLISTITEMEDITABLE: {
          if ("layout/form_view_list_item_editable_0".equals(tag)) {
            return new FormViewListItemEditableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_list_item_editable is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWLISTTYPE: {
          if ("layout/form_view_list_type_0".equals(tag)) {
            return new FormViewListTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_list_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWPERSONHEADER: {
          if ("layout/form_view_person_header_0".equals(tag)) {
            return new FormViewPersonHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_person_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWRADIOCONTROL: {
          if ("layout/form_view_radio_control_0".equals(tag)) {
            return new FormViewRadioControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_radio_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWRATINGEDIT: {
          if ("layout/form_view_rating_edit_0".equals(tag)) {
            return new FormViewRatingEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_rating_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWRATINGSDISPLAY: {
          if ("layout/form_view_ratings_display_0".equals(tag)) {
            return new FormViewRatingsDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_ratings_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWSTATICTEXT: {
          if ("layout/form_view_static_text_0".equals(tag)) {
            return new FormViewStaticTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_static_text is invalid. Received: " + tag);
        }
        // Local 34 expects "layout/form_view_text_0". The picker_form_view_text layout, at 150,
        // has a tag that ends with this layout's file name but is checked in its own case.
        case  LAYOUT_FORMVIEWTEXT: {
          if ("layout/form_view_text_0".equals(tag)) {
            return new FormViewTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWTIMEFRAME: {
          if ("layout/form_view_timeframe_0".equals(tag)) {
            return new FormViewTimeframeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_timeframe is invalid. Received: " + tag);
        }
        case  LAYOUT_FORMVIEWTOGGLE: {
          if ("layout/form_view_toggle_0".equals(tag)) {
            return new FormViewToggleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for form_view_toggle is invalid. Received: " + tag);
        }
        // Local 37 is fragment_call, the base of the five fragment_call layouts. Its four variants
        // at 38 to 41 each need their own tag, so a group or private call view cannot be bound
        // through this id.
        case  LAYOUT_FRAGMENTCALL: {
          if ("layout/fragment_call_0".equals(tag)) {
            return new FragmentCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLAUDIOGROUP: {
          if ("layout/fragment_call_audio_group_0".equals(tag)) {
            return new FragmentCallAudioGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_audio_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLAUDIOPRIVATE: {
          if ("layout/fragment_call_audio_private_0".equals(tag)) {
            return new FragmentCallAudioPrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_audio_private is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLVIDEOGROUP: {
          if ("layout/fragment_call_video_group_0".equals(tag)) {
            return new FragmentCallVideoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_video_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLVIDEOPRIVATE: {
          if ("layout/fragment_call_video_private_0".equals(tag)) {
            return new FragmentCallVideoPrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_video_private is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMSIGNUP: {
          if ("layout/fragment_confirm_sign_up_0".equals(tag)) {
            return new FragmentConfirmSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTAINERCHAT: {
          if ("layout/fragment_container_chat_0".equals(tag)) {
            return new FragmentContainerChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_container_chat is invalid. Received: " + tag);
        }
        // Worked case: getDataBinder(c, v, R.layout.fragment_login), where v carries the tag
        // "layout/fragment_login_0", reads 44, passes the null check, matches here and returns a
        // new FragmentLoginBindingImpl. If v carried "layout/fragment_signup_0" instead, the call
        // would throw IllegalArgumentException ending in "Received: layout/fragment_signup_0".
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMERIDIANMAPCONTAINER: {
          if ("layout/fragment_meridian_map_container_0".equals(tag)) {
            return new FragmentMeridianMapContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meridian_map_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORD: {
          if ("layout/fragment_password_0".equals(tag)) {
            return new FragmentPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new FragmentSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABLEFORM: {
          if ("layout/fragment_table_form_0".equals(tag)) {
            return new FragmentTableFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_table_form is invalid. Received: " + tag);
        }
        // Local 49 begins the four terms layouts, which end at 52. Each tag is an exact string, so
        // "layout/fragment_terms_open_0" matches only case 51 and never case 52,
        // fragment_terms_open_pass.
        case  LAYOUT_FRAGMENTTERMSANDCONDS: {
          if ("layout/fragment_terms_and_conds_0".equals(tag)) {
            return new FragmentTermsAndCondsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_conds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSCLOSE: {
          if ("layout/fragment_terms_close_0".equals(tag)) {
            return new FragmentTermsCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_close is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSOPEN: {
          if ("layout/fragment_terms_open_0".equals(tag)) {
            return new FragmentTermsOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_open is invalid. Received: " + tag);
        }
        // Local 52. Its tag contains case 51's file name as a prefix, "fragment_terms_open",
        // followed by "_pass". Because equals compares whole strings, that shared start never
        // causes a match in case 51.
        case  LAYOUT_FRAGMENTTERMSOPENPASS: {
          if ("layout/fragment_terms_open_pass_0".equals(tag)) {
            return new FragmentTermsOpenPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_open_pass is invalid. Received: " + tag);
        }
        // fragment_top_menu (53) is one of three top-menu layouts, with item_top_menu at 124 and
        // layout_top_menu_layout_manager at 145. Each is reached only through its own resource id
        // and tag.
        case  LAYOUT_FRAGMENTTOPMENU: {
          if ("layout/fragment_top_menu_0".equals(tag)) {
            return new FragmentTopMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_top_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYEARS: {
          if ("layout/fragment_years_0".equals(tag)) {
            return new FragmentYearsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_years is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADHTMLCONTENT: {
          if ("layout/item_ad_html_content_0".equals(tag)) {
            return new ItemAdHtmlContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_html_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADSPACEDISCUSSIONBOARDWIDGET: {
          if ("layout/item_ad_space_discussion_board_widget_0".equals(tag)) {
            return new ItemAdSpaceDiscussionBoardWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_space_discussion_board_widget is invalid. Received: " + tag);
        }
        // Local 57. item_ad_structured_list and item_structured_list (120) are separate layouts
        // with separate binding classes, even though one name contains the other.
        case  LAYOUT_ITEMADSTRUCTUREDLIST: {
          if ("layout/item_ad_structured_list_0".equals(tag)) {
            return new ItemAdStructuredListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_structured_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADSTRUCTUREDTABLE: {
          if ("layout/item_ad_structured_table_0".equals(tag)) {
            return new ItemAdStructuredTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_structured_table is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENDAEVENTDETAILS: {
          if ("layout/item_agenda_event_details_0".equals(tag)) {
            return new ItemAgendaEventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agenda_event_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENDAGOINGACTION: {
          if ("layout/item_agenda_going_action_0".equals(tag)) {
            return new ItemAgendaGoingActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agenda_going_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENDAROOT: {
          if ("layout/item_agenda_root_0".equals(tag)) {
            return new ItemAgendaRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agenda_root is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENDASCROLLINGCONTAINER: {
          if ("layout/item_agenda_scrolling_container_0".equals(tag)) {
            return new ItemAgendaScrollingContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agenda_scrolling_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENDATHREADDESCRIPTION: {
          if ("layout/item_agenda_thread_description_0".equals(tag)) {
            return new ItemAgendaThreadDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agenda_thread_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENDATHREADTAB: {
          if ("layout/item_agenda_thread_tab_0".equals(tag)) {
            return new ItemAgendaThreadTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agenda_thread_tab is invalid. Received: " + tag);
        }
        // Local 65 is the bottom-menu item layout. layout_bottom_menu_layout_manager at 127 is
        // checked separately, against its own tag.
        case  LAYOUT_ITEMBOTTOMMENU: {
          if ("layout/item_bottom_menu_0".equals(tag)) {
            return new ItemBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDLIST: {
          if ("layout/item_brand_list_0".equals(tag)) {
            return new ItemBrandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDARACTIONOVERFLOWITEM: {
          if ("layout/item_calendar_action_overflow_item_0".equals(tag)) {
            return new ItemCalendarActionOverflowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_action_overflow_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLPARTICIPANT: {
          if ("layout/item_call_participant_0".equals(tag)) {
            return new ItemCallParticipantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_participant is invalid. Received: " + tag);
        }
        // Local 69 accepts "layout/item_carousel_0" only. The indicator and item layouts at 70 to
        // 73 start with the same words but carry longer tags, so they fail here and are handled in
        // their own cases.
        case  LAYOUT_ITEMCAROUSEL: {
          if ("layout/item_carousel_0".equals(tag)) {
            return new ItemCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_carousel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAROUSELDEFAULTINDICATOR: {
          if ("layout/item_carousel_default_indicator_0".equals(tag)) {
            return new ItemCarouselDefaultIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_carousel_default_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAROUSELDOTSINDICATOR: {
          if ("layout/item_carousel_dots_indicator_0".equals(tag)) {
            return new ItemCarouselDotsIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_carousel_dots_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAROUSELIMAGEITEM: {
          if ("layout/item_carousel_image_item_0".equals(tag)) {
            return new ItemCarouselImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_carousel_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAROUSELTEXTITEM: {
          if ("layout/item_carousel_text_item_0".equals(tag)) {
            return new ItemCarouselTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_carousel_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATATTACHMENT: {
          if ("layout/item_chat_attachment_0".equals(tag)) {
            return new ItemChatAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATFILTERNETWORKALL: {
          if ("layout/item_chat_filter_network_all_0".equals(tag)) {
            return new ItemChatFilterNetworkAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_filter_network_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATFILTERNETWORKSPECIFIC: {
          if ("layout/item_chat_filter_network_specific_0".equals(tag)) {
            return new ItemChatFilterNetworkSpecificBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_filter_network_specific is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMESSAGECONTEXTMENU: {
          if ("layout/item_chat_message_context_menu_0".equals(tag)) {
            return new ItemChatMessageContextMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message_context_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDATALANGUAGE: {
          if ("layout/item_data_language_0".equals(tag)) {
            return new ItemDataLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data_language is invalid. Received: " + tag);
        }
        // The ten discussion-board cases from 79 to 88 follow the same pattern. For example, id
        // R.layout.item_discussion_board_flat_feed_child resolves to 79 and needs
        // "layout/item_discussion_board_flat_feed_child_0"; a video-variant tag passed with this
        // id throws.
        case  LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILD: {
          if ("layout/item_discussion_board_flat_feed_child_0".equals(tag)) {
            return new ItemDiscussionBoardFlatFeedChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_child is invalid. Received: " + tag);
        }
        // Local 80 is the video variant of case 79. It builds
        // ItemDiscussionBoardFlatFeedChildVideoBindingImpl, and the longer tag ending in
        // "_video_0" is the only one it accepts.
        case  LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDCHILDVIDEO: {
          if ("layout/item_discussion_board_flat_feed_child_video_0".equals(tag)) {
            return new ItemDiscussionBoardFlatFeedChildVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_child_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOT: {
          if ("layout/item_discussion_board_flat_feed_root_0".equals(tag)) {
            return new ItemDiscussionBoardFlatFeedRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_root is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCUSSIONBOARDFLATFEEDROOTVIDEO: {
          if ("layout/item_discussion_board_flat_feed_root_video_0".equals(tag)) {
            return new ItemDiscussionBoardFlatFeedRootVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_board_flat_feed_root_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCUSSIONBOARDFOCUSED: {
          if ("layout/item_discussion_board_focused_0".equals(tag)) {
            return new ItemDiscussionBoardFocusedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_board_focused is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCUSSIONBOARDFOCUSEDROOT: {
          if ("layout/item_discussion_board_focused_root_0".equals(tag)) {
            return new ItemDiscussionBoardFocusedRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_board_focused_root is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCUSSIONBOARDSTRUCTURED: {
          if ("layout/item_discussion_board_structured_0".equals(tag)) {
            return new ItemDiscussionBoardStructuredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_board_structured is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOT: {
          if ("layout/item_discussion_board_structured_root_0".equals(tag)) {
            return new ItemDiscussionBoardStructuredRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_board_structured_root is invalid. Received: " + tag);
        }
        // Local 87 combines both suffixes, "_root_video". It differs from case 86 ("_root") and
        // case 88 ("_video"), so all three tags must be kept distinct if any of these layouts is
        // renamed.
        case  LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDROOTVIDEO: {
          if ("layout/item_discussion_board_structured_root_video_0".equals(tag)) {
            return new ItemDiscussionBoardStructuredRootVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_board_structured_root_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCUSSIONBOARDSTRUCTUREDVIDEO: {
          if ("layout/item_discussion_board_structured_video_0".equals(tag)) {
            return new ItemDiscussionBoardStructuredVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussion_board_structured_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDROPDOWNMENU: {
          if ("layout/item_dropdown_menu_0".equals(tag)) {
            return new ItemDropdownMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dropdown_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYSTATE: {
          if ("layout/item_empty_state_0".equals(tag)) {
            return new ItemEmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_state is invalid. Received: " + tag);
        }
        // Local 91 and local 92 are the two item_endless_ layouts. Each has its own tag, so a view
        // from one cannot be bound under the other's id.
        case  LAYOUT_ITEMENDLESSDEFAULTMORE: {
          if ("layout/item_endless_default_more_0".equals(tag)) {
            return new ItemEndlessDefaultMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_endless_default_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENDLESSFIELDERRORMORE: {
          if ("layout/item_endless_field_error_more_0".equals(tag)) {
            return new ItemEndlessFieldErrorMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_endless_field_error_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILELIST: {
          if ("layout/item_file_list_0".equals(tag)) {
            return new ItemFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_list is invalid. Received: " + tag);
        }
        // Local 94 expects "layout/item_filter_0". item_filter_container, item_filter_list,
        // item_filters_filter and item_filters_list_item (95 to 98) all begin similarly, but they
        // fail here because the comparison is by whole string.
        case  LAYOUT_ITEMFILTER: {
          if ("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERCONTAINER: {
          if ("layout/item_filter_container_0".equals(tag)) {
            return new ItemFilterContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERLIST: {
          if ("layout/item_filter_list_0".equals(tag)) {
            return new ItemFilterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_list is invalid. Received: " + tag);
        }
        // Local 97 begins with "item_filters", which has an extra "s" and so is a separate name
        // from the item_filter family above. It accepts only "layout/item_filters_filter_0".
        case  LAYOUT_ITEMFILTERSFILTER: {
          if ("layout/item_filters_filter_0".equals(tag)) {
            return new ItemFiltersFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filters_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERSLISTITEM: {
          if ("layout/item_filters_list_item_0".equals(tag)) {
            return new ItemFiltersListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filters_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOCUSEDCHATATTACHMENT: {
          if ("layout/item_focused_chat_attachment_0".equals(tag)) {
            return new ItemFocusedChatAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_focused_chat_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPVIDEOCALLERVIEW: {
          if ("layout/item_group_video_caller_view_0".equals(tag)) {
            return new ItemGroupVideoCallerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_video_caller_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHIERARCHYVIEWHOLDER: {
          if ("layout/item_hierarchy_view_holder_0".equals(tag)) {
            return new ItemHierarchyViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hierarchy_view_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICONICSELECTION: {
          if ("layout/item_iconic_selection_0".equals(tag)) {
            return new ItemIconicSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iconic_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEADIDEA: {
          if ("layout/item_image_ad_idea_0".equals(tag)) {
            return new ItemImageAdIdeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_ad_idea is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTAGENDACALENDARALL: {
          if ("layout/item_list_agenda_calendar_all_0".equals(tag)) {
            return new ItemListAgendaCalendarAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_agenda_calendar_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTAGENDACALENDARDAY: {
          if ("layout/item_list_agenda_calendar_day_0".equals(tag)) {
            return new ItemListAgendaCalendarDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_agenda_calendar_day is invalid. Received: " + tag);
        }
        // Worked case: R.layout.item_list_item gives 106, and the tag "layout/item_list_item_0"
        // returns ItemListItemBindingImpl. The tag "layout/form_view_list_item_0" passed with this
        // id throws, because it belongs to case 26.
        case  LAYOUT_ITEMLISTITEM: {
          if ("layout/item_list_item_0".equals(tag)) {
            return new ItemListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIALIST: {
          if ("layout/item_media_list_0".equals(tag)) {
            return new ItemMediaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIAVIDEOEXOPLAYER: {
          if ("layout/item_media_video_exo_player_0".equals(tag)) {
            return new ItemMediaVideoExoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_video_exo_player is invalid. Received: " + tag);
        }
        // Local 109 starts the seven item_mosaic_ cases, which end at 115. Banner, horizontal,
        // item, links, menu overflow, simple and vertical each need their own exact tag.
        case  LAYOUT_ITEMMOSAICBANNER: {
          if ("layout/item_mosaic_banner_0".equals(tag)) {
            return new ItemMosaicBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mosaic_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOSAICHORIZONTAL: {
          if ("layout/item_mosaic_horizontal_0".equals(tag)) {
            return new ItemMosaicHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mosaic_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOSAICITEM: {
          if ("layout/item_mosaic_item_0".equals(tag)) {
            return new ItemMosaicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mosaic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOSAICLINKSITEM: {
          if ("layout/item_mosaic_links_item_0".equals(tag)) {
            return new ItemMosaicLinksItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mosaic_links_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOSAICMENUOVERFLOWITEM: {
          if ("layout/item_mosaic_menu_overflow_item_0".equals(tag)) {
            return new ItemMosaicMenuOverflowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mosaic_menu_overflow_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOSAICSIMPLEITEM: {
          if ("layout/item_mosaic_simple_item_0".equals(tag)) {
            return new ItemMosaicSimpleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mosaic_simple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOSAICVERTICAL: {
          if ("layout/item_mosaic_vertical_0".equals(tag)) {
            return new ItemMosaicVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mosaic_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTILEVELAGENDACHILD: {
          if ("layout/item_multilevel_agenda_child_0".equals(tag)) {
            return new ItemMultilevelAgendaChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multilevel_agenda_child is invalid. Received: " + tag);
        }
        // Local 117 is item_side_menu. item_side_menu_title at 118 and the side_menu layout at 153
        // are matched separately, so a side_menu view passed with this id throws.
        case  LAYOUT_ITEMSIDEMENU: {
          if ("layout/item_side_menu_0".equals(tag)) {
            return new ItemSideMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_side_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIDEMENUTITLE: {
          if ("layout/item_side_menu_title_0".equals(tag)) {
            return new ItemSideMenuTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_side_menu_title is invalid. Received: " + tag);
        }
        // Worked case: R.layout.item_speaker resolves to 119, and only the tag
        // "layout/item_speaker_0" builds ItemSpeakerBindingImpl. A tag of "layout/item_speaker_1",
        // which getLayoutId also maps to 0, is rejected here with IllegalArgumentException.
        case  LAYOUT_ITEMSPEAKER: {
          if ("layout/item_speaker_0".equals(tag)) {
            return new ItemSpeakerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_speaker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTRUCTUREDLIST: {
          if ("layout/item_structured_list_0".equals(tag)) {
            return new ItemStructuredListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_structured_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTRUCTUREDTREEVIEWHOLDER: {
          if ("layout/item_structured_tree_view_holder_0".equals(tag)) {
            return new ItemStructuredTreeViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_structured_tree_view_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABLECONTAINER: {
          if ("layout/item_table_container_0".equals(tag)) {
            return new ItemTableContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_table_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOOLBARMENUOVERFLOW: {
          if ("layout/item_toolbar_menu_overflow_0".equals(tag)) {
            return new ItemToolbarMenuOverflowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_toolbar_menu_overflow is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPMENU: {
          if ("layout/item_top_menu_0".equals(tag)) {
            return new ItemTopMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTWOLEVELSAGENDACHILD: {
          if ("layout/item_two_levels_agenda_child_0".equals(tag)) {
            return new ItemTwoLevelsAgendaChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_two_levels_agenda_child is invalid. Received: " + tag);
        }
        // Local 126 starts the layout_-prefixed cases. The tag keeps the full file name, so it
        // begins "layout/layout_", with the folder part and the file name's own prefix side by
        // side.
        case  LAYOUT_LAYOUTACTIVITYBUTTONFORMVIEW: {
          if ("layout/layout_activity_button_form_view_0".equals(tag)) {
            return new LayoutActivityButtonFormViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_button_form_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMMENULAYOUTMANAGER: {
          if ("layout/layout_bottom_menu_layout_manager_0".equals(tag)) {
            return new LayoutBottomMenuLayoutManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_menu_layout_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYMESSAGELAYOUTMESSAGE: {
          if ("layout/layout_empty_message_layout_message_0".equals(tag)) {
            return new LayoutEmptyMessageLayoutMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_message_layout_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILEFORMVIEW: {
          if ("layout/layout_file_form_view_0".equals(tag)) {
            return new LayoutFileFormViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_file_form_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERSLAYOUTMANAGER: {
          if ("layout/layout_filters_layout_manager_0".equals(tag)) {
            return new LayoutFiltersLayoutManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filters_layout_manager is invalid. Received: " + tag);
        }
        // Local 131. The tag spells the file name as it stands, "layout_form_toolabr_view", and
        // the binding class uses the same spelling. Renaming the file would need all three to
        // change together.
        case  LAYOUT_LAYOUTFORMTOOLABRVIEW: {
          if ("layout/layout_form_toolabr_view_0".equals(tag)) {
            return new LayoutFormToolabrViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_form_toolabr_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGETOOLBARVIEW: {
          if ("layout/layout_image_toolbar_view_0".equals(tag)) {
            return new LayoutImageToolbarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_toolbar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTLAYOUTMANAGER: {
          if ("layout/layout_list_layout_manager_0".equals(tag)) {
            return new LayoutListLayoutManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_layout_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAPLAYOUTMANAGER: {
          if ("layout/layout_map_layout_manager_0".equals(tag)) {
            return new LayoutMapLayoutManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_map_layout_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMERIDIANMAPLAYOUTMANAGER: {
          if ("layout/layout_meridian_map_layout_manager_0".equals(tag)) {
            return new LayoutMeridianMapLayoutManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meridian_map_layout_manager is invalid. Received: " + tag);
        }
        // Local 136 accepts "layout/layout_no_events_0". The smaller variant at 137 has a longer
        // tag ending in "_small_0", which fails here even though the two share their start.
        case  LAYOUT_LAYOUTNOEVENTS: {
          if ("layout/layout_no_events_0".equals(tag)) {
            return new LayoutNoEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_events is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOEVENTSSMALL: {
          if ("layout/layout_no_events_small_0".equals(tag)) {
            return new LayoutNoEventsSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_events_small is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTQRCODEBUTTONFORMVIEW: {
          if ("layout/layout_qr_code_button_form_view_0".equals(tag)) {
            return new LayoutQrCodeButtonFormViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_qr_code_button_form_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTROLLOUTFORMVIEW: {
          if ("layout/layout_rollout_form_view_0".equals(tag)) {
            return new LayoutRolloutFormViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rollout_form_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHVIEWLAYOUTMANAGER: {
          if ("layout/layout_search_view_layout_manager_0".equals(tag)) {
            return new LayoutSearchViewLayoutManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_view_layout_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTTOOLBARVIEW: {
          if ("layout/layout_text_toolbar_view_0".equals(tag)) {
            return new LayoutTextToolbarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_toolbar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLETOOLBARVIEW: {
          if ("layout/layout_title_toolbar_view_0".equals(tag)) {
            return new LayoutTitleToolbarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_toolbar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARLANGUAGEVIEW: {
          if ("layout/layout_toolbar_language_view_0".equals(tag)) {
            return new LayoutToolbarLanguageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_language_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARLAYOUTMANAGER: {
          if ("layout/layout_toolbar_layout_manager_0".equals(tag)) {
            return new LayoutToolbarLayoutManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_layout_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPMENULAYOUTMANAGER: {
          if ("layout/layout_top_menu_layout_manager_0".equals(tag)) {
            return new LayoutTopMenuLayoutManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_menu_layout_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEBVIEWMANAGER: {
          if ("layout/layout_web_view_manager_0".equals(tag)) {
            return new LayoutWebViewManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_web_view_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTZOOMABLELAYOUTMANAGER: {
          if ("layout/layout_zoomable_layout_manager_0".equals(tag)) {
            return new LayoutZoomableLayoutManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zoomable_layout_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONFORMVIEW: {
          if ("layout/location_form_view_0".equals(tag)) {
            return new LocationFormViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_form_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXEDTYPEITEM: {
          if ("layout/mixed_type_item_0".equals(tag)) {
            return new MixedTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mixed_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PICKERFORMVIEWTEXT: {
          if ("layout/picker_form_view_text_0".equals(tag)) {
            return new PickerFormViewTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picker_form_view_text is invalid. Received: " + tag);
        }
        // Local 151 is the only case that calls SearchBarLayoutBindingImpl's array constructor.
        // The single view is wrapped into a one-element array, so this path and the multi-view
        // overload reach the same constructor.
        case  LAYOUT_SEARCHBARLAYOUT: {
          if ("layout/search_bar_layout_0".equals(tag)) {
            return new SearchBarLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
        }
        // Local 152, sheet_filters, is not part of the item_filter family. It has its own binding
        // class and is checked only against its own tag.
        case  LAYOUT_SHEETFILTERS: {
          if ("layout/sheet_filters_0".equals(tag)) {
            return new SheetFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sheet_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_SIDEMENU: {
          if ("layout/side_menu_0".equals(tag)) {
            return new SideMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for side_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTTYPEITEM: {
          if ("layout/text_type_item_0".equals(tag)) {
            return new TextTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_type_item is invalid. Received: " + tag);
        }
        // Local 155 is the last case. Once the switch ends with no matching label, which cannot
        // happen for a value taken from the table, control falls to return null.
        case  LAYOUT_VIEWMORELISTITEM: {
          if ("layout/view_more_list_item_0".equals(tag)) {
            return new ViewMoreListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_more_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id had no entry in INTERNAL_LAYOUT_ID_LOOKUP. Every known id
    // returns or throws inside its case, so null here always means the layout is unknown to this
    // mapper.
    return null;
  }

  /**
   * Builds a binding from several root views sharing one layout id. Only the first view's tag is
   * checked; the others are passed along unread. Only search_bar_layout has a case, so any other
   * known layout passes the tag check, leaves the switch without a match and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This check ensures that indexing
    // views[0] below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table and the same rule as the single-view overload: an unknown id gives 0, which
    // skips everything and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag. For search_bar_layout that first view must carry
      // "layout/search_bar_layout_0", whatever tags the other views carry.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout with an untagged first view throws
      // RuntimeException. This applies even to layouts the switch below would not match, because
      // the check comes before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has a single label. For example, R.layout.fragment_login gives 44 here, which
      // matches nothing, so a correctly tagged login view returns null from this overload rather
      // than a binding.
      switch(localizedLayoutId) {
        case  LAYOUT_SEARCHBARLAYOUT: {
          if ("layout/search_bar_layout_0".equals(tag)) {
            // The whole array is passed on unchanged. The single-view overload passes a new
            // one-element array, so the constructor always receives at least one view.
            return new SearchBarLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_bar_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layout id, and also for any known layout other than
    // search_bar_layout, because the switch has no default branch.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout id it names, using InnerLayoutIdLookup. The
   * first call here triggers the nested class's static initialiser and fills its map. Returns 0
   * for null or unknown tags: "layout/item_speaker_0" gives R.layout.item_speaker, while
   * "layout/item_speaker_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A HashMap would accept a null key, but the method returns 0 first. That is the same value an
    // unknown tag yields, so callers cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The value is kept as an Integer so that a missing key shows up as null, rather than being
    // unboxed straight away into a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes only a non-null value. Every value stored in the map is an R.layout
    // constant, so a non-null result is always a resource id and a 0 result means "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name; for example, 92 gives "title" and 0 gives
   * "_all". Any id outside 0 to 226, negatives included, returns null, because SparseArray.get
   * yields null for a missing key. The first call loads InnerBrLookup and fills its table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get does a binary search over the sorted keys. Since the keys here run from 0 to
    // 226 with no gaps, the position of a found id in the array equals the id itself.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The value may be null and is returned as is. Callers must handle null for unknown ids; the
    // method never substitutes a default name.
    return tmpVal;
  }

  /**
   * Returns a new ArrayList on each call, holding a single mapper from the androidx base adapters
   * package. Its capacity is set to exactly that one element, and because each call builds a fresh
   * list, a caller that changes its list affects no other caller.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the dependency mapper is created on each call. This class keeps no
    // reference to it afterwards.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from binding-variable id to name. As a private static nested class, it is
   * initialised only when convertBrIdToString first reads sKeys, so building its entries waits
   * until a name is actually needed.
   */
  private static class InnerBrLookup {
    /**
     * 228 is only an initial capacity. The table holds keys 0 through 226, and a put beyond the
     * capacity would simply grow the arrays.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(228);

    static {
      // Key 0 is "_all", so 0 is a valid id in this table. The layout constants, by contrast,
      // avoid 0.
      sKeys.put(0, "_all");
      sKeys.put(1, "dropDown");
      sKeys.put(2, "clickable");
      sKeys.put(3, "openDiscussionListener");
      sKeys.put(4, "hasRight");
      // searchViewConfiguration sits at 5. Three other names built on "search" or a near spelling
      // of it appear at 65, 80 and 130; each is a separate string with its own id, and
      // convertBrIdToString returns exactly the spelling stored.
      sKeys.put(5, "searchViewConfiguration");
      sKeys.put(6, "alwaysHidden");
      sKeys.put(7, "isNoTopBar");
      sKeys.put(8, "hasTitle");
      sKeys.put(9, "state");
      sKeys.put(10, "levelRelative");
      sKeys.put(11, "height");
      sKeys.put(12, "chatActivity");
      sKeys.put(13, "messageText");
      sKeys.put(14, "currentContentType");
      sKeys.put(15, "buttonText");
      sKeys.put(16, "titleLeftImage");
      sKeys.put(17, "adapter");
      // The keys rise by one per line, but the names follow no alphabetical order. Nothing here
      // depends on the names being sorted; only the numbers are looked up.
      sKeys.put(18, "notificationCount");
      sKeys.put(19, "downloadClickListener");
      sKeys.put(20, "delClickListener");
      sKeys.put(21, "imagePlaceholder");
      sKeys.put(22, "isNotAtView");
      sKeys.put(23, "hasLangMenu");
      sKeys.put(24, "brandItem");
      sKeys.put(25, "unreadText");
      sKeys.put(26, "declineClickListener");
      sKeys.put(27, "activity");
      sKeys.put(28, "collapsed");
      sKeys.put(29, "tabSelectListener");
      sKeys.put(30, "hasLeft");
      sKeys.put(31, "icon");
      sKeys.put(32, "registerViewModel");
      sKeys.put(33, "groupHeader");
      sKeys.put(34, "backClickListener");
      sKeys.put(35, "hasNavigation");
      sKeys.put(36, "sendClickListener");
      sKeys.put(37, "email");
      sKeys.put(38, "preferences");
      sKeys.put(39, "topPadding");
      sKeys.put(40, "holder");
      sKeys.put(41, "removeListener");
      sKeys.put(42, "itemDecoration");
      sKeys.put(43, "sloganOnly");
      // The name is stored exactly as spelled, "callPictureVisiblility". A lookup for 44 returns
      // that string, and no other spelling maps to this id.
      sKeys.put(44, "callPictureVisiblility");
      sKeys.put(45, "toolbarBg");
      sKeys.put(46, "containerBgColor");
      sKeys.put(47, "days");
      sKeys.put(48, "defaultTextColor");
      sKeys.put(49, "config");
      sKeys.put(50, "countdownVisible");
      sKeys.put(51, "titleTextColor");
      sKeys.put(52, "typeInList");
      sKeys.put(53, "hided");
      sKeys.put(54, "listener");
      sKeys.put(55, "numberText");
      sKeys.put(56, "isLineVisible");
      sKeys.put(57, "timerVisible");
      sKeys.put(58, "pickMode");
      sKeys.put(59, "sliderSelectorText");
      sKeys.put(60, "firstInRoot");
      sKeys.put(61, "actionClickListener");
      // subTitle is 62. The related names subTitleText (95) and subtitleText (144) differ from
      // each other only in letter case, and each has its own id.
      sKeys.put(62, "subTitle");
      sKeys.put(63, "menuClickListener");
      sKeys.put(64, "mediaClickListener");
      // searchConfig is 65, and it is not the same entry as seachConfig at 80 or
      // searchConfiguration at 130. convertBrIdToString(65) returns "searchConfig", while 80
      // returns the shorter spelling.
      sKeys.put(65, "searchConfig");
      sKeys.put(66, "eventTimeRange");
      sKeys.put(67, "image");
      sKeys.put(68, "noReply");
      sKeys.put(69, "hasAdd");
      sKeys.put(70, "filtersState");
      // visibility is 71. isVisible (76) and visible (183) are separate names with separate ids,
      // so they do not replace one another in this table.
      sKeys.put(71, "visibility");
      sKeys.put(72, "weekdays");
      sKeys.put(73, "filterParameters");
      sKeys.put(74, "exploreListener");
      sKeys.put(75, "lineColor");
      sKeys.put(76, "isVisible");
      // isChecked is 77 and checked is 179. Two ids can hold names that are close in meaning,
      // because this table maps ids to strings and enforces no uniqueness across names.
      sKeys.put(77, "isChecked");
      sKeys.put(78, "eventsListener");
      sKeys.put(79, "fontName");
      // seachConfig at 80 is stored with that exact spelling. convertBrIdToString(80) returns it
      // unchanged, and no lookup here runs from a name back to an id.
      sKeys.put(80, "seachConfig");
      sKeys.put(81, "hint");
      sKeys.put(82, "name");
      sKeys.put(83, "languageNameLocal");
      sKeys.put(84, "viewModel");
      sKeys.put(85, "hasCalendarEvent");
      sKeys.put(86, "selectionMode");
      sKeys.put(87, "subline2");
      sKeys.put(88, "subline1");
      sKeys.put(89, "deleteMode");
      sKeys.put(90, "forgotClickListener");
      sKeys.put(91, "canAdd");
      // title is 92. Worked example: convertBrIdToString(92) finds this entry by binary search and
      // returns "title", while convertBrIdToString(227) finds no key and returns null.
      sKeys.put(92, "title");
      sKeys.put(93, "selectedColor");
      sKeys.put(94, "itemText");
      // subTitleText at 95 differs only in the case of one letter from subtitleText at 144. String
      // lookups are case-sensitive, so the two names can never be confused by this table.
      sKeys.put(95, "subTitleText");
      sKeys.put(96, "listAdapter");
      sKeys.put(97, "isNoIndicator");
      sKeys.put(98, "placeholder");
      sKeys.put(99, "clickListener");
      sKeys.put(100, "signInClickListener");
      sKeys.put(101, "separatorColor");
      sKeys.put(102, "hasSticky");
      sKeys.put(103, "hours");
      sKeys.put(104, "textSize");
      sKeys.put(105, "isShowTextOnImage");
      sKeys.put(106, "label");
      sKeys.put(107, "message");
      sKeys.put(108, "answerClickListener");
      sKeys.put(109, "itemClickListener");
      sKeys.put(110, "titleImagePlaceholder");
      sKeys.put(111, "layoutManager");
      sKeys.put(112, "noAnswerVisibility");
      sKeys.put(113, "gravity");
      sKeys.put(114, "isImageVisible");
      sKeys.put(115, "loginViewModel");
      sKeys.put(116, "noLabel");
      sKeys.put(117, "tryAgainClickListener");
      sKeys.put(118, "selectClickListener");
      sKeys.put(119, "parentQuotedMessage");
      sKeys.put(120, "leftImage");
      sKeys.put(121, "hideBrief");
      sKeys.put(122, "isNoTopBarAndTitle");
      sKeys.put(123, "seconds");
      sKeys.put(124, "titleText");
      sKeys.put(125, "firstInSection");
      sKeys.put(126, "action");
      sKeys.put(127, "text");
      sKeys.put(128, "drawableStart");
      sKeys.put(129, "decoration");
      // searchConfiguration is 130, the third of the search-related names. Each of the three keeps
      // its own id: 65, 80 and 130.
      sKeys.put(130, "searchConfiguration");
      sKeys.put(131, "isMandatory");
      sKeys.put(132, "item");
      sKeys.put(133, "calendarViewModel");
      sKeys.put(134, "scrollListener");
      sKeys.put(135, "defaultTint");
      sKeys.put(136, "nextClickListener");
      sKeys.put(137, "itemImage");
      sKeys.put(138, "versionText");
      sKeys.put(139, "lastInLevel");
      sKeys.put(140, "style");
      sKeys.put(141, "timerText");
      sKeys.put(142, "isCancelIconVisible");
      sKeys.put(143, "firstInLevel");
      // subtitleText is 144, the lowercase-t form of the name at 95. Both entries stay, because
      // their keys differ.
      sKeys.put(144, "subtitleText");
      sKeys.put(145, "hasQrScan");
      sKeys.put(146, "treeItem");
      sKeys.put(147, "languageName");
      sKeys.put(148, "enabled");
      sKeys.put(149, "hasAction");
      sKeys.put(150, "replyListener");
      sKeys.put(151, "selectedTint");
      sKeys.put(152, "viewClickListener");
      sKeys.put(153, "modeProgress");
      sKeys.put(154, "willStartPlaying");
      sKeys.put(155, "drawableEnd");
      sKeys.put(156, "emptyConfiguration");
      sKeys.put(157, "isQrIcon");
      sKeys.put(158, "signUpClickListener");
      sKeys.put(159, "statusMessage");
      sKeys.put(160, "pickClickListener");
      sKeys.put(161, "tableItem");
      sKeys.put(162, "languageClickListener");
      sKeys.put(163, "viewState");
      sKeys.put(164, "menuConfiguration");
      sKeys.put(165, "arrowColor");
      sKeys.put(166, "data");
      sKeys.put(167, "addClickListener");
      sKeys.put(168, "iconImage");
      sKeys.put(169, "containerClickListener");
      sKeys.put(170, "checkedBg");
      sKeys.put(171, "rating");
      // toolbarConfiguration is 172 and toolbarConfig is 186. A name and its shortened form are
      // separate entries here, just like listConfiguration at 177 and listConfig at 190.
      sKeys.put(172, "toolbarConfiguration");
      sKeys.put(173, "smallButtonsVisibility");
      sKeys.put(174, "acceptDeclineVisibility");
      sKeys.put(175, "picked");
      sKeys.put(176, "lineType");
      // listConfiguration is 177. convertBrIdToString(177) returns this long form and
      // convertBrIdToString(190) returns "listConfig".
      sKeys.put(177, "listConfiguration");
      sKeys.put(178, "newContactHeaderVisibility");
      sKeys.put(179, "checked");
      sKeys.put(180, "isFrameVisible");
      sKeys.put(181, "hasCall");
      sKeys.put(182, "selected");
      // visible is 183. Together with visibility at 71 and isVisible at 76, it shows that the
      // table holds several near-synonyms side by side, each under its own number.
      sKeys.put(183, "visible");
      sKeys.put(184, "scheduleItemId");
      sKeys.put(185, "minutes");
      sKeys.put(186, "toolbarConfig");
      sKeys.put(187, "hideRatings");
      sKeys.put(188, "loadImagePlaceholder");
      sKeys.put(189, "titleVisible");
      sKeys.put(190, "listConfig");
      sKeys.put(191, "toolbarHeight");
      sKeys.put(192, "hasLeftLabel");
      sKeys.put(193, "background");
      sKeys.put(194, "editMode");
      sKeys.put(195, "hasOngoingCall");
      sKeys.put(196, "parentItem");
      sKeys.put(197, "loadTopImage");
      sKeys.put(198, "configuration");
      sKeys.put(199, "hasImage");
      sKeys.put(200, "customTextColor");
      sKeys.put(201, "isMixedLanguages");
      sKeys.put(202, "userValue");
      sKeys.put(203, "attachment");
      sKeys.put(204, "selectedTextColor");
      sKeys.put(205, "bgColor");
      sKeys.put(206, "newToText");
      sKeys.put(207, "value");
      sKeys.put(208, "finishClickListener");
      sKeys.put(209, "brief");
      sKeys.put(210, "hasFiltersButton");
      sKeys.put(211, "hasPredefined");
      sKeys.put(212, "hideSeparator");
      sKeys.put(213, "overrideWidth");
      sKeys.put(214, "currentMenuItem");
      sKeys.put(215, "hasAddButton");
      sKeys.put(216, "toolbarStyle");
      sKeys.put(217, "noBarStyle");
      sKeys.put(218, "logoutViewModel");
      sKeys.put(219, "nameText");
      sKeys.put(220, "menuItemClickListener");
      sKeys.put(221, "hideSpeakers");
      sKeys.put(222, "sublineDateFlags");
      sKeys.put(223, "toggleListener");
      sKeys.put(224, "bigButtonVisibility");
      sKeys.put(225, "user");
      // currentItem at 226 is the highest key. Any id above 226 returns null from
      // convertBrIdToString, and a new name would need the next free number, 227.
      sKeys.put(226, "currentItem");
    }
  }

  /**
   * Maps each tag string to its R.layout id for getLayoutId. It covers the same 155 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, and each key is "layout/" plus the file name plus "_0", the same
   * literal the matching switch case compares against. The map is filled the first time
   * getLayoutId reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 155 up to 256 buckets. With the default load factor
     * of 0.75 it resizes only after 192 entries, so all 155 puts fit without any rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(155);

    static {
      // Entries follow the same order as the constants, so the entry for local number v sits v
      // lines after the map's static block opens. Keeping that order makes a missing tag easy to
      // spot by comparing the two lists.
      sKeys.put("layout/activity_forgot_password_0", co.galtefen.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_media_0", co.galtefen.R.layout.activity_media);
      sKeys.put("layout/activity_qr_scanner_0", co.galtefen.R.layout.activity_qr_scanner);
      sKeys.put("layout/autocomplete_list_item_0", co.galtefen.R.layout.autocomplete_list_item);
      sKeys.put("layout/call_fragment_new_0", co.galtefen.R.layout.call_fragment_new);
      sKeys.put("layout/chat_block_contacts_0", co.galtefen.R.layout.chat_block_contacts);
      sKeys.put("layout/chat_groups_layout_0", co.galtefen.R.layout.chat_groups_layout);
      sKeys.put("layout/chat_groups_new_requests_layout_0", co.galtefen.R.layout.chat_groups_new_requests_layout);
      sKeys.put("layout/chat_layout_0", co.galtefen.R.layout.chat_layout);
      sKeys.put("layout/chat_lift_view_0", co.galtefen.R.layout.chat_lift_view);
      // Round trip: getLayoutId("layout/chat_toolbar_0") returns R.layout.chat_toolbar. Passing
      // that id to getDataBinder reads 11 and reaches the case that checks this same string, so a
      // view's tag can lead back to its own binding.
      sKeys.put("layout/chat_toolbar_0", co.galtefen.R.layout.chat_toolbar);
      sKeys.put("layout/chat_toolbar_title_view_layout_0", co.galtefen.R.layout.chat_toolbar_title_view_layout);
      sKeys.put("layout/chat_user_new_request_layout_0", co.galtefen.R.layout.chat_user_new_request_layout);
      sKeys.put("layout/countdown_view_layout_manager_0", co.galtefen.R.layout.countdown_view_layout_manager);
      sKeys.put("layout/day_agenda_fragment_layout_standalone_0", co.galtefen.R.layout.day_agenda_fragment_layout_standalone);
      sKeys.put("layout/dialog_autocomplete_filters_0", co.galtefen.R.layout.dialog_autocomplete_filters);
      sKeys.put("layout/dialog_delete_message_alert_0", co.galtefen.R.layout.dialog_delete_message_alert);
      sKeys.put("layout/dialog_fragment_meridian_push_0", co.galtefen.R.layout.dialog_fragment_meridian_push);
      sKeys.put("layout/dialog_select_calendar_activity_0", co.galtefen.R.layout.dialog_select_calendar_activity);
      sKeys.put("layout/dialog_select_data_language_0", co.galtefen.R.layout.dialog_select_data_language);
      sKeys.put("layout/dialog_toolbar_overflow_0", co.galtefen.R.layout.dialog_toolbar_overflow);
      // The tag keeps the file name as it stands, "dlg_income_call". A key with any other spelling
      // would make getLayoutId return 0 for this layout.
      sKeys.put("layout/dlg_income_call_0", co.galtefen.R.layout.dlg_income_call);
      sKeys.put("layout/form_view_calendar_activity_button_0", co.galtefen.R.layout.form_view_calendar_activity_button);
      sKeys.put("layout/form_view_chat_activity_0", co.galtefen.R.layout.form_view_chat_activity);
      sKeys.put("layout/form_view_html_content_0", co.galtefen.R.layout.form_view_html_content);
      sKeys.put("layout/form_view_list_item_0", co.galtefen.R.layout.form_view_list_item);
      // Because HashMap keys are compared by equals, "layout/form_view_list_item_0" and this
      // longer key ending "_editable_0" are separate entries. Neither one can shadow the other.
      sKeys.put("layout/form_view_list_item_editable_0", co.galtefen.R.layout.form_view_list_item_editable);
      sKeys.put("layout/form_view_list_type_0", co.galtefen.R.layout.form_view_list_type);
      sKeys.put("layout/form_view_person_header_0", co.galtefen.R.layout.form_view_person_header);
      sKeys.put("layout/form_view_radio_control_0", co.galtefen.R.layout.form_view_radio_control);
      sKeys.put("layout/form_view_rating_edit_0", co.galtefen.R.layout.form_view_rating_edit);
      sKeys.put("layout/form_view_ratings_display_0", co.galtefen.R.layout.form_view_ratings_display);
      sKeys.put("layout/form_view_static_text_0", co.galtefen.R.layout.form_view_static_text);
      sKeys.put("layout/form_view_text_0", co.galtefen.R.layout.form_view_text);
      sKeys.put("layout/form_view_timeframe_0", co.galtefen.R.layout.form_view_timeframe);
      sKeys.put("layout/form_view_toggle_0", co.galtefen.R.layout.form_view_toggle);
      sKeys.put("layout/fragment_call_0", co.galtefen.R.layout.fragment_call);
      sKeys.put("layout/fragment_call_audio_group_0", co.galtefen.R.layout.fragment_call_audio_group);
      sKeys.put("layout/fragment_call_audio_private_0", co.galtefen.R.layout.fragment_call_audio_private);
      sKeys.put("layout/fragment_call_video_group_0", co.galtefen.R.layout.fragment_call_video_group);
      sKeys.put("layout/fragment_call_video_private_0", co.galtefen.R.layout.fragment_call_video_private);
      sKeys.put("layout/fragment_confirm_sign_up_0", co.galtefen.R.layout.fragment_confirm_sign_up);
      sKeys.put("layout/fragment_container_chat_0", co.galtefen.R.layout.fragment_container_chat);
      // getLayoutId("layout/fragment_login_0") returns R.layout.fragment_login from here. That id
      // in turn resolves to local 44, the value used in the switch.
      sKeys.put("layout/fragment_login_0", co.galtefen.R.layout.fragment_login);
      sKeys.put("layout/fragment_meridian_map_container_0", co.galtefen.R.layout.fragment_meridian_map_container);
      sKeys.put("layout/fragment_password_0", co.galtefen.R.layout.fragment_password);
      sKeys.put("layout/fragment_signup_0", co.galtefen.R.layout.fragment_signup);
      sKeys.put("layout/fragment_table_form_0", co.galtefen.R.layout.fragment_table_form);
      sKeys.put("layout/fragment_terms_and_conds_0", co.galtefen.R.layout.fragment_terms_and_conds);
      sKeys.put("layout/fragment_terms_close_0", co.galtefen.R.layout.fragment_terms_close);
      sKeys.put("layout/fragment_terms_open_0", co.galtefen.R.layout.fragment_terms_open);
      // The _open_pass key is distinct from the _open key on the line above it. A put with an
      // equal key would replace the earlier value, so each tag string must appear only once.
      sKeys.put("layout/fragment_terms_open_pass_0", co.galtefen.R.layout.fragment_terms_open_pass);
      sKeys.put("layout/fragment_top_menu_0", co.galtefen.R.layout.fragment_top_menu);
      sKeys.put("layout/fragment_years_0", co.galtefen.R.layout.fragment_years);
      sKeys.put("layout/item_ad_html_content_0", co.galtefen.R.layout.item_ad_html_content);
      sKeys.put("layout/item_ad_space_discussion_board_widget_0", co.galtefen.R.layout.item_ad_space_discussion_board_widget);
      sKeys.put("layout/item_ad_structured_list_0", co.galtefen.R.layout.item_ad_structured_list);
      sKeys.put("layout/item_ad_structured_table_0", co.galtefen.R.layout.item_ad_structured_table);
      sKeys.put("layout/item_agenda_event_details_0", co.galtefen.R.layout.item_agenda_event_details);
      sKeys.put("layout/item_agenda_going_action_0", co.galtefen.R.layout.item_agenda_going_action);
      sKeys.put("layout/item_agenda_root_0", co.galtefen.R.layout.item_agenda_root);
      sKeys.put("layout/item_agenda_scrolling_container_0", co.galtefen.R.layout.item_agenda_scrolling_container);
      sKeys.put("layout/item_agenda_thread_description_0", co.galtefen.R.layout.item_agenda_thread_description);
      sKeys.put("layout/item_agenda_thread_tab_0", co.galtefen.R.layout.item_agenda_thread_tab);
      sKeys.put("layout/item_bottom_menu_0", co.galtefen.R.layout.item_bottom_menu);
      sKeys.put("layout/item_brand_list_0", co.galtefen.R.layout.item_brand_list);
      sKeys.put("layout/item_calendar_action_overflow_item_0", co.galtefen.R.layout.item_calendar_action_overflow_item);
      sKeys.put("layout/item_call_participant_0", co.galtefen.R.layout.item_call_participant);
      // The item_carousel key is shorter than, and a prefix of, the four carousel keys that
      // follow. HashMap matches whole keys only, so no prefix lookup can return the wrong id.
      sKeys.put("layout/item_carousel_0", co.galtefen.R.layout.item_carousel);
      sKeys.put("layout/item_carousel_default_indicator_0", co.galtefen.R.layout.item_carousel_default_indicator);
      sKeys.put("layout/item_carousel_dots_indicator_0", co.galtefen.R.layout.item_carousel_dots_indicator);
      sKeys.put("layout/item_carousel_image_item_0", co.galtefen.R.layout.item_carousel_image_item);
      sKeys.put("layout/item_carousel_text_item_0", co.galtefen.R.layout.item_carousel_text_item);
      sKeys.put("layout/item_chat_attachment_0", co.galtefen.R.layout.item_chat_attachment);
      sKeys.put("layout/item_chat_filter_network_all_0", co.galtefen.R.layout.item_chat_filter_network_all);
      sKeys.put("layout/item_chat_filter_network_specific_0", co.galtefen.R.layout.item_chat_filter_network_specific);
      sKeys.put("layout/item_chat_message_context_menu_0", co.galtefen.R.layout.item_chat_message_context_menu);
      sKeys.put("layout/item_data_language_0", co.galtefen.R.layout.item_data_language);
      // The discussion-board tags run from here to the entry for local 88. Each video variant's
      // key ends in "_video_0", and that key is stored separately from the plain layout's key.
      sKeys.put("layout/item_discussion_board_flat_feed_child_0", co.galtefen.R.layout.item_discussion_board_flat_feed_child);
      sKeys.put("layout/item_discussion_board_flat_feed_child_video_0", co.galtefen.R.layout.item_discussion_board_flat_feed_child_video);
      sKeys.put("layout/item_discussion_board_flat_feed_root_0", co.galtefen.R.layout.item_discussion_board_flat_feed_root);
      sKeys.put("layout/item_discussion_board_flat_feed_root_video_0", co.galtefen.R.layout.item_discussion_board_flat_feed_root_video);
      sKeys.put("layout/item_discussion_board_focused_0", co.galtefen.R.layout.item_discussion_board_focused);
      sKeys.put("layout/item_discussion_board_focused_root_0", co.galtefen.R.layout.item_discussion_board_focused_root);
      sKeys.put("layout/item_discussion_board_structured_0", co.galtefen.R.layout.item_discussion_board_structured);
      sKeys.put("layout/item_discussion_board_structured_root_0", co.galtefen.R.layout.item_discussion_board_structured_root);
      sKeys.put("layout/item_discussion_board_structured_root_video_0", co.galtefen.R.layout.item_discussion_board_structured_root_video);
      sKeys.put("layout/item_discussion_board_structured_video_0", co.galtefen.R.layout.item_discussion_board_structured_video);
      sKeys.put("layout/item_dropdown_menu_0", co.galtefen.R.layout.item_dropdown_menu);
      sKeys.put("layout/item_empty_state_0", co.galtefen.R.layout.item_empty_state);
      sKeys.put("layout/item_endless_default_more_0", co.galtefen.R.layout.item_endless_default_more);
      sKeys.put("layout/item_endless_field_error_more_0", co.galtefen.R.layout.item_endless_field_error_more);
      sKeys.put("layout/item_file_list_0", co.galtefen.R.layout.item_file_list);
      sKeys.put("layout/item_filter_0", co.galtefen.R.layout.item_filter);
      sKeys.put("layout/item_filter_container_0", co.galtefen.R.layout.item_filter_container);
      sKeys.put("layout/item_filter_list_0", co.galtefen.R.layout.item_filter_list);
      sKeys.put("layout/item_filters_filter_0", co.galtefen.R.layout.item_filters_filter);
      sKeys.put("layout/item_filters_list_item_0", co.galtefen.R.layout.item_filters_list_item);
      sKeys.put("layout/item_focused_chat_attachment_0", co.galtefen.R.layout.item_focused_chat_attachment);
      sKeys.put("layout/item_group_video_caller_view_0", co.galtefen.R.layout.item_group_video_caller_view);
      sKeys.put("layout/item_hierarchy_view_holder_0", co.galtefen.R.layout.item_hierarchy_view_holder);
      sKeys.put("layout/item_iconic_selection_0", co.galtefen.R.layout.item_iconic_selection);
      sKeys.put("layout/item_image_ad_idea_0", co.galtefen.R.layout.item_image_ad_idea);
      sKeys.put("layout/item_list_agenda_calendar_all_0", co.galtefen.R.layout.item_list_agenda_calendar_all);
      sKeys.put("layout/item_list_agenda_calendar_day_0", co.galtefen.R.layout.item_list_agenda_calendar_day);
      sKeys.put("layout/item_list_item_0", co.galtefen.R.layout.item_list_item);
      sKeys.put("layout/item_media_list_0", co.galtefen.R.layout.item_media_list);
      sKeys.put("layout/item_media_video_exo_player_0", co.galtefen.R.layout.item_media_video_exo_player);
      sKeys.put("layout/item_mosaic_banner_0", co.galtefen.R.layout.item_mosaic_banner);
      sKeys.put("layout/item_mosaic_horizontal_0", co.galtefen.R.layout.item_mosaic_horizontal);
      sKeys.put("layout/item_mosaic_item_0", co.galtefen.R.layout.item_mosaic_item);
      sKeys.put("layout/item_mosaic_links_item_0", co.galtefen.R.layout.item_mosaic_links_item);
      sKeys.put("layout/item_mosaic_menu_overflow_item_0", co.galtefen.R.layout.item_mosaic_menu_overflow_item);
      sKeys.put("layout/item_mosaic_simple_item_0", co.galtefen.R.layout.item_mosaic_simple_item);
      sKeys.put("layout/item_mosaic_vertical_0", co.galtefen.R.layout.item_mosaic_vertical);
      sKeys.put("layout/item_multilevel_agenda_child_0", co.galtefen.R.layout.item_multilevel_agenda_child);
      sKeys.put("layout/item_side_menu_0", co.galtefen.R.layout.item_side_menu);
      sKeys.put("layout/item_side_menu_title_0", co.galtefen.R.layout.item_side_menu_title);
      // Worked example: getLayoutId("layout/item_speaker_0") returns R.layout.item_speaker from
      // this entry. The string "layout/item_speaker" without the suffix is not a key, so it gives
      // 0.
      sKeys.put("layout/item_speaker_0", co.galtefen.R.layout.item_speaker);
      sKeys.put("layout/item_structured_list_0", co.galtefen.R.layout.item_structured_list);
      sKeys.put("layout/item_structured_tree_view_holder_0", co.galtefen.R.layout.item_structured_tree_view_holder);
      sKeys.put("layout/item_table_container_0", co.galtefen.R.layout.item_table_container);
      sKeys.put("layout/item_toolbar_menu_overflow_0", co.galtefen.R.layout.item_toolbar_menu_overflow);
      sKeys.put("layout/item_top_menu_0", co.galtefen.R.layout.item_top_menu);
      sKeys.put("layout/item_two_levels_agenda_child_0", co.galtefen.R.layout.item_two_levels_agenda_child);
      sKeys.put("layout/layout_activity_button_form_view_0", co.galtefen.R.layout.layout_activity_button_form_view);
      sKeys.put("layout/layout_bottom_menu_layout_manager_0", co.galtefen.R.layout.layout_bottom_menu_layout_manager);
      sKeys.put("layout/layout_empty_message_layout_message_0", co.galtefen.R.layout.layout_empty_message_layout_message);
      sKeys.put("layout/layout_file_form_view_0", co.galtefen.R.layout.layout_file_form_view);
      sKeys.put("layout/layout_filters_layout_manager_0", co.galtefen.R.layout.layout_filters_layout_manager);
      // The key spells the file name as "layout_form_toolabr_view". getLayoutId finds the id only
      // for that exact string, which is also what case 131 compares against.
      sKeys.put("layout/layout_form_toolabr_view_0", co.galtefen.R.layout.layout_form_toolabr_view);
      sKeys.put("layout/layout_image_toolbar_view_0", co.galtefen.R.layout.layout_image_toolbar_view);
      sKeys.put("layout/layout_list_layout_manager_0", co.galtefen.R.layout.layout_list_layout_manager);
      sKeys.put("layout/layout_map_layout_manager_0", co.galtefen.R.layout.layout_map_layout_manager);
      sKeys.put("layout/layout_meridian_map_layout_manager_0", co.galtefen.R.layout.layout_meridian_map_layout_manager);
      sKeys.put("layout/layout_no_events_0", co.galtefen.R.layout.layout_no_events);
      sKeys.put("layout/layout_no_events_small_0", co.galtefen.R.layout.layout_no_events_small);
      sKeys.put("layout/layout_qr_code_button_form_view_0", co.galtefen.R.layout.layout_qr_code_button_form_view);
      sKeys.put("layout/layout_rollout_form_view_0", co.galtefen.R.layout.layout_rollout_form_view);
      sKeys.put("layout/layout_search_view_layout_manager_0", co.galtefen.R.layout.layout_search_view_layout_manager);
      sKeys.put("layout/layout_text_toolbar_view_0", co.galtefen.R.layout.layout_text_toolbar_view);
      sKeys.put("layout/layout_title_toolbar_view_0", co.galtefen.R.layout.layout_title_toolbar_view);
      sKeys.put("layout/layout_toolbar_language_view_0", co.galtefen.R.layout.layout_toolbar_language_view);
      sKeys.put("layout/layout_toolbar_layout_manager_0", co.galtefen.R.layout.layout_toolbar_layout_manager);
      sKeys.put("layout/layout_top_menu_layout_manager_0", co.galtefen.R.layout.layout_top_menu_layout_manager);
      sKeys.put("layout/layout_web_view_manager_0", co.galtefen.R.layout.layout_web_view_manager);
      sKeys.put("layout/layout_zoomable_layout_manager_0", co.galtefen.R.layout.layout_zoomable_layout_manager);
      sKeys.put("layout/location_form_view_0", co.galtefen.R.layout.location_form_view);
      sKeys.put("layout/mixed_type_item_0", co.galtefen.R.layout.mixed_type_item);
      sKeys.put("layout/picker_form_view_text_0", co.galtefen.R.layout.picker_form_view_text);
      // search_bar_layout's tag is the one both getDataBinder overloads accept. getLayoutId
      // resolves it to the id that reaches local 151.
      sKeys.put("layout/search_bar_layout_0", co.galtefen.R.layout.search_bar_layout);
      sKeys.put("layout/sheet_filters_0", co.galtefen.R.layout.sheet_filters);
      sKeys.put("layout/side_menu_0", co.galtefen.R.layout.side_menu);
      sKeys.put("layout/text_type_item_0", co.galtefen.R.layout.text_type_item);
      // This is the last of 155 entries. A layout added elsewhere but missing here would make
      // getLayoutId return 0 for its tag, even though getDataBinder would still accept that tag
      // under the layout's id.
      sKeys.put("layout/view_more_list_item_0", co.galtefen.R.layout.view_more_list_item);
    }
  }
}
