/*
 * Describes each server api the app calls as a constant holding its path, its http method and
 * which of four configured hosts serves it. The host is looked up only when getUrl runs, and
 * HttpMethod.createRequest reads getUrl for every request it builds, so each request uses the
 * settings current at that moment. Constants built with the boolean constructor go to the static
 * or dynamic host; those built with an int code go to the secure or SSO host. getApiName and
 * getTimeout give the name and the time limit that go with each call.
 */
package com.veltezo.selfdriving.constant;

import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * One rest api of the app server: its path, http method and the server that serves it.
 * The full address is built on every getUrl call from the server settings in AppSettings,
 * which the server-settings screen may change at run time:
 * http://&lt;server&gt;/iapi/appserver/view&lt;path&gt;. A subclass may set url to a full address
 * of its own, which getUrl then returns as is.
 */
public class ApiUrl {

    /** Every api address has this prefix after the host. */
    private static final String PATH_PREFIX = "/iapi/appserver/view";

    /** Connect and read timeout of a request, in milliseconds. */
    private static final int TIMEOUT = 20000;

    /**
     * Host codes stored in server and switched on by getUrl; only the private constructor accepts
     * them directly, so a subclass reaches just the static and dynamic hosts through the boolean
     * constructor.
     */
    private static final int SERVER_STATIC = 0;
    /**
     * Also the fallback: getUrl's default branch sends this code, and any code not matched by
     * another case, to the dynamic host.
     */
    private static final int SERVER_DYNAMIC = 1;
    /**
     * Used by the login, registration, password, phone number, bank card, payment, charge and
     * verification code apis below, and resolved through AppSettings.getAppServerSecure.
     */
    private static final int SERVER_SECURE = 2;
    /**
     * Used by the SSO_ constants below and resolved through AppSettings.getAppServerSso.
     */
    private static final int SERVER_SSO = 3;

