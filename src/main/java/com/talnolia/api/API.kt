/*
 * Declares the Retrofit service contract for the app's backend: account, cafe, movie, room,
 * membership, wallet, wishlist, reservation and food-ordering calls, each mapped to a path
 * relative to the base URL of the Retrofit instance that builds it. Every method returns an RxJava
 * 1 Observable of the raw ResponseBody, so nothing is parsed into a model here and callers read
 * the body themselves. Objects passed as @Body are written by whatever converter that Retrofit
 * instance uses. The two multipart methods send each field as its own form part.
 */
package com.talnolia.api

import com.talnolia.models.AddWalletRequest
import com.talnolia.models.ApplyPromoRequest
import com.talnolia.models.AvailabilityCheckRequest
import com.talnolia.models.BookingCancelRequest
import com.talnolia.models.BookingListRequest
import com.talnolia.models.BuyMembershipRequest
import com.talnolia.models.CafeIdRequest
import com.talnolia.models.CategoryRequest
import com.talnolia.models.ChangeMobileOtpRequest
import com.talnolia.models.CheckMobEmailRequest
import com.talnolia.models.CheckSubscriptionDiscountRequest
import com.talnolia.models.FbLoginRequest
import com.talnolia.models.FoodIdRequest
import com.talnolia.models.MembershipListRequest
import com.talnolia.models.MovieIdRequest
import com.talnolia.models.MovieListRequest
import com.talnolia.models.PageRequest
import com.talnolia.models.RoomListRequest
import com.talnolia.models.UpdateMobileRequest
import com.talnolia.models.UserIdRequest
import com.talnolia.models.VersionRequest
import com.talnolia.models.requestmodels.AddAddressRequest
import com.talnolia.models.requestmodels.AddCartItemRequest
import com.talnolia.models.requestmodels.AddReviewRequest
import com.talnolia.models.requestmodels.ApplyCouponRequest
import com.talnolia.models.requestmodels.BookingRequest
import com.talnolia.models.requestmodels.CafeRequest
import com.talnolia.models.requestmodels.ChangePasswordRequest
import com.talnolia.models.requestmodels.CheckOutRequest
import com.talnolia.models.requestmodels.CreateNewPasswordRequest
import com.talnolia.models.requestmodels.EmailRequest
import com.talnolia.models.requestmodels.FoodOrderRequest
import com.talnolia.models.requestmodels.GetAddressListRequest
import com.talnolia.models.requestmodels.GetCartItemRequest
import com.talnolia.models.requestmodels.GetCategoryRequest
import com.talnolia.models.requestmodels.GetFilterItemListRequest
import com.talnolia.models.requestmodels.GetItemListRequest
import com.talnolia.models.requestmodels.LoginWithEmailRequest
import com.talnolia.models.requestmodels.LoginWithMobileRequest
import com.talnolia.models.requestmodels.MakeDefalutAddressRequest
import com.talnolia.models.requestmodels.MobileRequest
import com.talnolia.models.requestmodels.MyOrderRequest
import com.talnolia.models.requestmodels.RemoveCouponRequest
import com.talnolia.models.requestmodels.RemovedAddressRequest
import com.talnolia.models.requestmodels.RemovedCartItemRequest
import com.talnolia.models.requestmodels.SearchItemListRequest
import com.talnolia.models.requestmodels.WishListRequest

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import rx.Observable

/**
 * API class
 * for all api calls
 */
interface API {


    /**
     * Each text field is a non-null RequestBody sent as a form-data part named by its annotation,
     * so callers must wrap even an empty value such as a missing Facebook id. The image part is
     * nullable, and a null value leaves that part out of the request.
     */
    @POST("signup")
    @Multipart
    fun signUp(@Part("name") name: RequestBody,
               @Part("last_name") last_name: RequestBody,
               @Part("email") email: RequestBody,
               @Part("mobile") mobile: RequestBody,
               @Part("password") password: RequestBody,
               @Part("gender") gender: RequestBody,
               @Part("dob") dob: RequestBody,
               @Part("address") address: RequestBody,
               @Part("fb_id") fbId: RequestBody,
               @Part("device_type") deviceType: RequestBody,
               @Part("device_token") deviceToken: RequestBody,
               @Part userImage: MultipartBody.Part?): Observable<ResponseBody>


