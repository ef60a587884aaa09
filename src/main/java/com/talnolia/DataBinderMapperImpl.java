/*
 * Turns an Android layout resource id and an inflated root view into the matching data-binding
 * object, and answers the reverse lookups that the data-binding runtime asks for. A static
 * SparseIntArray maps each R.layout id to a dense internal number from 1 to 107. getDataBinder
 * reads that number, requires a tag on the root view, and hands off to one of three switch methods
 * chosen by (internalId - 1) / 50; each switch method checks the tag string and constructs the
 * binding. getLayoutId goes the other way, from a tag string to an R.layout id, through a HashMap
 * held in a nested class. convertBrIdToString reads a one-entry SparseArray, and
 * collectDependencies names one further mapper. All tables are filled during class initialization,
 * so they are complete before any method runs.
 */
package com.talnolia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnolia.databinding.ActivityCurrentLocationBindingImpl;
import com.talnolia.databinding.ActivityDashboardBindingImpl;
import com.talnolia.databinding.ActivityLoginBindingImpl;
import com.talnolia.databinding.AdapterBenefitsBindingImpl;
import com.talnolia.databinding.AdapterCompleteBookingBindingImpl;
import com.talnolia.databinding.AdapterCrustBindingImpl;
import com.talnolia.databinding.AdapterEntertainmentMediaBindingImpl;
import com.talnolia.databinding.AdapterFavouriteListBindingImpl;
import com.talnolia.databinding.AdapterFilterBindingImpl;
import com.talnolia.databinding.AdapterHomeBindingImpl;
import com.talnolia.databinding.AdapterMemberPurchaseBindingImpl;
import com.talnolia.databinding.AdapterMembershipBindingImpl;
import com.talnolia.databinding.AdapterMenuBindingImpl;
import com.talnolia.databinding.AdapterMovieListBindingImpl;
import com.talnolia.databinding.AdapterMovieTypeBindingImpl;
import com.talnolia.databinding.AdapterNotificationBindingImpl;
import com.talnolia.databinding.AdapterReviewsBindingImpl;
import com.talnolia.databinding.AdapterRoomBindingImpl;
import com.talnolia.databinding.AdapterRoomNewBindingImpl;
import com.talnolia.databinding.AdapterSearchBindingImpl;
import com.talnolia.databinding.AdapterUpcomingBookingBindingImpl;
import com.talnolia.databinding.AdapterViewAllBindingImpl;
import com.talnolia.databinding.AdapterWalletBindingImpl;
import com.talnolia.databinding.BottomLayoutPriceBindingImpl;
import com.talnolia.databinding.ChildAddOnFoodItemBindingImpl;
import com.talnolia.databinding.ChildAddOnFoodItemViewCartBindingImpl;
import com.talnolia.databinding.ChildFilterItemLisingBindingImpl;
import com.talnolia.databinding.ChildFoodCategoryItemBindingImpl;
import com.talnolia.databinding.ChildFoodFilterCategoryListBindingImpl;
import com.talnolia.databinding.ChildFoodOrderHistoryBindingImpl;
import com.talnolia.databinding.ChildInnerFoodItemBindingImpl;
import com.talnolia.databinding.ChildInnerFoodOrderItemBindingImpl;
import com.talnolia.databinding.ChildMenuListingBindingImpl;
import com.talnolia.databinding.ChildOrderHistoryDetailsItemBindingImpl;
import com.talnolia.databinding.ChildSelectAddressListBindingImpl;
import com.talnolia.databinding.ChildViewCartListBindingImpl;
import com.talnolia.databinding.CustomMembershipPurchaseBindingImpl;
import com.talnolia.databinding.DialogAddOnBindingImpl;
import com.talnolia.databinding.DialogApplyCouponBindingImpl;
import com.talnolia.databinding.DialogCancelButtonBindingImpl;
import com.talnolia.databinding.DialogFilterBindingImpl;
import com.talnolia.databinding.DialogFoodFilterDialogBindingImpl;
import com.talnolia.databinding.DialogFoodSearchDialogBindingImpl;
import com.talnolia.databinding.DialogMemberCountBindingImpl;
import com.talnolia.databinding.DialogPersonBindingImpl;
import com.talnolia.databinding.FoodOrderAddAddressBindingImpl;
import com.talnolia.databinding.FoodOrderCartBindingImpl;
import com.talnolia.databinding.FoodOrderFilterFragmentBindingImpl;
import com.talnolia.databinding.FoodOrderHistoryBindingImpl;
import com.talnolia.databinding.FoodOrderHistoryDetailsBindingImpl;
import com.talnolia.databinding.FoodOrderLayoutBindingImpl;
import com.talnolia.databinding.FoodOrderSelectAddressBindingImpl;
import com.talnolia.databinding.FoodOrderViewCartBindingImpl;
import com.talnolia.databinding.FragmentAboutUsBindingImpl;
import com.talnolia.databinding.FragmentAddReviewsBindingImpl;
import com.talnolia.databinding.FragmentAddToCartBindingImpl;
import com.talnolia.databinding.FragmentBookCafeBindingImpl;
import com.talnolia.databinding.FragmentBookingBindingImpl;
import com.talnolia.databinding.FragmentBookingHistoryBindingImpl;
import com.talnolia.databinding.FragmentBookingStatusBindingImpl;
import com.talnolia.databinding.FragmentBookingStatusNewBindingImpl;
import com.talnolia.databinding.FragmentBookingTabBindingImpl;
import com.talnolia.databinding.FragmentCafeDetailsBindingImpl;
import com.talnolia.databinding.FragmentChangePhoneBindingImpl;
import com.talnolia.databinding.FragmentClubMembershipBindingImpl;
import com.talnolia.databinding.FragmentEntertainmentMediaBindingImpl;
import com.talnolia.databinding.FragmentFaqBindingImpl;
import com.talnolia.databinding.FragmentFavouritesBindingImpl;
import com.talnolia.databinding.FragmentFilterBindingImpl;
import com.talnolia.databinding.FragmentFoodPaymentConfirmBindingImpl;
import com.talnolia.databinding.FragmentForgetPasswordBindingImpl;
import com.talnolia.databinding.FragmentHelpBindingImpl;
import com.talnolia.databinding.FragmentHelpusBindingImpl;
import com.talnolia.databinding.FragmentHomeBindingImpl;
import com.talnolia.databinding.FragmentInformationBindingImpl;
import com.talnolia.databinding.FragmentLoginBindingImpl;
import com.talnolia.databinding.FragmentLoginWithEmailBindingImpl;
import com.talnolia.databinding.FragmentLoginWithPhoneBindingImpl;
import com.talnolia.databinding.FragmentMembershipPurchaseBindingImpl;
import com.talnolia.databinding.FragmentMembershipTermsBindingImpl;
import com.talnolia.databinding.FragmentMenuBindingImpl;
import com.talnolia.databinding.FragmentMenuDetailsBindingImpl;
import com.talnolia.databinding.FragmentMovieBindingImpl;
import com.talnolia.databinding.FragmentMovieDetailsBindingImpl;
import com.talnolia.databinding.FragmentNewPasswordBindingImpl;
import com.talnolia.databinding.FragmentNotificationBindingImpl;
import com.talnolia.databinding.FragmentPDFViewBindingImpl;
import com.talnolia.databinding.FragmentPaymentConfirmBindingImpl;
import com.talnolia.databinding.FragmentPaymentsBindingImpl;
import com.talnolia.databinding.FragmentPrivacyPolicyBindingImpl;
import com.talnolia.databinding.FragmentProfileBindingImpl;
import com.talnolia.databinding.FragmentReviewListBindingImpl;
import com.talnolia.databinding.FragmentSearchBindingImpl;
import com.talnolia.databinding.FragmentSelectRoomBindingImpl;
import com.talnolia.databinding.FragmentSignupBindingImpl;
import com.talnolia.databinding.FragmentTermsConditionBindingImpl;
import com.talnolia.databinding.FragmentThankYouBindingImpl;
import com.talnolia.databinding.FragmentUpdateProfileBindingImpl;
import com.talnolia.databinding.FragmentValidateOtpBindingImpl;
import com.talnolia.databinding.FragmentVerificationCodeBindingImpl;
import com.talnolia.databinding.FragmentViewallBindingImpl;
import com.talnolia.databinding.FragmentWalletBindingImpl;
import com.talnolia.databinding.FragmentWalletTransactionsBindingImpl;
import com.talnolia.databinding.HeaderLayoutBindingImpl;
import com.talnolia.databinding.ItemSelectionWidgetBindingImpl;
import com.talnolia.databinding.MainMenuFragmentBindingImpl;
import com.talnolia.databinding.ProductDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the androidx DataBinderMapper for this package's layouts. Four structures have to
 * agree for a layout to work: its internal number constant, its put in INTERNAL_LAYOUT_ID_LOOKUP,
 * its case in the switch method for its bucket, and its tag entry in InnerLayoutIdLookup. If a
 * layout is in the table but has no case in its bucket, getDataBinder returns null. If the view's
 * tag differs from the literal in its case, an IllegalArgumentException is thrown.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 107 with no gaps, in the same order as the static block and the
   * switch cases. Zero is not among them, so the 0 that SparseIntArray.get returns for an unknown
   * key means "not a layout of this mapper" in getDataBinder. A new layout needs a fresh number, a
   * put below, a case in the switch method picked by (number - 1) / 50, and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCURRENTLOCATION = 1;

  private static final int LAYOUT_ACTIVITYDASHBOARD = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  /**
   * Routing example: 4 gives (4 - 1) / 50 = 0 in integer division, so adapter_benefits is built by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ADAPTERBENEFITS = 4;

  private static final int LAYOUT_ADAPTERCOMPLETEBOOKING = 5;

  private static final int LAYOUT_ADAPTERCRUST = 6;

  private static final int LAYOUT_ADAPTERENTERTAINMENTMEDIA = 7;

  private static final int LAYOUT_ADAPTERFAVOURITELIST = 8;

  private static final int LAYOUT_ADAPTERFILTER = 9;

  private static final int LAYOUT_ADAPTERHOME = 10;

  private static final int LAYOUT_ADAPTERMEMBERPURCHASE = 11;

  private static final int LAYOUT_ADAPTERMEMBERSHIP = 12;

  private static final int LAYOUT_ADAPTERMENU = 13;

  private static final int LAYOUT_ADAPTERMOVIELIST = 14;

  private static final int LAYOUT_ADAPTERMOVIETYPE = 15;

  private static final int LAYOUT_ADAPTERNOTIFICATION = 16;

  private static final int LAYOUT_ADAPTERREVIEWS = 17;

  /**
   * adapter_room (18) and adapter_room_new (19) are separate layouts with separate numbers and
   * separate tag literals; neither tag is accepted for the other.
   */
  private static final int LAYOUT_ADAPTERROOM = 18;

  private static final int LAYOUT_ADAPTERROOMNEW = 19;

  private static final int LAYOUT_ADAPTERSEARCH = 20;

  private static final int LAYOUT_ADAPTERUPCOMINGBOOKING = 21;

  private static final int LAYOUT_ADAPTERVIEWALL = 22;

  /**
   * 23 gives (23 - 1) / 50 = 0, the same first bucket as every number from 1 through 50.
   */
  private static final int LAYOUT_ADAPTERWALLET = 23;

  private static final int LAYOUT_BOTTOMLAYOUTPRICE = 24;

  private static final int LAYOUT_CHILDADDONFOODITEM = 25;

  private static final int LAYOUT_CHILDADDONFOODITEMVIEWCART = 26;

  private static final int LAYOUT_CHILDFILTERITEMLISING = 27;

  private static final int LAYOUT_CHILDFOODCATEGORYITEM = 28;

  private static final int LAYOUT_CHILDFOODFILTERCATEGORYLIST = 29;

  private static final int LAYOUT_CHILDFOODORDERHISTORY = 30;

  private static final int LAYOUT_CHILDINNERFOODITEM = 31;

  private static final int LAYOUT_CHILDINNERFOODORDERITEM = 32;

  private static final int LAYOUT_CHILDMENULISTING = 33;

  private static final int LAYOUT_CHILDORDERHISTORYDETAILSITEM = 34;

  private static final int LAYOUT_CHILDSELECTADDRESSLIST = 35;

  private static final int LAYOUT_CHILDVIEWCARTLIST = 36;

  private static final int LAYOUT_CUSTOMMEMBERSHIPPURCHASE = 37;

  private static final int LAYOUT_DIALOGADDON = 38;

  private static final int LAYOUT_DIALOGAPPLYCOUPON = 39;

  private static final int LAYOUT_DIALOGCANCELBUTTON = 40;

  /**
   * dialog_filter (41), adapter_filter (9) and fragment_filter (69) are three distinct layouts.
   * The first two route to bucket 0 and fragment_filter, since (69 - 1) / 50 = 1, routes to bucket
   * 1.
   */
  private static final int LAYOUT_DIALOGFILTER = 41;

  private static final int LAYOUT_DIALOGFOODFILTERDIALOG = 42;

  private static final int LAYOUT_DIALOGFOODSEARCHDIALOG = 43;

  private static final int LAYOUT_DIALOGMEMBERCOUNT = 44;

  private static final int LAYOUT_DIALOGPERSON = 45;

  private static final int LAYOUT_FOODORDERADDADDRESS = 46;

  private static final int LAYOUT_FOODORDERCART = 47;

  private static final int LAYOUT_FOODORDERFILTERFRAGMENT = 48;

  private static final int LAYOUT_FOODORDERHISTORY = 49;

  /**
   * 50 is the highest number served by internalGetViewDataBinding0, because (50 - 1) / 50 = 0. If
   * this value were changed to 51 without moving its case, getDataBinder would route it to the
   * second switch method, which has no case for it, and would return null.
   */
  private static final int LAYOUT_FOODORDERHISTORYDETAILS = 50;

  /**
   * 51 opens the second bucket: (51 - 1) / 50 = 1. food_order_layout is therefore handled by
   * internalGetViewDataBinding1, even though food_order_history_details, just before it, is
   * handled by the first method.
   */
  private static final int LAYOUT_FOODORDERLAYOUT = 51;

  private static final int LAYOUT_FOODORDERSELECTADDRESS = 52;

  private static final int LAYOUT_FOODORDERVIEWCART = 53;

  private static final int LAYOUT_FRAGMENTABOUTUS = 54;

  private static final int LAYOUT_FRAGMENTADDREVIEWS = 55;

  private static final int LAYOUT_FRAGMENTADDTOCART = 56;

  private static final int LAYOUT_FRAGMENTBOOKCAFE = 57;

  private static final int LAYOUT_FRAGMENTBOOKING = 58;

  private static final int LAYOUT_FRAGMENTBOOKINGHISTORY = 59;

  /**
   * fragment_booking_status (60) and fragment_booking_status_new (61) are adjacent but distinct.
   * Both fall in bucket 1, and each case accepts only its own exact tag.
   */
  private static final int LAYOUT_FRAGMENTBOOKINGSTATUS = 60;

  private static final int LAYOUT_FRAGMENTBOOKINGSTATUSNEW = 61;

  private static final int LAYOUT_FRAGMENTBOOKINGTAB = 62;

  private static final int LAYOUT_FRAGMENTCAFEDETAILS = 63;

  private static final int LAYOUT_FRAGMENTCHANGEPHONE = 64;

  private static final int LAYOUT_FRAGMENTCLUBMEMBERSHIP = 65;

  private static final int LAYOUT_FRAGMENTENTERTAINMENTMEDIA = 66;

  private static final int LAYOUT_FRAGMENTFAQ = 67;

  private static final int LAYOUT_FRAGMENTFAVOURITES = 68;

  private static final int LAYOUT_FRAGMENTFILTER = 69;

  private static final int LAYOUT_FRAGMENTFOODPAYMENTCONFIRM = 70;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 71;

  private static final int LAYOUT_FRAGMENTHELP = 72;

  /**
   * fragment_help (72) and fragment_helpus (73) differ by two letters. String.equals compares
   * whole strings, so "layout/fragment_help_0" never satisfies the fragment_helpus case.
   */
  private static final int LAYOUT_FRAGMENTHELPUS = 73;

  private static final int LAYOUT_FRAGMENTHOME = 74;

  private static final int LAYOUT_FRAGMENTINFORMATION = 75;

  private static final int LAYOUT_FRAGMENTLOGIN = 76;

  private static final int LAYOUT_FRAGMENTLOGINWITHEMAIL = 77;

  private static final int LAYOUT_FRAGMENTLOGINWITHPHONE = 78;

  private static final int LAYOUT_FRAGMENTMEMBERSHIPPURCHASE = 79;

  private static final int LAYOUT_FRAGMENTMEMBERSHIPTERMS = 80;

  private static final int LAYOUT_FRAGMENTMENU = 81;

  private static final int LAYOUT_FRAGMENTMENUDETAILS = 82;

  private static final int LAYOUT_FRAGMENTMOVIE = 83;

  private static final int LAYOUT_FRAGMENTMOVIEDETAILS = 84;

  private static final int LAYOUT_FRAGMENTNEWPASSWORD = 85;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 86;

  /**
   * 87 gives (87 - 1) / 50 = 1. Its layout name is used as it stands in both the resource id and
   * the tag literal.
   */
  private static final int LAYOUT_FRAGMENTPDFVIEW = 87;

  private static final int LAYOUT_FRAGMENTPAYMENTCONFIRM = 88;

  private static final int LAYOUT_FRAGMENTPAYMENTS = 89;

  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 90;

  private static final int LAYOUT_FRAGMENTPROFILE = 91;

  private static final int LAYOUT_FRAGMENTREVIEWLIST = 92;

  private static final int LAYOUT_FRAGMENTSEARCH = 93;

  private static final int LAYOUT_FRAGMENTSELECTROOM = 94;

  private static final int LAYOUT_FRAGMENTSIGNUP = 95;

  private static final int LAYOUT_FRAGMENTTERMSCONDITION = 96;

  private static final int LAYOUT_FRAGMENTTHANKYOU = 97;

  private static final int LAYOUT_FRAGMENTUPDATEPROFILE = 98;

  private static final int LAYOUT_FRAGMENTVALIDATEOTP = 99;

  /**
   * 100 is the last number in the second bucket, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTVERIFICATIONCODE = 100;

  /**
   * 101 starts the third bucket: (101 - 1) / 50 = 2, so fragment_viewall is built by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTVIEWALL = 101;

  private static final int LAYOUT_FRAGMENTWALLET = 102;

  private static final int LAYOUT_FRAGMENTWALLETTRANSACTIONS = 103;

  private static final int LAYOUT_HEADERLAYOUT = 104;

  /**
   * item_selection_widget is the one layout whose binding is constructed from a View array. It is
   * also the only case in the View[] overload of getDataBinder.
   */
  private static final int LAYOUT_ITEMSELECTIONWIDGET = 105;

  private static final int LAYOUT_MAINMENUFRAGMENT = 106;

  /**
   * 107 is the highest number and gives (107 - 1) / 50 = 2. The dispatch switch in getDataBinder
   * therefore needs no case above 2 for the current set. The table capacity of 107 matches this
   * count.
   */
  private static final int LAYOUT_PRODUCTDETAIL = 107;

  /**
   * Keys are R.layout resource ids, which are large and scattered. A SparseIntArray keeps them
   * sorted, finds them by binary search and stores ints without boxing, and maps them to the small
   * contiguous numbers above. The initial capacity of 107 equals the number of puts in the static
   * block. The table is written only in that block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(107);

  static {
    // The static block runs once, at class initialization, before any method of this class can
    // execute, so getDataBinder never sees a partly filled table. Example:
    // R.layout.activity_dashboard yields 2, while a resource id not listed here yields 0. If two
    // puts used the same resource id, only the later internal number would remain.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_current_location, LAYOUT_ACTIVITYCURRENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_benefits, LAYOUT_ADAPTERBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_complete_booking, LAYOUT_ADAPTERCOMPLETEBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_crust, LAYOUT_ADAPTERCRUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_entertainment_media, LAYOUT_ADAPTERENTERTAINMENTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_favourite_list, LAYOUT_ADAPTERFAVOURITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_filter, LAYOUT_ADAPTERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_home, LAYOUT_ADAPTERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_member_purchase, LAYOUT_ADAPTERMEMBERPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_membership, LAYOUT_ADAPTERMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_menu, LAYOUT_ADAPTERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_movie_list, LAYOUT_ADAPTERMOVIELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_movie_type, LAYOUT_ADAPTERMOVIETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_notification, LAYOUT_ADAPTERNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_reviews, LAYOUT_ADAPTERREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room, LAYOUT_ADAPTERROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_new, LAYOUT_ADAPTERROOMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search, LAYOUT_ADAPTERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_upcoming_booking, LAYOUT_ADAPTERUPCOMINGBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_view_all, LAYOUT_ADAPTERVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_wallet, LAYOUT_ADAPTERWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_layout_price, LAYOUT_BOTTOMLAYOUTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_add_on_food_item, LAYOUT_CHILDADDONFOODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_add_on_food_item_view_cart, LAYOUT_CHILDADDONFOODITEMVIEWCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_filter_item_lising, LAYOUT_CHILDFILTERITEMLISING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_food_category_item, LAYOUT_CHILDFOODCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_food_filter_category_list, LAYOUT_CHILDFOODFILTERCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_food_order_history, LAYOUT_CHILDFOODORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_inner_food_item, LAYOUT_CHILDINNERFOODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_inner_food_order_item, LAYOUT_CHILDINNERFOODORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_menu_listing, LAYOUT_CHILDMENULISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_order_history_details_item, LAYOUT_CHILDORDERHISTORYDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_select_address_list, LAYOUT_CHILDSELECTADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_view_cart_list, LAYOUT_CHILDVIEWCARTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_membership_purchase, LAYOUT_CUSTOMMEMBERSHIPPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_on, LAYOUT_DIALOGADDON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_apply_coupon, LAYOUT_DIALOGAPPLYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel_button, LAYOUT_DIALOGCANCELBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter, LAYOUT_DIALOGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_food_filter_dialog, LAYOUT_DIALOGFOODFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_food_search_dialog, LAYOUT_DIALOGFOODSEARCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_member_count, LAYOUT_DIALOGMEMBERCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_person, LAYOUT_DIALOGPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_order_add_address, LAYOUT_FOODORDERADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_order_cart, LAYOUT_FOODORDERCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_order_filter_fragment, LAYOUT_FOODORDERFILTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_order_history, LAYOUT_FOODORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_order_history_details, LAYOUT_FOODORDERHISTORYDETAILS);
    // From this entry on, every value is above 50, so these layouts route to the second switch
    // method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_order_layout, LAYOUT_FOODORDERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_order_select_address, LAYOUT_FOODORDERSELECTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.food_order_view_cart, LAYOUT_FOODORDERVIEWCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_reviews, LAYOUT_FRAGMENTADDREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_to_cart, LAYOUT_FRAGMENTADDTOCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_cafe, LAYOUT_FRAGMENTBOOKCAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking, LAYOUT_FRAGMENTBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_history, LAYOUT_FRAGMENTBOOKINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_status, LAYOUT_FRAGMENTBOOKINGSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_status_new, LAYOUT_FRAGMENTBOOKINGSTATUSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_tab, LAYOUT_FRAGMENTBOOKINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cafe_details, LAYOUT_FRAGMENTCAFEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_phone, LAYOUT_FRAGMENTCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club_membership, LAYOUT_FRAGMENTCLUBMEMBERSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_entertainment_media, LAYOUT_FRAGMENTENTERTAINMENTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourites, LAYOUT_FRAGMENTFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_payment_confirm, LAYOUT_FRAGMENTFOODPAYMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_helpus, LAYOUT_FRAGMENTHELPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_with_email, LAYOUT_FRAGMENTLOGINWITHEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_with_phone, LAYOUT_FRAGMENTLOGINWITHPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_membership_purchase, LAYOUT_FRAGMENTMEMBERSHIPPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_membership_terms, LAYOUT_FRAGMENTMEMBERSHIPTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_details, LAYOUT_FRAGMENTMENUDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie, LAYOUT_FRAGMENTMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie_details, LAYOUT_FRAGMENTMOVIEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_password, LAYOUT_FRAGMENTNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    // The resource name is used as it stands. It must match the name inside its tag literal
    // "layout/fragment_p_d_f_view_0" so that getLayoutId and getDataBinder agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_p_d_f_view, LAYOUT_FRAGMENTPDFVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_confirm, LAYOUT_FRAGMENTPAYMENTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payments, LAYOUT_FRAGMENTPAYMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_list, LAYOUT_FRAGMENTREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_room, LAYOUT_FRAGMENTSELECTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_condition, LAYOUT_FRAGMENTTERMSCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thank_you, LAYOUT_FRAGMENTTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_profile, LAYOUT_FRAGMENTUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_validate_otp, LAYOUT_FRAGMENTVALIDATEOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_code, LAYOUT_FRAGMENTVERIFICATIONCODE);
    // fragment_viewall's value 101 is the first one routed to the third switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewall, LAYOUT_FRAGMENTVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_transactions, LAYOUT_FRAGMENTWALLETTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout, LAYOUT_HEADERLAYOUT);
    // item_selection_widget (105) is the only entry here that the View[] overload of getDataBinder
    // can also resolve.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selection_widget, LAYOUT_ITEMSELECTIONWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_menu_fragment, LAYOUT_MAINMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail, LAYOUT_PRODUCTDETAIL);
  }

  /**
   * Builds bindings for internal numbers 1 to 50. Each case compares the root view's tag with the
   * exact string "layout/<layout name>_0". On a match it constructs that layout's binding from
   * component and view; on a mismatch it throws IllegalArgumentException quoting the received tag.
   * Every case either returns or throws, so a wrong tag never falls through to another layout's
   * binding. The caller must pass a non-null tag, which getDataBinder checks before calling.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId arrives already translated from the resource id, so the raw R.layout value never
    // reaches this switch.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCURRENTLOCATION: {
        // Calling equals on the string literal lets tag be any Object. A non-String tag, such as
        // an Integer, simply fails the comparison and reaches the throw below rather than causing
        // a ClassCastException.
        if ("layout/activity_current_location_0".equals(tag)) {
          return new ActivityCurrentLocationBindingImpl(component, view);
        }
        // Reached when the layout id is known but the view's tag names another layout or another
        // variant. For example, a view tagged "layout/activity_dashboard_0" passed with
        // R.layout.activity_current_location ends here. The message appends the tag's toString(),
        // so the received value appears in the exception text.
        throw new IllegalArgumentException("The tag for activity_current_location is invalid. Received: " + tag);
      }
      // Trace: R.layout.activity_dashboard maps to 2 in the table, and (2 - 1) / 50 = 0 selects
      // this method and then this case. The view must carry exactly "layout/activity_dashboard_0";
      // equals is case-sensitive, and the _0 suffix is required.
      case  LAYOUT_ACTIVITYDASHBOARD: {
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new ActivityDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      // activity_login (3) and fragment_login (76) are separate layouts that land in different
      // buckets: (3 - 1) / 50 = 0 here and (76 - 1) / 50 = 1 in the second method.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERBENEFITS: {
        if ("layout/adapter_benefits_0".equals(tag)) {
          return new AdapterBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCOMPLETEBOOKING: {
        if ("layout/adapter_complete_booking_0".equals(tag)) {
          return new AdapterCompleteBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_complete_booking is invalid. Received: " + tag);
      }
      // Trace: R.layout.adapter_crust maps to 6, and (6 - 1) / 50 = 0 routes it here. Any tag
      // other than "layout/adapter_crust_0" throws instead of returning a binding.
      case  LAYOUT_ADAPTERCRUST: {
        if ("layout/adapter_crust_0".equals(tag)) {
          return new AdapterCrustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_crust is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERENTERTAINMENTMEDIA: {
        if ("layout/adapter_entertainment_media_0".equals(tag)) {
          return new AdapterEntertainmentMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_entertainment_media is invalid. Received: " + tag);
      }
      // A new binding object is constructed on every successful call; this method keeps no cache
      // or reference to it afterwards.
      case  LAYOUT_ADAPTERFAVOURITELIST: {
        if ("layout/adapter_favourite_list_0".equals(tag)) {
          return new AdapterFavouriteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_favourite_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFILTER: {
        if ("layout/adapter_filter_0".equals(tag)) {
          return new AdapterFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_filter is invalid. Received: " + tag);
      }
      // adapter_home (10) and fragment_home (74) are different layouts. A view inflated from one
      // cannot be bound as the other, because each case checks its own tag literal.
      case  LAYOUT_ADAPTERHOME: {
        if ("layout/adapter_home_0".equals(tag)) {
          return new AdapterHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMEMBERPURCHASE: {
        if ("layout/adapter_member_purchase_0".equals(tag)) {
          return new AdapterMemberPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_member_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMEMBERSHIP: {
        if ("layout/adapter_membership_0".equals(tag)) {
          return new AdapterMembershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_membership is invalid. Received: " + tag);
      }
      // adapter_menu (13) and fragment_menu (81) share a word in their names but have distinct
      // numbers, buckets and tags.
      case  LAYOUT_ADAPTERMENU: {
        if ("layout/adapter_menu_0".equals(tag)) {
          return new AdapterMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMOVIELIST: {
        if ("layout/adapter_movie_list_0".equals(tag)) {
          return new AdapterMovieListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_movie_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMOVIETYPE: {
        if ("layout/adapter_movie_type_0".equals(tag)) {
          return new AdapterMovieTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_movie_type is invalid. Received: " + tag);
      }
      // Trace: 16 gives (16 - 1) / 50 = 0, so adapter_notification is built here. Its fragment
      // counterpart, fragment_notification (86), is built in the second method.
      case  LAYOUT_ADAPTERNOTIFICATION: {
        if ("layout/adapter_notification_0".equals(tag)) {
          return new AdapterNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERREVIEWS: {
        if ("layout/adapter_reviews_0".equals(tag)) {
          return new AdapterReviewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_reviews is invalid. Received: " + tag);
      }
      // The comparison needs the whole string, so "layout/adapter_room_new_0" does not match here
      // even though it begins with "layout/adapter_room". That tag is handled by the next case.
      case  LAYOUT_ADAPTERROOM: {
        if ("layout/adapter_room_0".equals(tag)) {
          return new AdapterRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERROOMNEW: {
        if ("layout/adapter_room_new_0".equals(tag)) {
          return new AdapterRoomNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_room_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCH: {
        if ("layout/adapter_search_0".equals(tag)) {
          return new AdapterSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search is invalid. Received: " + tag);
      }
      // Trace: R.layout.adapter_upcoming_booking maps to 21, and (21 - 1) / 50 = 0. A null tag
      // never arrives here because getDataBinder throws first.
      case  LAYOUT_ADAPTERUPCOMINGBOOKING: {
        if ("layout/adapter_upcoming_booking_0".equals(tag)) {
          return new AdapterUpcomingBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_upcoming_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERVIEWALL: {
        if ("layout/adapter_view_all_0".equals(tag)) {
          return new AdapterViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_view_all is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERWALLET: {
        if ("layout/adapter_wallet_0".equals(tag)) {
          return new AdapterWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_wallet is invalid. Received: " + tag);
      }
      // bottom_layout_price (24) follows the same check-then-construct rule as the adapter layouts
      // above.
      case  LAYOUT_BOTTOMLAYOUTPRICE: {
        if ("layout/bottom_layout_price_0".equals(tag)) {
          return new BottomLayoutPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_layout_price is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDADDONFOODITEM: {
        if ("layout/child_add_on_food_item_0".equals(tag)) {
          return new ChildAddOnFoodItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_add_on_food_item is invalid. Received: " + tag);
      }
      // child_add_on_food_item (25) and child_add_on_food_item_view_cart (26) are distinct. The
      // longer tag fails the equals check of the shorter name's case.
      case  LAYOUT_CHILDADDONFOODITEMVIEWCART: {
        if ("layout/child_add_on_food_item_view_cart_0".equals(tag)) {
          return new ChildAddOnFoodItemViewCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_add_on_food_item_view_cart is invalid. Received: " + tag);
      }
      // The layout name is used as it stands. The tag literal, the error message and the
      // InnerLayoutIdLookup key all spell it the same way, and they must stay identical.
      case  LAYOUT_CHILDFILTERITEMLISING: {
        if ("layout/child_filter_item_lising_0".equals(tag)) {
          return new ChildFilterItemLisingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_filter_item_lising is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDFOODCATEGORYITEM: {
        if ("layout/child_food_category_item_0".equals(tag)) {
          return new ChildFoodCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_food_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDFOODFILTERCATEGORYLIST: {
        if ("layout/child_food_filter_category_list_0".equals(tag)) {
          return new ChildFoodFilterCategoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_food_filter_category_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDFOODORDERHISTORY: {
        if ("layout/child_food_order_history_0".equals(tag)) {
          return new ChildFoodOrderHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_food_order_history is invalid. Received: " + tag);
      }
      // child_inner_food_item (31) and child_inner_food_order_item (32) are adjacent numbers for
      // different layouts, and each accepts only its own tag.
      case  LAYOUT_CHILDINNERFOODITEM: {
        if ("layout/child_inner_food_item_0".equals(tag)) {
          return new ChildInnerFoodItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_inner_food_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDINNERFOODORDERITEM: {
        if ("layout/child_inner_food_order_item_0".equals(tag)) {
          return new ChildInnerFoodOrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_inner_food_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDMENULISTING: {
        if ("layout/child_menu_listing_0".equals(tag)) {
          return new ChildMenuListingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_menu_listing is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDORDERHISTORYDETAILSITEM: {
        if ("layout/child_order_history_details_item_0".equals(tag)) {
          return new ChildOrderHistoryDetailsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_order_history_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHILDSELECTADDRESSLIST: {
        if ("layout/child_select_address_list_0".equals(tag)) {
          return new ChildSelectAddressListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_select_address_list is invalid. Received: " + tag);
      }
      // Trace: 36 gives (36 - 1) / 50 = 0. The view's tag must be "layout/child_view_cart_list_0"
      // exactly.
      case  LAYOUT_CHILDVIEWCARTLIST: {
        if ("layout/child_view_cart_list_0".equals(tag)) {
          return new ChildViewCartListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for child_view_cart_list is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMMEMBERSHIPPURCHASE: {
        if ("layout/custom_membership_purchase_0".equals(tag)) {
          return new CustomMembershipPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_membership_purchase is invalid. Received: " + tag);
      }
      // Dialog layouts 38 to 45 all fall in the first bucket and follow the same tag rule as
      // adapter and child layouts.
      case  LAYOUT_DIALOGADDON: {
        if ("layout/dialog_add_on_0".equals(tag)) {
          return new DialogAddOnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_on is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPLYCOUPON: {
        if ("layout/dialog_apply_coupon_0".equals(tag)) {
          return new DialogApplyCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_apply_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCANCELBUTTON: {
        if ("layout/dialog_cancel_button_0".equals(tag)) {
          return new DialogCancelButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cancel_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILTER: {
        if ("layout/dialog_filter_0".equals(tag)) {
          return new DialogFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFOODFILTERDIALOG: {
        if ("layout/dialog_food_filter_dialog_0".equals(tag)) {
          return new DialogFoodFilterDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_food_filter_dialog is invalid. Received: " + tag);
      }
      // Trace: R.layout.dialog_food_search_dialog maps to 43, and (43 - 1) / 50 = 0, so this case.
      case  LAYOUT_DIALOGFOODSEARCHDIALOG: {
        if ("layout/dialog_food_search_dialog_0".equals(tag)) {
          return new DialogFoodSearchDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_food_search_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMEMBERCOUNT: {
        if ("layout/dialog_member_count_0".equals(tag)) {
          return new DialogMemberCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_member_count is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERSON: {
        if ("layout/dialog_person_0".equals(tag)) {
          return new DialogPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_person is invalid. Received: " + tag);
      }
      // food_order_add_address (46) begins the food_order_* run. The run spans both buckets,
      // because food_order_layout (51) is served by the next method.
      case  LAYOUT_FOODORDERADDADDRESS: {
        if ("layout/food_order_add_address_0".equals(tag)) {
          return new FoodOrderAddAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for food_order_add_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FOODORDERCART: {
        if ("layout/food_order_cart_0".equals(tag)) {
          return new FoodOrderCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for food_order_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FOODORDERFILTERFRAGMENT: {
        if ("layout/food_order_filter_fragment_0".equals(tag)) {
          return new FoodOrderFilterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for food_order_filter_fragment is invalid. Received: " + tag);
      }
      // food_order_history (49) and food_order_history_details (50) are adjacent and distinct, and
      // the second is the last case this method serves.
      case  LAYOUT_FOODORDERHISTORY: {
        if ("layout/food_order_history_0".equals(tag)) {
          return new FoodOrderHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for food_order_history is invalid. Received: " + tag);
      }
      // Highest number in this method: (50 - 1) / 50 = 0.
      case  LAYOUT_FOODORDERHISTORYDETAILS: {
        if ("layout/food_order_history_details_0".equals(tag)) {
          return new FoodOrderHistoryDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for food_order_history_details is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this switch. Every number from 1 to 50 has a
    // case, and getDataBinder sends only those numbers here, so for table entries this null is
    // returned only if a case and its constant drift apart.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 to 100, with the same exact-tag check and
   * throw-on-mismatch rule as internalGetViewDataBinding0. getDataBinder reaches it when
   * (internalId - 1) / 50 equals 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace: R.layout.food_order_layout maps to 51, and (51 - 1) / 50 = 1 routes it to this
      // method. This is the first case here.
      case  LAYOUT_FOODORDERLAYOUT: {
        if ("layout/food_order_layout_0".equals(tag)) {
          return new FoodOrderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for food_order_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FOODORDERSELECTADDRESS: {
        if ("layout/food_order_select_address_0".equals(tag)) {
          return new FoodOrderSelectAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for food_order_select_address is invalid. Received: " + tag);
      }
      // food_order_view_cart (53) is a different layout from child_view_cart_list (36) and has its
      // own tag literal.
      case  LAYOUT_FOODORDERVIEWCART: {
        if ("layout/food_order_view_cart_0".equals(tag)) {
          return new FoodOrderViewCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for food_order_view_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUTUS: {
        if ("layout/fragment_about_us_0".equals(tag)) {
          return new FragmentAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
      }
      // Trace: 55 gives (55 - 1) / 50 = 1. The tag must read "layout/fragment_add_reviews_0".
      case  LAYOUT_FRAGMENTADDREVIEWS: {
        if ("layout/fragment_add_reviews_0".equals(tag)) {
          return new FragmentAddReviewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDTOCART: {
        if ("layout/fragment_add_to_cart_0".equals(tag)) {
          return new FragmentAddToCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_to_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKCAFE: {
        if ("layout/fragment_book_cafe_0".equals(tag)) {
          return new FragmentBookCafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_book_cafe is invalid. Received: " + tag);
      }
      // fragment_booking (58) must not be confused with fragment_booking_history,
      // fragment_booking_status or fragment_booking_tab. The whole-string comparison keeps each
      // one separate.
      case  LAYOUT_FRAGMENTBOOKING: {
        if ("layout/fragment_booking_0".equals(tag)) {
          return new FragmentBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKINGHISTORY: {
        if ("layout/fragment_booking_history_0".equals(tag)) {
          return new FragmentBookingHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKINGSTATUS: {
        if ("layout/fragment_booking_status_0".equals(tag)) {
          return new FragmentBookingStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_status is invalid. Received: " + tag);
      }
      // The _new variant has its own tag, so a view inflated from fragment_booking_status fails
      // this case and throws rather than binding as the newer layout.
      case  LAYOUT_FRAGMENTBOOKINGSTATUSNEW: {
        if ("layout/fragment_booking_status_new_0".equals(tag)) {
          return new FragmentBookingStatusNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_status_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKINGTAB: {
        if ("layout/fragment_booking_tab_0".equals(tag)) {
          return new FragmentBookingTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAFEDETAILS: {
        if ("layout/fragment_cafe_details_0".equals(tag)) {
          return new FragmentCafeDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cafe_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPHONE: {
        if ("layout/fragment_change_phone_0".equals(tag)) {
          return new FragmentChangePhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLUBMEMBERSHIP: {
        if ("layout/fragment_club_membership_0".equals(tag)) {
          return new FragmentClubMembershipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club_membership is invalid. Received: " + tag);
      }
      // fragment_entertainment_media (66) and adapter_entertainment_media (7) are separate layouts
      // in different buckets.
      case  LAYOUT_FRAGMENTENTERTAINMENTMEDIA: {
        if ("layout/fragment_entertainment_media_0".equals(tag)) {
          return new FragmentEntertainmentMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_entertainment_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAQ: {
        if ("layout/fragment_faq_0".equals(tag)) {
          return new FragmentFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVOURITES: {
        if ("layout/fragment_favourites_0".equals(tag)) {
          return new FragmentFavouritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourites is invalid. Received: " + tag);
      }
      // Trace: R.layout.fragment_filter maps to 69, and (69 - 1) / 50 = 1, so it lands here and
      // not in the first method with dialog_filter and adapter_filter.
      case  LAYOUT_FRAGMENTFILTER: {
        if ("layout/fragment_filter_0".equals(tag)) {
          return new FragmentFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOODPAYMENTCONFIRM: {
        if ("layout/fragment_food_payment_confirm_0".equals(tag)) {
          return new FragmentFoodPaymentConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_food_payment_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPASSWORD: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new FragmentForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELP: {
        if ("layout/fragment_help_0".equals(tag)) {
          return new FragmentHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
      }
      // Accepts only "layout/fragment_helpus_0". A view tagged for fragment_help, the case just
      // above, throws here.
      case  LAYOUT_FRAGMENTHELPUS: {
        if ("layout/fragment_helpus_0".equals(tag)) {
          return new FragmentHelpusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_helpus is invalid. Received: " + tag);
      }
      // Trace for a common screen: R.layout.fragment_home maps to 74, and (74 - 1) / 50 = 1, so
      // this case builds FragmentHomeBindingImpl when the tag is "layout/fragment_home_0".
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFORMATION: {
        if ("layout/fragment_information_0".equals(tag)) {
          return new FragmentInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
      }
      // fragment_login (76), fragment_login_with_email (77) and fragment_login_with_phone (78) are
      // three layouts with three tags. None of them accepts another's tag.
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINWITHEMAIL: {
        if ("layout/fragment_login_with_email_0".equals(tag)) {
          return new FragmentLoginWithEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_with_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINWITHPHONE: {
        if ("layout/fragment_login_with_phone_0".equals(tag)) {
          return new FragmentLoginWithPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_with_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPPURCHASE: {
        if ("layout/fragment_membership_purchase_0".equals(tag)) {
          return new FragmentMembershipPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERSHIPTERMS: {
        if ("layout/fragment_membership_terms_0".equals(tag)) {
          return new FragmentMembershipTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_terms is invalid. Received: " + tag);
      }
      // fragment_menu (81) and fragment_menu_details (82) are distinct. A details view passed with
      // the menu layout id throws here.
      case  LAYOUT_FRAGMENTMENU: {
        if ("layout/fragment_menu_0".equals(tag)) {
          return new FragmentMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMENUDETAILS: {
        if ("layout/fragment_menu_details_0".equals(tag)) {
          return new FragmentMenuDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVIE: {
        if ("layout/fragment_movie_0".equals(tag)) {
          return new FragmentMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_movie is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVIEDETAILS: {
        if ("layout/fragment_movie_details_0".equals(tag)) {
          return new FragmentMovieDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_movie_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWPASSWORD: {
        if ("layout/fragment_new_password_0".equals(tag)) {
          return new FragmentNewPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      // Trace: 87 gives (87 - 1) / 50 = 1. The tag literal spells the layout name exactly as the
      // resource does.
      case  LAYOUT_FRAGMENTPDFVIEW: {
        if ("layout/fragment_p_d_f_view_0".equals(tag)) {
          return new FragmentPDFViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_p_d_f_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTCONFIRM: {
        if ("layout/fragment_payment_confirm_0".equals(tag)) {
          return new FragmentPaymentConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTS: {
        if ("layout/fragment_payments_0".equals(tag)) {
          return new FragmentPaymentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
        if ("layout/fragment_privacy_policy_0".equals(tag)) {
          return new FragmentPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEWLIST: {
        if ("layout/fragment_review_list_0".equals(tag)) {
          return new FragmentReviewListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_list is invalid. Received: " + tag);
      }
      // Trace: R.layout.fragment_search maps to 93, and (93 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTROOM: {
        if ("layout/fragment_select_room_0".equals(tag)) {
          return new FragmentSelectRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUP: {
        if ("layout/fragment_signup_0".equals(tag)) {
          return new FragmentSignupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMSCONDITION: {
        if ("layout/fragment_terms_condition_0".equals(tag)) {
          return new FragmentTermsConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHANKYOU: {
        if ("layout/fragment_thank_you_0".equals(tag)) {
          return new FragmentThankYouBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_thank_you is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATEPROFILE: {
        if ("layout/fragment_update_profile_0".equals(tag)) {
          return new FragmentUpdateProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
      }
      // fragment_validate_otp (99) and fragment_verification_code (100) are separate layouts, and
      // the latter is the final case of this method.
      case  LAYOUT_FRAGMENTVALIDATEOTP: {
        if ("layout/fragment_validate_otp_0".equals(tag)) {
          return new FragmentValidateOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_validate_otp is invalid. Received: " + tag);
      }
      // Highest number in this method: (100 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTVERIFICATIONCODE: {
        if ("layout/fragment_verification_code_0".equals(tag)) {
          return new FragmentVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_code is invalid. Received: " + tag);
      }
    }
    // As in the first method, table entries 51 to 100 each have a case, so getDataBinder reaches
    // this null only if constants and cases fall out of step.
    return null;
  }

  /**
   * Builds bindings for internal numbers 101 to 107, routed here when (internalId - 1) / 50 equals
   * 2. Apart from item_selection_widget, each case follows the same construct-or-throw rule as the
   * other two methods.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Trace: R.layout.fragment_viewall maps to 101, and (101 - 1) / 50 = 2, so this is the first
      // case of the third method.
      case  LAYOUT_FRAGMENTVIEWALL: {
        if ("layout/fragment_viewall_0".equals(tag)) {
          return new FragmentViewallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_viewall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLET: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new FragmentWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      // fragment_wallet (102) and fragment_wallet_transactions (103) are distinct layouts, and
      // adapter_wallet (23) is a third one in the first bucket.
      case  LAYOUT_FRAGMENTWALLETTRANSACTIONS: {
        if ("layout/fragment_wallet_transactions_0".equals(tag)) {
          return new FragmentWalletTransactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_transactions is invalid. Received: " + tag);
      }
      // header_layout (104) is not a fragment layout by name, but it is routed by number alone,
      // and (104 - 1) / 50 = 2.
      case  LAYOUT_HEADERLAYOUT: {
        if ("layout/header_layout_0".equals(tag)) {
          return new HeaderLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTIONWIDGET: {
        if ("layout/item_selection_widget_0".equals(tag)) {
          // ItemSelectionWidgetBindingImpl takes a View array, so the single root view is wrapped
          // in a one-element array. The View[] overload of getDataBinder passes the caller's whole
          // array instead.
          return new ItemSelectionWidgetBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for item_selection_widget is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINMENUFRAGMENT: {
        if ("layout/main_menu_fragment_0".equals(tag)) {
          return new MainMenuFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_menu_fragment is invalid. Received: " + tag);
      }
      // Trace: 107 gives (107 - 1) / 50 = 2, so this last case is also the largest number in the
      // table.
      case  LAYOUT_PRODUCTDETAIL: {
        if ("layout/product_detail_0".equals(tag)) {
          return new ProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_detail is invalid. Received: " + tag);
      }
    }
    // For table entries 101 to 107 every number has a case above, so this null is reached only if
    // a constant outside that range is sent here.
    return null;
  }

  /**
   * Entry point for a layout with one root view. Returns null for a layout id that is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. Throws RuntimeException when the root view has no tag, and
   * IllegalArgumentException from the switch methods when the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and every stored value is between 1 and 107,
    // so a positive result is the only sign that this mapper owns the layout.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The tag is read from the root view passed in. It is checked here once, so the three switch
      // methods can assume it is non-null.
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view carries no tag stops here with RuntimeException, before any
        // binding is constructed.
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 107 numbers into buckets of 50. For example, 50 gives 49 / 50 = 0, 51 gives 50
      // / 50 = 1, and 107 gives 106 / 50 = 2. There is no default branch; with the current maximum
      // of 107 the result is never above 2, but a number of 151 or more would fall through to
      // return null.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Returned for layout ids that are unknown to this mapper, including any id whose table lookup
    // gives 0.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. Only item_selection_widget is
   * resolved here; every other known layout falls through the switch and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked. The remaining views in the array are passed to the
      // binding without their tags being examined.
      Object tag = views[0].getTag();
      if(tag == null) {
        // A null tag on the first view throws here, just as in the single-view overload.
        throw new RuntimeException("view must have a tag");
      }
      // This switch compares the internal number directly and does no bucket division, because it
      // holds a single case.
      switch(internalId) {
        case  LAYOUT_ITEMSELECTIONWIDGET: {
          if ("layout/item_selection_widget_0".equals(tag)) {
            // The caller's array is passed unchanged, so the binding receives every root view in
            // the order given.
            return new ItemSelectionWidgetBindingImpl(component, views);
          }
          // A tag other than "layout/item_selection_widget_0" on the first view throws, even when
          // the layout id is correct.
          throw new IllegalArgumentException("The tag for item_selection_widget is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layout ids and for every known layout except item_selection_widget.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id. Returns 0 when the tag is null or not
   * listed, so callers can treat 0 as "no layout of this mapper".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // The null check comes first, so a null tag never reaches the map lookup.
      return 0;
    }
    // The first access to InnerLayoutIdLookup here triggers that class's initialization, so its
    // map is built on first use. Round trip: "layout/fragment_home_0" gives
    // R.layout.fragment_home, which getDataBinder maps to 74 and routes via (74 - 1) / 50 = 1 to a
    // case accepting that same tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An Integer is unboxed only when it is non-null; an absent key returns 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local binding-variable id to its name, using only the one-entry table in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any absent key, so every localId except 0 yields null, and
    // 0 yields "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers alongside this one. A fresh list and a fresh mapper instance are created
   * on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that library class has the same simple name as
    // this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. Being a nested static class, it is
   * initialized only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only id this mapper can turn into a name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout table for getLayoutId and is initialized on that method's first read.
   * Its keys must equal, character for character, the tag literals in the switch methods;
   * otherwise a tag could resolve to a layout id whose binding case then rejects it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map holds 107 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. Lookups use
     * String.equals, so a key matches only the exact tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(107);

    static {
      // Each value is the raw R.layout id, not an internal number. For example,
      // "layout/activity_dashboard_0" yields R.layout.activity_dashboard, and only getDataBinder's
      // table turns that into 2.
      sKeys.put("layout/activity_current_location_0", R.layout.activity_current_location);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/adapter_benefits_0", R.layout.adapter_benefits);
      sKeys.put("layout/adapter_complete_booking_0", R.layout.adapter_complete_booking);
      sKeys.put("layout/adapter_crust_0", R.layout.adapter_crust);
      sKeys.put("layout/adapter_entertainment_media_0", R.layout.adapter_entertainment_media);
      sKeys.put("layout/adapter_favourite_list_0", R.layout.adapter_favourite_list);
      sKeys.put("layout/adapter_filter_0", R.layout.adapter_filter);
      sKeys.put("layout/adapter_home_0", R.layout.adapter_home);
      sKeys.put("layout/adapter_member_purchase_0", R.layout.adapter_member_purchase);
      sKeys.put("layout/adapter_membership_0", R.layout.adapter_membership);
      sKeys.put("layout/adapter_menu_0", R.layout.adapter_menu);
      sKeys.put("layout/adapter_movie_list_0", R.layout.adapter_movie_list);
      sKeys.put("layout/adapter_movie_type_0", R.layout.adapter_movie_type);
      sKeys.put("layout/adapter_notification_0", R.layout.adapter_notification);
      sKeys.put("layout/adapter_reviews_0", R.layout.adapter_reviews);
      sKeys.put("layout/adapter_room_0", R.layout.adapter_room);
      sKeys.put("layout/adapter_room_new_0", R.layout.adapter_room_new);
      sKeys.put("layout/adapter_search_0", R.layout.adapter_search);
      sKeys.put("layout/adapter_upcoming_booking_0", R.layout.adapter_upcoming_booking);
      sKeys.put("layout/adapter_view_all_0", R.layout.adapter_view_all);
      sKeys.put("layout/adapter_wallet_0", R.layout.adapter_wallet);
      sKeys.put("layout/bottom_layout_price_0", R.layout.bottom_layout_price);
      sKeys.put("layout/child_add_on_food_item_0", R.layout.child_add_on_food_item);
      sKeys.put("layout/child_add_on_food_item_view_cart_0", R.layout.child_add_on_food_item_view_cart);
      sKeys.put("layout/child_filter_item_lising_0", R.layout.child_filter_item_lising);
      sKeys.put("layout/child_food_category_item_0", R.layout.child_food_category_item);
      sKeys.put("layout/child_food_filter_category_list_0", R.layout.child_food_filter_category_list);
      sKeys.put("layout/child_food_order_history_0", R.layout.child_food_order_history);
      sKeys.put("layout/child_inner_food_item_0", R.layout.child_inner_food_item);
      sKeys.put("layout/child_inner_food_order_item_0", R.layout.child_inner_food_order_item);
      sKeys.put("layout/child_menu_listing_0", R.layout.child_menu_listing);
      sKeys.put("layout/child_order_history_details_item_0", R.layout.child_order_history_details_item);
      sKeys.put("layout/child_select_address_list_0", R.layout.child_select_address_list);
      sKeys.put("layout/child_view_cart_list_0", R.layout.child_view_cart_list);
      sKeys.put("layout/custom_membership_purchase_0", R.layout.custom_membership_purchase);
      sKeys.put("layout/dialog_add_on_0", R.layout.dialog_add_on);
      sKeys.put("layout/dialog_apply_coupon_0", R.layout.dialog_apply_coupon);
      sKeys.put("layout/dialog_cancel_button_0", R.layout.dialog_cancel_button);
      sKeys.put("layout/dialog_filter_0", R.layout.dialog_filter);
      sKeys.put("layout/dialog_food_filter_dialog_0", R.layout.dialog_food_filter_dialog);
      sKeys.put("layout/dialog_food_search_dialog_0", R.layout.dialog_food_search_dialog);
      sKeys.put("layout/dialog_member_count_0", R.layout.dialog_member_count);
      sKeys.put("layout/dialog_person_0", R.layout.dialog_person);
      sKeys.put("layout/food_order_add_address_0", R.layout.food_order_add_address);
      sKeys.put("layout/food_order_cart_0", R.layout.food_order_cart);
      sKeys.put("layout/food_order_filter_fragment_0", R.layout.food_order_filter_fragment);
      sKeys.put("layout/food_order_history_0", R.layout.food_order_history);
      sKeys.put("layout/food_order_history_details_0", R.layout.food_order_history_details);
      // food_order_layout maps here to its resource id. Its internal number 51, which sends it to
      // the second switch method, comes only from INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/food_order_layout_0", R.layout.food_order_layout);
      sKeys.put("layout/food_order_select_address_0", R.layout.food_order_select_address);
      sKeys.put("layout/food_order_view_cart_0", R.layout.food_order_view_cart);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_add_reviews_0", R.layout.fragment_add_reviews);
      sKeys.put("layout/fragment_add_to_cart_0", R.layout.fragment_add_to_cart);
      sKeys.put("layout/fragment_book_cafe_0", R.layout.fragment_book_cafe);
      sKeys.put("layout/fragment_booking_0", R.layout.fragment_booking);
      sKeys.put("layout/fragment_booking_history_0", R.layout.fragment_booking_history);
      sKeys.put("layout/fragment_booking_status_0", R.layout.fragment_booking_status);
      sKeys.put("layout/fragment_booking_status_new_0", R.layout.fragment_booking_status_new);
      sKeys.put("layout/fragment_booking_tab_0", R.layout.fragment_booking_tab);
      sKeys.put("layout/fragment_cafe_details_0", R.layout.fragment_cafe_details);
      sKeys.put("layout/fragment_change_phone_0", R.layout.fragment_change_phone);
      sKeys.put("layout/fragment_club_membership_0", R.layout.fragment_club_membership);
      sKeys.put("layout/fragment_entertainment_media_0", R.layout.fragment_entertainment_media);
      sKeys.put("layout/fragment_faq_0", R.layout.fragment_faq);
      sKeys.put("layout/fragment_favourites_0", R.layout.fragment_favourites);
      sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout/fragment_food_payment_confirm_0", R.layout.fragment_food_payment_confirm);
      sKeys.put("layout/fragment_forget_password_0", R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_helpus_0", R.layout.fragment_helpus);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_information_0", R.layout.fragment_information);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_login_with_email_0", R.layout.fragment_login_with_email);
      sKeys.put("layout/fragment_login_with_phone_0", R.layout.fragment_login_with_phone);
      sKeys.put("layout/fragment_membership_purchase_0", R.layout.fragment_membership_purchase);
      sKeys.put("layout/fragment_membership_terms_0", R.layout.fragment_membership_terms);
      sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout/fragment_menu_details_0", R.layout.fragment_menu_details);
      sKeys.put("layout/fragment_movie_0", R.layout.fragment_movie);
      sKeys.put("layout/fragment_movie_details_0", R.layout.fragment_movie_details);
      sKeys.put("layout/fragment_new_password_0", R.layout.fragment_new_password);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      // The key spells the layout name exactly as the tag literal in its case does. A different
      // spelling here would make getLayoutId return 0 for a view that getDataBinder would accept.
      sKeys.put("layout/fragment_p_d_f_view_0", R.layout.fragment_p_d_f_view);
      sKeys.put("layout/fragment_payment_confirm_0", R.layout.fragment_payment_confirm);
      sKeys.put("layout/fragment_payments_0", R.layout.fragment_payments);
      sKeys.put("layout/fragment_privacy_policy_0", R.layout.fragment_privacy_policy);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_review_list_0", R.layout.fragment_review_list);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_select_room_0", R.layout.fragment_select_room);
      sKeys.put("layout/fragment_signup_0", R.layout.fragment_signup);
      sKeys.put("layout/fragment_terms_condition_0", R.layout.fragment_terms_condition);
      sKeys.put("layout/fragment_thank_you_0", R.layout.fragment_thank_you);
      sKeys.put("layout/fragment_update_profile_0", R.layout.fragment_update_profile);
      sKeys.put("layout/fragment_validate_otp_0", R.layout.fragment_validate_otp);
      sKeys.put("layout/fragment_verification_code_0", R.layout.fragment_verification_code);
      sKeys.put("layout/fragment_viewall_0", R.layout.fragment_viewall);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/fragment_wallet_transactions_0", R.layout.fragment_wallet_transactions);
      sKeys.put("layout/header_layout_0", R.layout.header_layout);
      // This key is also the one tag checked by the View[] overload of getDataBinder.
      sKeys.put("layout/item_selection_widget_0", R.layout.item_selection_widget);
      sKeys.put("layout/main_menu_fragment_0", R.layout.main_menu_fragment);
      // The last of the 107 entries. Its key matches the final case of
      // internalGetViewDataBinding2.
      sKeys.put("layout/product_detail_0", R.layout.product_detail);
    }
  }
}