    /**
     * Every constant below uses POST, so HttpMethod.POST sends each request body as a JSON entity.
     * The third argument picks the host: false for static, true for dynamic, or one of the codes
     * above for the secure or SSO host. The constants are built during class initialisation but
     * read no settings then, because the constructors only store their arguments.
     */
    public static final ApiUrl ADDRESS_INFO = new ApiUrl("/addressInfo", HttpMethod.POST, false);
    public static final ApiUrl ADD_OR_REMOVE_COLLECT = new ApiUrl("/addOrRemoveCollect", HttpMethod.POST, true);
    public static final ApiUrl ANALYTIC = new ApiUrl("/analytic", HttpMethod.POST, true);
    public static final ApiUrl APPOINTMENT = new ApiUrl("/appointment", HttpMethod.POST, true);
    public static final ApiUrl APPOINTMENT_PLAN_DATE = new ApiUrl("/appointmentPlanDate", HttpMethod.POST, true);
    /**
     * An int third argument selects the private constructor, the only one that accepts an int,
     * which is how a constant reaches the secure host.
     */
    public static final ApiUrl AUTO_REGISTER = new ApiUrl("/autoRegister", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl BANK_CARD_LIST = new ApiUrl("/bankCardList", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl BIND_BANK_CARD = new ApiUrl("/bindBankCard", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl BIND_WECHAT = new ApiUrl("/bindWechat", HttpMethod.POST, true);
    public static final ApiUrl BOOK_ORDER = new ApiUrl("/bookOrder", HttpMethod.POST, true);
    public static final ApiUrl BOOK_ORDER_TYPE_3 = new ApiUrl("/bookOrderType3", HttpMethod.POST, true);
    public static final ApiUrl BOOK_ORDER_TYPE_7 = new ApiUrl("/bookOrderType7", HttpMethod.POST, true);
    public static final ApiUrl CAN_FETCH_VOUCHER = new ApiUrl("/canFetchVoucher", HttpMethod.POST, true);
    public static final ApiUrl CHANGE_PASSWORD = new ApiUrl("/changePassword", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl CHECK_BANK_CARD = new ApiUrl("/checkBankCard", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl CHECK_IS_LOGIN = new ApiUrl("/checkIsLogin", HttpMethod.POST, true);
    public static final ApiUrl CHECK_REGISTER_PHONE = new ApiUrl("/checkRegisterPhone", HttpMethod.POST, true);
    public static final ApiUrl CHECK_UPGRADE = new ApiUrl("/checkUpgrade", HttpMethod.POST, false);
    public static final ApiUrl CHECK_WECHAT_BONUS = new ApiUrl("/checkWechatBonus", HttpMethod.POST, true);
    public static final ApiUrl COMMIT_ORDER = new ApiUrl("/commitOrder", HttpMethod.POST, true);
    public static final ApiUrl COUPON_AVAILABLE = new ApiUrl("/couponAvailable", HttpMethod.POST, false);
    public static final ApiUrl COUPON_CHARGE = new ApiUrl("/couponCharge", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl COUPON_LIST = new ApiUrl("/couponList", HttpMethod.POST, true);
    public static final ApiUrl CURRENT_CITY = new ApiUrl("/currentCity", HttpMethod.POST, false);
    public static final ApiUrl DEPARTURE = new ApiUrl("/departure", HttpMethod.POST, false);
    public static final ApiUrl DEPARTURE_CITIES = new ApiUrl("/departureCities", HttpMethod.POST, false);
    public static final ApiUrl DESTINATION = new ApiUrl("/destination", HttpMethod.POST, false);
    public static final ApiUrl DESTINATION_MAIN_PAGE = new ApiUrl("/destinationMainPage", HttpMethod.POST, false);
    public static final ApiUrl DOT = new ApiUrl("/dot", HttpMethod.POST, true);
    public static final ApiUrl EMAIL_REGISTER_VERIFY_CODE = new ApiUrl("/emailRegisterVerifyCode", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl FEEDBACK = new ApiUrl("/feedback", HttpMethod.POST, true);
    public static final ApiUrl FETCH_VOUCHER = new ApiUrl("/fetchVoucher", HttpMethod.POST, true);
    public static final ApiUrl GET_COLLECT_LIST = new ApiUrl("/getCollectList", HttpMethod.POST, true);
    public static final ApiUrl GIFT_CARD_ORDER_ACTION = new ApiUrl("/giftCardOrderAction", HttpMethod.POST, true);
    public static final ApiUrl GIFT_CARD_ORDER_DETAIL = new ApiUrl("/giftCardOrderDetail", HttpMethod.POST, true);
    public static final ApiUrl GROUP_FEE_DESCRIPTION = new ApiUrl("/groupFeeDescription", HttpMethod.POST, false);
    public static final ApiUrl GROUP_PRODUCT_DETAIL = new ApiUrl("/groupProductDetail", HttpMethod.POST, false);
    public static final ApiUrl GROUP_TERM_CHOOSE = new ApiUrl("/groupTermChoose", HttpMethod.POST, true);
    public static final ApiUrl GROUP_TOURIST_INFO = new ApiUrl("/groupTouristInfo", HttpMethod.POST, true);
    public static final ApiUrl HOME_PAGE_THEME = new ApiUrl("/homePageTheme", HttpMethod.POST, false);
    public static final ApiUrl HOME_RECOMMEND = new ApiUrl("/homeRecommend", HttpMethod.POST, false);
    public static final ApiUrl HOT_SEARCH = new ApiUrl("/hotSearch", HttpMethod.POST, false);
    public static final ApiUrl IS_FAVORITE = new ApiUrl("/isFavorite", HttpMethod.POST, true);
    public static final ApiUrl KEYWORD_RELATED = new ApiUrl("/keywordRelated", HttpMethod.POST, false);
    public static final ApiUrl LAST_MINUTE_DETAIL = new ApiUrl("/lastMinuteDetail", HttpMethod.POST, false);
    public static final ApiUrl LAST_MINUTE_FILTER_LIST = new ApiUrl("/lastMinuteFilterList", HttpMethod.POST, false);
    public static final ApiUrl LAST_MINUTE_LEFT_COUNT = new ApiUrl("/lastMinuteLeftCount", HttpMethod.POST, true);
    public static final ApiUrl LAST_MINUTE_SUBSCRIBE = new ApiUrl("/lastMinuteSubscribe", HttpMethod.POST, true);
    public static final ApiUrl LOGIN = new ApiUrl("/login", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl LOGOUT = new ApiUrl("/logout", HttpMethod.POST, true);
    public static final ApiUrl LOG_ACTIVATION = new ApiUrl("/logActivation", HttpMethod.POST, true);
    public static final ApiUrl MODIFY_PHONE_NUM = new ApiUrl("/modifyPhoneNum", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl MODIFY_USER_INFO = new ApiUrl("/modifyUserInfo", HttpMethod.POST, true);
    public static final ApiUrl MULTI_JOURNEY = new ApiUrl("/multiJourney", HttpMethod.POST, false);
    public static final ApiUrl MY_ACCOUNT = new ApiUrl("/myAccount", HttpMethod.POST, true);
    public static final ApiUrl MY_FREE_BUY_PURCHASE = new ApiUrl("/myFreeBuyPurchase", HttpMethod.POST, true);
    public static final ApiUrl MY_REMARK = new ApiUrl("/myRemark", HttpMethod.POST, true);
    public static final ApiUrl NEARBY_PAY = new ApiUrl("/nearbyPay", HttpMethod.POST, true);
    public static final ApiUrl NOTIFICATION_LIST = new ApiUrl("/notificationList", HttpMethod.POST, true);
    public static final ApiUrl NOTIFICATION_STATE = new ApiUrl("/notificationState", HttpMethod.POST, true);
    public static final ApiUrl ONE_DETAIL = new ApiUrl("/oneDetail", HttpMethod.POST, false);
    public static final ApiUrl ONE_LIKE = new ApiUrl("/oneLike", HttpMethod.POST, true);
    public static final ApiUrl ONE_LIKE_STATE = new ApiUrl("/oneLikeState", HttpMethod.POST, true);
    public static final ApiUrl ONLINE_BOOK_CHECK_ORDER = new ApiUrl("/onlineBookCheckOrder", HttpMethod.POST, true);
    public static final ApiUrl OPTION_NOTIFICATION = new ApiUrl("/optionNotification", HttpMethod.POST, true);
    public static final ApiUrl ORDER_CANCEL = new ApiUrl("/orderCancel", HttpMethod.POST, true);
    public static final ApiUrl ORDER_COMMENT = new ApiUrl("/orderComment", HttpMethod.POST, true);
    public static final ApiUrl ORDER_COMMENT_SUBMIT = new ApiUrl("/orderCommentSubmit", HttpMethod.POST, true);
    public static final ApiUrl ORDER_CONTRACT_DETAIL = new ApiUrl("/orderContractDetail", HttpMethod.POST, true);
    public static final ApiUrl ORDER_CONTRACT_SUBMIT = new ApiUrl("/orderContractSubmit", HttpMethod.POST, true);
    public static final ApiUrl ORDER_DETAIL = new ApiUrl("/orderDetail", HttpMethod.POST, true);
    public static final ApiUrl ORDER_DUPLICATE = new ApiUrl("/orderDuplicate", HttpMethod.POST, true);
    public static final ApiUrl ORDER_FINAL_PAYMENT = new ApiUrl("/orderFinalPayment", HttpMethod.POST, true);
    public static final ApiUrl ORDER_LIST = new ApiUrl("/orderList", HttpMethod.POST, true);
    public static final ApiUrl ORDER_PAID = new ApiUrl("/orderPaid", HttpMethod.POST, true);
    public static final ApiUrl ORDER_PAY = new ApiUrl("/orderPay", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl ORDER_PAY_TYPES = new ApiUrl("/orderPayTypes", HttpMethod.POST, true);
    public static final ApiUrl ORDER_RECOMMEND = new ApiUrl("/orderRecommend", HttpMethod.POST, true);
    public static final ApiUrl PHONE = new ApiUrl("/phone", HttpMethod.POST, false);
    public static final ApiUrl PRE_REGISTER = new ApiUrl("/preRegister", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl PRODUCT_CALENDAR = new ApiUrl("/productCalendar", HttpMethod.POST, false);
    public static final ApiUrl PRODUCT_DRIVE_CALENDAR_INFO = new ApiUrl("/productDriveCalendarInfo", HttpMethod.POST, false);
    public static final ApiUrl PRODUCT_DRIVE_DETAIL = new ApiUrl("/productDriveDetail", HttpMethod.POST, false);
    public static final ApiUrl PRODUCT_JOURNEY = new ApiUrl("/productJourney", HttpMethod.POST, false);
    public static final ApiUrl PRODUCT_REMARK = new ApiUrl("/productRemark", HttpMethod.POST, false);
    public static final ApiUrl PURCHASE_PRODUCT = new ApiUrl("/purchaseProduct", HttpMethod.POST, true);
    public static final ApiUrl PUSH_STATISTICS = new ApiUrl("/pushStatistics", HttpMethod.POST, true);
    public static final ApiUrl PUSH_TAG = new ApiUrl("/pushTag", HttpMethod.POST, true);
    public static final ApiUrl QA_ONLINE = new ApiUrl("/qaOnline", HttpMethod.POST, false);
    public static final ApiUrl RECEIVE_COUPON = new ApiUrl("/receiveCoupon", HttpMethod.POST, true);
    public static final ApiUrl REGISTER = new ApiUrl("/register", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl RESET_PASSWORD = new ApiUrl("/resetPassword", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl SCHEDULED_NOTES = new ApiUrl("/scheduledNotes", HttpMethod.POST, false);
    public static final ApiUrl SEARCH = new ApiUrl("/search", HttpMethod.POST, false);
    public static final ApiUrl SEARCH_BY_ID = new ApiUrl("/searchById", HttpMethod.POST, false);
    public static final ApiUrl SELF_DRIVER_SEARCH = new ApiUrl("/selfDriverSearch", HttpMethod.POST, false);
    public static final ApiUrl SEND_VALID_CODE = new ApiUrl("/sendValidCode", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl SESSION_ACTIVATE = new ApiUrl("/sessionActivate", HttpMethod.POST, true);
    public static final ApiUrl SESSION_QUERY = new ApiUrl("/sessionQuery", HttpMethod.POST, true);
    public static final ApiUrl SHOULD_DONATE = new ApiUrl("/shouldDonate", HttpMethod.POST, true);
    public static final ApiUrl SIGN_NOTICE = new ApiUrl("/signNotice", HttpMethod.POST, true);
    public static final ApiUrl SIGN_ORDER = new ApiUrl("/signOrder", HttpMethod.POST, true);
    public static final ApiUrl SIGN_ORDER_SUBMIT = new ApiUrl("/signOrderSubmit", HttpMethod.POST, true);
    public static final ApiUrl SMS_VERIFICATION_CODE = new ApiUrl("/smsVerificationCode", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl SOCIAL_SHARE = new ApiUrl("/socialShare", HttpMethod.POST, false);
    /**
     * Moving an api to another host only needs a different third argument here, since getUrl
     * derives the whole address from the stored code.
     */
    public static final ApiUrl SSO_BIND = new ApiUrl("/ssoBind", HttpMethod.POST, SERVER_SSO);
    public static final ApiUrl SSO_BIND_LOGIN = new ApiUrl("/ssoBindLogin", HttpMethod.POST, SERVER_SSO);
    public static final ApiUrl SSO_CHECK_VALIDATE_CODE = new ApiUrl("/ssoCheckValidateCode", HttpMethod.POST, SERVER_SSO);
    public static final ApiUrl SSO_RESEND_VALIDATE_CODE = new ApiUrl("/ssoResendValidateCode", HttpMethod.POST, SERVER_SSO);
    public static final ApiUrl SSO_VALIDATE_MOBILE = new ApiUrl("/ssoValidateMobile", HttpMethod.POST, SERVER_SSO);
    public static final ApiUrl SUBMIT_SIGN = new ApiUrl("/submitSign", HttpMethod.POST, true);
    public static final ApiUrl SUBMIT_SUBSCRIBE = new ApiUrl("/submitSubscribe", HttpMethod.POST, true);
    public static final ApiUrl SUBSCRIBE_DESTINATION = new ApiUrl("/subscribeDestination", HttpMethod.POST, true);
    public static final ApiUrl SUB_BRANCH = new ApiUrl("/subBranch", HttpMethod.POST, false);
    public static final ApiUrl TELE_TRAFFIC = new ApiUrl("/teleTraffic", HttpMethod.POST, false);
    public static final ApiUrl TOGGLE_BIND_USER_ID_TOKEN = new ApiUrl("/toggleBindUserIdToken", HttpMethod.POST, true);
    public static final ApiUrl TRAVEL_COUPON_CHARGE = new ApiUrl("/travelCouponCharge", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl UNBIND_BANK_CARD = new ApiUrl("/unbindBankCard", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl VERIFICATION_CODE = new ApiUrl("/verificationCode", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl VERIFICATION_CODE_CONFIRM = new ApiUrl("/verificationCodeConfirm", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl VERIFY_VALID_CODE = new ApiUrl("/verifyValidCode", HttpMethod.POST, SERVER_SECURE);
    public static final ApiUrl WEEKEND_PRODUCT_LIST = new ApiUrl("/weekendProductList", HttpMethod.POST, false);

    /** A full address set by a subclass; null while the address comes from the server settings. */
    protected String url;

    /**
     * Starts with "/" in every constant above and is appended after PATH_PREFIX; getApiName
     * derives the reported name from it.
     */
    private final String path;
    /**
     * Decides how HttpMethod.createRequest puts the JSON body on the wire for this api.
     */
    private final HttpMethod method;
    /**
     * One of the SERVER_ codes, fixed at construction, while the host it stands for is read anew
     * on each getUrl call.
     */
    private final int server;

    /**
     * @param path    The api path, starting with "/".
     * @param method  The http method of the request.
     * @param dynamic True for the dynamic server, false for the static (cacheable catalogue) one.
     */
    protected ApiUrl(String path, HttpMethod method, boolean dynamic) {
        // Maps true to SERVER_DYNAMIC and false to SERVER_STATIC, so this path can never pick the
        // secure or SSO host.
        this(path, method, dynamic ? SERVER_DYNAMIC : SERVER_STATIC);
    }

    /**
     * Stores the values as given, with no checks.
     */
    private ApiUrl(String path, HttpMethod method, int server) {
        this.path = path;
        this.method = method;
        this.server = server;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        // A non-null url set by a subclass wins outright and the server settings are not read at
        // all.
        if (url != null) {
            return url;
        }
        String host;
        switch (server) {
            case SERVER_STATIC:
                host = AppSettings.getAppServerStatic();
                break;
            case SERVER_SECURE:
                host = AppSettings.getAppServerSecure();
                break;
            case SERVER_SSO:
                host = AppSettings.getAppServerSso();
                break;
            // Covers SERVER_DYNAMIC and also any other value, so an unknown code still yields a
            // dynamic-host address instead of failing.
            default:
                host = AppSettings.getAppServerDynamic();
                break;
        }
        return "http://" + host + PATH_PREFIX + path;
    }

    public int getTimeout() {
        // Every instance returns the shared TIMEOUT of 20000 ms, that is 20 seconds.
        return TIMEOUT;
    }

    public HttpMethod getHttpMethod() {
        // Callers pass this ApiUrl to the returned constant's createRequest; each constant
        // declared here answers POST.
        return method;
    }

    /**
     * The name reported with the api time: the path without its leading "/".
     */
    public String getApiName() {
        // "/login" gives "login"; a path without a leading slash comes back unchanged, and only
        // one slash is removed, so "//x" gives "/x".
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