    @POST("login")
    fun loginWithEmail(@Body mLoginWithEmailRequest: LoginWithEmailRequest): Observable<ResponseBody>

    @POST("fbLogin")
    fun fbLogin(@Body mFbLoginRequest: FbLoginRequest): Observable<ResponseBody>

    @POST("forgotPassword")
    fun forgotPassword(@Body mEmailRequest: EmailRequest): Observable<ResponseBody>

    @POST("getProfile")
    fun getProfile(@Body mUserIdRequest: UserIdRequest): Observable<ResponseBody>

    /**
     * Uses the same multipart layout as signUp, but is keyed by user_id and has no password, fb_id
     * or device fields; a null image is likewise left out.
     */
    @POST("updateProfile")
    @Multipart
    fun updateProfile(@Part("user_id") userId: RequestBody,
                      @Part("name") name: RequestBody,
                      @Part("last_name") last_name: RequestBody,
                      @Part("email") email: RequestBody,
                      @Part("mobile") mobile: RequestBody,
                      @Part("gender") gender: RequestBody,
                      @Part("dob") dob: RequestBody,
                      @Part("address") address: RequestBody,
                      @Part userImage: MultipartBody.Part?): Observable<ResponseBody>

    @POST("mobileOtpGenerate")
    fun generateOTP(@Body mMobileRequest: MobileRequest): Observable<ResponseBody>

    @POST("loginMobileNoWithOtp")
    fun loginWithMobileNumber(@Body mLoginWithMobileRequest: LoginWithMobileRequest): Observable<ResponseBody>


    /**
     * Posts a CafeRequest and returns the raw list body.
     */
    @POST("recommendedCafeList")
    fun recommendedCafeList(@Body mCafeRequest: CafeRequest): Observable<ResponseBody>

    /**
     * Shares the foodList path with getFoodDetails, so the server can tell the two apart only by
     * the body, a CategoryRequest here and a FoodIdRequest there.
     */
    @POST("foodList")
    fun getFoodList(@Body mCategoryRequest: CategoryRequest): Observable<ResponseBody>

    @POST("foodList")
    fun getFoodDetails(@Body mFoodIdRequest: FoodIdRequest): Observable<ResponseBody>

    /**
     * Shares the movieList path with getMovieDetails; again only the body type, MovieListRequest
     * versus MovieIdRequest, differs.
     */
    @POST("movieList")
    fun getMovieList(@Body mMovieListRequest: MovieListRequest): Observable<ResponseBody>

    @POST("movieList")
    fun getMovieDetails(@Body mMovieIdRequest: MovieIdRequest): Observable<ResponseBody>

    @POST("roomList")
    fun getRoomList(@Body mRoomListRequest: RoomListRequest): Observable<ResponseBody>

    @POST("ratingReviewListBycafeId")
    fun getRatingReviewList(@Body mCafeIdRequest: CafeIdRequest): Observable<ResponseBody>

    /**
     * This parameterless GET overloads getFoodCategory with the POST to get-categories further
     * down, and Kotlin picks between them by whether an argument is passed.
     */
    @GET("foodCategoryList")
    fun getFoodCategory(): Observable<ResponseBody>


    @GET("movieCategoryList")
    fun getMovieCategory(): Observable<ResponseBody>

    @GET("bannerList")
    fun bannerList(): Observable<ResponseBody>

    @GET("getMenuPdfLink")
    fun getPdf(): Observable<ResponseBody>

    @GET("mediaList")
    fun getMediaList(): Observable<ResponseBody>


    /**
     * Lists packages through a MembershipListRequest, while buyMembership posts the chosen
     * purchase as a separate BuyMembershipRequest.
     */
    @POST("membershipPackageList")
    fun getMembershipList(@Body mMembershipListRequest: MembershipListRequest): Observable<ResponseBody>


    /**
     * Takes a BookingRequest, the same type that TalnoLiaApplication keeps in mBookingRequest.
     */
    @POST("doReservation")
    fun doReservation(@Body mBookingRequest: BookingRequest): Observable<ResponseBody>

    @POST("buyMembership")
    fun buyMembership(@Body mBuyMembershipRequest: BuyMembershipRequest): Observable<ResponseBody>

    @POST("reservationList")
    fun getBookingList(@Body mBookingListRequest: BookingListRequest): Observable<ResponseBody>

    /**
     * addToWishlist and removeWishlist both take a WishListRequest and differ only in path.
     */
    @POST("addtoWishlist")
    fun addToWishlist(@Body mWishListRequest: WishListRequest): Observable<ResponseBody>

    @POST("removeWishlist")
    fun removeWishlist(@Body mWishListRequest: WishListRequest): Observable<ResponseBody>

    /**
     * Sends a VersionRequest to version_control and returns the raw reply body.
     */
    @POST("version_control")
    fun chkVersion(@Body mVersionRequest: VersionRequest): Observable<ResponseBody>

    @POST("chkEmailPhone")
    fun chkEmailPhone(@Body mCheckMobEmailRequest: CheckMobEmailRequest): Observable<ResponseBody>

    /**
     * The mobile-number change uses two calls on separate paths, changemobileOtpGenerate and
     * updateMobileNoWithOtp, each with its own request type.
     */
    @POST("changemobileOtpGenerate")
    fun changeMobileGenerateOtp(@Body mChangeMobileOtpRequest: ChangeMobileOtpRequest): Observable<ResponseBody>

    @POST("updateMobileNoWithOtp")
    fun updateMobileNoWithOtp(@Body mUpdateMobileRequest: UpdateMobileRequest): Observable<ResponseBody>

    /**
     * Lists wishlist entries by user id alone, while adding and removing entries use
     * WishListRequest.
     */
    @POST("myWishlist")
    fun favoriteList(@Body mUserIdRequest: UserIdRequest): Observable<ResponseBody>

    @POST("page_content")
    fun getPageContent(@Body mPageRequest: PageRequest): Observable<ResponseBody>


    @POST("chkSubscriptionDiscount")
    fun checkSubscriptionDiscount(@Body mCheckSubscriptionDiscountRequest: CheckSubscriptionDiscountRequest): Observable<ResponseBody>


    /**
     * applyPromoCode posts to apply_promo, a separate path and request type from the food-section
     * applyCoupon.
     */
    @POST("apply_promo")
    fun applyPromoCode(@Body mApplyPromoRequest: ApplyPromoRequest): Observable<ResponseBody>

    /**
     * getProfile, getWalletBalance, getTransactionHistory, getNotificationList, checkMembership
     * and favoriteList all send only a UserIdRequest and differ just by path.
     */
    @POST("walletBalance")
    fun getWalletBalance(@Body mUserIdRequest: UserIdRequest): Observable<ResponseBody>

    @POST("transactionHistory")
    fun getTransactionHistory(@Body mUserIdRequest: UserIdRequest): Observable<ResponseBody>

    @POST("notificationList")
    fun getNotificationList(@Body mUserIdRequest: UserIdRequest): Observable<ResponseBody>

    @POST("addWallet")
    fun addWallet(@Body mAddWalletRequest: AddWalletRequest): Observable<ResponseBody>

    /**
     * resetPassword and createNewPassword both post to reset_password with different body types,
     * so any difference lies in the fields each request object serializes.
     */
    @POST("reset_password")
    fun resetPassword(@Body mChangePasswordRequest: ChangePasswordRequest): Observable<ResponseBody>

    @POST("reset_password")
    fun createNewPassword(@Body mCreateNewPasswordRequest: CreateNewPasswordRequest): Observable<ResponseBody>

    @POST("addReview")
    fun addReview(@Body mAddReviewRequest: AddReviewRequest): Observable<ResponseBody>

    @POST("checkMembership")
    fun checkMembership(@Body mUserIdRequest: UserIdRequest): Observable<ResponseBody>

    /**
     * The only path with a version segment. Having no leading slash, it is appended to the base
     * URL's path like the others rather than replacing it.
     */
    @POST("v1/availablility_chk")
    fun getAvailabilityCheck(@Body mAvailabilityCheckRequest: AvailabilityCheckRequest): Observable<ResponseBody>


    @POST("cancel_reservation")
    fun cancelBooking(@Body mBookingCancelRequest: BookingCancelRequest): Observable<ResponseBody>


    //***********************************   Foods   ********************//

    @POST("order")
    fun foodOrder(@Body foodOrderRequest: FoodOrderRequest): Observable<ResponseBody>

    /**
     * Food-section categories come from get-categories with a GetCategoryRequest, not from the
     * parameterless foodCategoryList GET above.
     */
    @POST("get-categories")
    fun getFoodCategory(@Body getCategoryRequest: GetCategoryRequest): Observable<ResponseBody>

    /**
     * getFoodItems and getFoodFilterItems share get-category-items and differ only in request
     * type, GetItemListRequest versus GetFilterItemListRequest.
     */
    @POST("get-category-items")
    fun getFoodItems(@Body getItemListRequest: GetItemListRequest): Observable<ResponseBody>


    /**
     * addAddress, getAddressList, removedAddressRequest and makeDefaultAddress each post their own
     * request type to their own address path.
     */
    @POST("add-address")
    fun addAddress(@Body addAddressRequest: AddAddressRequest): Observable<ResponseBody>

    /**
     * addCartItem, getCartItem and removedCartItem each post their own request type to a separate
     * cart path.
     */
    @POST("add-cart-item")
    fun addCartItem(@Body addCartItemRequest: AddCartItemRequest): Observable<ResponseBody>


    @POST("get-cart-items")
    fun getCartItem(@Body getCartItemRequest: GetCartItemRequest): Observable<ResponseBody>

    @POST("remove-cart-item")
    fun removedCartItem(@Body removedCartItemRequest: RemovedCartItemRequest): Observable<ResponseBody>

    @POST("get-address")
    fun getAddressList(@Body getAddressListRequest: GetAddressListRequest): Observable<ResponseBody>

    @POST("remove-address")
    fun removedAddressRequest(@Body removedAddressRequest: RemovedAddressRequest): Observable<ResponseBody>

    @POST("apply-coupon")
    fun applyCoupon(@Body applyCouponRequest: ApplyCouponRequest): Observable<ResponseBody>

    /**
     * Posts the whole CheckOutRequest to user-checkout and returns the raw body.
     */
    @POST("user-checkout")
    fun checkOutRequest(@Body checkOutRequest: CheckOutRequest): Observable<ResponseBody>

    @POST("get-ordered-history")
    fun getMyOrderRequest(@Body myOrderRequest: MyOrderRequest): Observable<ResponseBody>


    @POST("get-search-items")
    fun searchItemList(@Body searchItemListRequest: SearchItemListRequest): Observable<ResponseBody>

    @POST("get-category-items")
    fun getFoodFilterItems(@Body getFilterItemListRequest: GetFilterItemListRequest): Observable<ResponseBody>

    @POST("make-default-address")
    fun makeDefaultAddress(@Body makeDefalutAddress: MakeDefalutAddressRequest): Observable<ResponseBody>


    /**
     * Declared as a POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("get-food-application-status")
    fun getFoodApplicationStatus(): Observable<ResponseBody>



    /**
     * Counterpart to applyCoupon on its own path, taking a RemoveCouponRequest instead of
     * ApplyCouponRequest.
     */
    @POST("remove-coupon")
    fun removedCoupon(@Body removedCouponRequest: RemoveCouponRequest): Observable<ResponseBody>

}
