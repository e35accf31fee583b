/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;

/**
 * Booking: the offline order (CHECK_REGISTER_PHONE, ORDER_DUPLICATE, BOOK_ORDER, BOOK_ORDER_TYPE_3)
 * and the online one that goes on from a GROUP_TERM_CHOOSE booking (AUTO_REGISTER,
 * GROUP_TOURIST_INFO, ONLINE_BOOK_CHECK_ORDER, SMS_VERIFICATION_CODE, VERIFICATION_CODE_CONFIRM,
 * COMMIT_ORDER, NEARBY_PAY), and what follows it (BIND_WECHAT, CHECK_WECHAT_BONUS). Each booking
 * ends in an order of ServerState.
 */
final class BookingApi {

    /** What an online booking gathered after GROUP_TERM_CHOOSE took its seats. */
    private static final class Booking {
        final String bookId;
        final JsonNode product;
        final String planDate;
        final int adults;
        final int children;
        ServerState.User user;
        String contactName;
        String contactPhone;
        String contactEmail;
        final List<Map<String, Object>> tourists = new ArrayList<Map<String, Object>>();
        /** Set by ONLINE_BOOK_CHECK_ORDER: insurance cost, travel coupon spent, total to pay. */
        boolean checked;
        int insurance;
        int travelCoupon;
        int total;
        ServerState.Order order;

        Booking(String bookId, JsonNode product, String planDate, int adults, int children) {
            this.bookId = bookId;
            this.product = product;
            this.planDate = planDate;
            this.adults = adults;
            this.children = children;
        }
    }

    private final ServerState state;
    private final Catalogue catalogue;
    private AppApi api;
    private final Map<String, Booking> bookings = new HashMap<String, Booking>();
    /** Users whose SMS code for spending travel coupons was confirmed. */
    private final Set<ServerState.User> couponConfirmed = new HashSet<ServerState.User>();
    /** The code a user sends to the WeChat account to get order notices there. */
    private final Map<ServerState.User, String> bindCodes = new HashMap<ServerState.User, String>();

    BookingApi(ServerState state, Catalogue catalogue) {
        this.state = state;
        this.catalogue = catalogue;
    }

    void register(AppApi api) {
        this.api = api;
        api.route("checkRegisterPhone", this::checkRegisterPhone);
        api.route("orderDuplicate", this::orderDuplicate);
        api.route("bookOrder", this::bookOrder);
        api.route("bookOrderType3", this::bookOrder);
        api.route("autoRegister", this::autoRegister);
        api.route("groupTouristInfo", this::groupTouristInfo);
        api.route("onlineBookCheckOrder", this::checkOrder);
        api.route("smsVerificationCode", this::smsVerificationCode);
        api.route("verificationCodeConfirm", this::verificationCodeConfirm);
        api.route("commitOrder", this::commitOrder);
        api.route("nearbyPay", this::nearbyPay);
        api.route("bindWechat", this::bindWechat);
        api.route("checkWechatBonus", this::checkWechatBonus);
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    // ---- accounts of the booking phone ----

    /** Succeeds when the phone number has an account (the form then asks for its password). */
    private Object checkRegisterPhone(AppApi.Call call) throws ApiException {
        if (state.findUserByPhone(call.text("phoneNum")) == null) {
            throw new ApiException(ApiException.FAILED, "The phone number has no account");
        }
        return null;
    }

    /**
     * The account of the booking phone, made when the number has none (its password goes out by
     * SMS); the session is logged in with it.
     */
    ServerState.User accountOf(AppApi.Call call, String phone, String contactName) throws ApiException {
        ServerState.Session session = call.requireSession();
        if (!isPhone(phone)) {
            throw new ApiException(ApiException.FAILED, "Wrong phone number: " + phone);
        }
        ServerState.User user;
        synchronized (state) {
            user = state.findUserByPhone(phone);
            if (user == null) {
                String password = state.randomDigits(6);
                user = state.createUser(phone, null, password);
                state.send("sms", phone, password, "Your account is made, your password is " + password);
            }
        }
        if (user.realName == null && !isEmpty(contactName)) {
            user.realName = contactName.trim();
        }
        session.user = user;
        return user;
    }

    private Object autoRegister(AppApi.Call call) throws ApiException {
        accountOf(call, call.text("phoneNum"), call.text("contactName"));
        return null;
    }

    // ---- offline booking ----

    /** The user's orders of the product leaving on that date (OrderDuplicateData). */
    private Object orderDuplicate(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        int productId = call.integer("productId");
        String date = call.text("departureDate");
        List<Object> orders = new ArrayList<Object>();
        for (ServerState.Order order : state.orders(user)) {
            if (order.productId == productId && date != null && date.equals(order.planDate) && !order.cancelled) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("orderId", order.orderId);
                item.put("productId", order.productId);
                item.put("productName", order.productName);
                item.put("productType", order.productType);
                item.put("beginTime", order.planDate);
                item.put("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(order.createTime));
                item.put("price", order.price);
                item.put("priceDesc", "¥" + order.price);
                item.put("smallImage", call.image("product", order.productId, 0, 0));
                orders.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("duplicate", orders.isEmpty() ? 0 : 1);
        data.put("orders", orders);
        return data;
    }

    /**
     * BOOK_ORDER and BOOK_ORDER_TYPE_3: books the seats and makes the order of the session's
     * user, or of the booking phone's account (BookResultInfo).
     */
    private Object bookOrder(AppApi.Call call) throws ApiException {
        JsonNode product = catalogue.product(call.integer("productId"));
        if (product == null) {
            throw new ApiException(ApiException.FAILED, "No such product");
        }
        String contactName = call.text("contactName");
        String phone = call.text("phoneNum");
        if (isEmpty(contactName)) {
            throw new ApiException(ApiException.FAILED, "Please give the contact's name");
        }
        if (!isPhone(phone)) {
            throw new ApiException(ApiException.FAILED, "Wrong phone number: " + phone);
        }
        String date = call.text("departureDate");
        int adults = call.integer("adultCount");
        int children = call.integer("childCount");
        api.book(product, date, adults, children, true);
        ServerState.User user = call.session != null && call.session.user != null ? call.session.user
                : accountOf(call, phone, contactName);
        ServerState.Order order = newOrder(user, product, date, adults, children);
        order.price = AppApi.groupCost(product, adults, children);
        order.contactName = contactName.trim();
        order.contactPhone = phone;
        // a booking by request: the agency confirms it
        order.confirmed = false;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderId", order.orderId);
        data.put("stock", api.seatsLeft(product, date));
        return data;
    }

    /** A new order of the user for the product's departure on date, with its travellers counted. */
    ServerState.Order newOrder(ServerState.User user, JsonNode product, String date, int adults,
            int children) throws ApiException {
        ServerState.Order order = state.addOrder(user);
        order.productId = product.path("productId").asInt();
        order.productType = product.path("productType").asInt();
        order.productName = product.path("name").asText();
        order.planDate = date;
        order.returnDate = AppApi.returnDate(product, date);
        order.adults = adults;
        order.children = children;
        return order;
    }

    // ---- online booking ----

    /** The online booking of the bookId that GROUP_TERM_CHOOSE gave. */
    private Booking booking(AppApi.Call call) throws ApiException {
        String bookId = call.text("bookId");
        synchronized (bookings) {
            Booking booking = bookings.get(bookId);
            if (booking == null) {
                Object[] seats = bookId == null ? null : api.booking(bookId);
                if (seats == null) {
                    throw new ApiException(ApiException.FAILED, "No such booking: " + bookId);
                }
                booking = new Booking(bookId, catalogue.product((Integer) seats[1]), (String) seats[2],
                        (Integer) seats[3], (Integer) seats[4]);
                bookings.put(bookId, booking);
            }
            return booking;
        }
    }

    private int groupCost(Booking booking) {
        return AppApi.groupCost(booking.product, booking.adults, booking.children);
    }

    /** Why the travellers and the contact can't book, empty when they can. */
    private static List<String> refusals(Booking booking, AppApi.Call call) {
        List<String> reasons = new ArrayList<String>();
        JsonNode contact = call.body.path("contactInfo");
        if (isEmpty(contact.path("realname").asText())) {
            reasons.add("The contact's name is missing");
        }
        if (!isPhone(contact.path("tel").asText())) {
            reasons.add("The contact's phone number is wrong");
        }
        JsonNode tourists = call.body.path("touristInfo");
        if (tourists.size() != booking.adults + booking.children) {
            reasons.add("Give " + (booking.adults + booking.children) + " travellers");
        }
        for (JsonNode tourist : tourists) {
            if (isEmpty(tourist.path("name").asText())) {
                reasons.add("A traveller's name is missing");
            }
            String phone = tourist.path("phoneNum").asText();
            if (!isEmpty(phone) && !isPhone(phone)) {
                reasons.add("Wrong phone number: " + phone);
            }
            String paper = tourist.path("paperNum").asText();
            if (tourist.path("paperType").asInt() == 1 && !isEmpty(paper) && paper.length() != 18) {
                reasons.add("Wrong ID card number: " + paper);
            }
        }
        for (JsonNode check : booking.product.path("ageChecks")) {
            int answer = -1;
            for (JsonNode state : call.body.path("specialPeopleInfo")) {
                if (state.path("ageCheckConditionId").asInt() == check.path("ageCheckConditionId").asInt()) {
                    answer = state.path("state").asInt();
                }
            }
            if (answer == -1) {
                reasons.add("Please answer: " + check.path("conditionDesc").asText());
            } else if (answer == 1 && check.path("submitLimit").asInt() == 1) {
                reasons.add(check.path("warningDesc").asText());
            }
        }
        return reasons;
    }

    /**
     * The contact and the travellers of an online booking (GroupTouristInfoSubmitRequest); the
     * extras the next page offers, or bookResult 0 with the reasons it can't go on.
     */
    private Object groupTouristInfo(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        Booking booking = booking(call);
        JsonNode product = booking.product;
        List<String> reasons = refusals(booking, call);
        if (booking.order != null) {
            reasons.add("The booking is an order already");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("bookId", booking.bookId);
        data.put("productId", product.path("productId").asInt());
        data.put("productType", product.path("productType").asInt());
        data.put("productName", product.path("name").asText());
        data.put("departureDate", booking.planDate);
        data.put("returnDate", AppApi.returnDate(product, booking.planDate));
        data.put("adultCount", booking.adults);
        data.put("childCount", booking.children);
        data.put("bookResult", reasons.isEmpty() ? 1 : 0);
        data.put("bookResultMsg", reasons);
        if (!reasons.isEmpty()) {
            return data;
        }
        JsonNode contact = call.body.path("contactInfo");
        synchronized (bookings) {
            booking.user = user;
            booking.contactName = contact.path("realname").asText().trim();
            booking.contactPhone = contact.path("tel").asText();
            booking.contactEmail = contact.path("email").asText();
            booking.tourists.clear();
            for (JsonNode tourist : call.body.path("touristInfo")) {
                Map<String, Object> traveller = new LinkedHashMap<String, Object>();
                for (String key : new String[] {"type", "name", "phoneNum", "paperType", "paperNum", "sex", "birthday"}) {
                    traveller.put(key, tourist.path(key).isNumber() ? (Object) tourist.path(key).asInt()
                            : tourist.path(key).isMissingNode() || tourist.path(key).isNull() ? null
                            : tourist.path(key).asText());
                }
                booking.tourists.add(traveller);
            }
            booking.checked = false;
        }
        int cost = groupCost(booking);
        int persons = booking.adults + booking.children;
        List<Object> insurances = new ArrayList<Object>();
        for (JsonNode insurance : catalogue.section("booking").path("insurances")) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("insuranceId", insurance.path("insuranceId").asInt());
            item.put("title", insurance.path("title").asText());
            item.put("caption", insurance.path("caption").asText());
            item.put("validTime", insurance.path("validTime").asText());
            item.put("price", insurance.path("price").asInt());
            item.put("totalPrice", insurance.path("price").asInt() * persons);
            item.put("isSelect", false);
            insurances.add(item);
        }
        data.put("prePromotionPrice", cost);
        data.put("isOdd", false);
        data.put("startPosList", new ArrayList<Object>());
        data.put("upgradeList", new ArrayList<Object>());
        data.put("flightInfoList", new ArrayList<Object>());
        data.put("singleRoomList", new ArrayList<Object>());
        data.put("insuranceList", insurances);
        data.put("promotionList", new ArrayList<Object>());
        data.put("myTravelCouponTotalValue", user.travelCouponValue);
        data.put("myTravelCouponAvailableValue", Math.min(user.travelCouponValue, cost));
        data.put("myTravelCouponValue", 0);
        data.put("myVoucherValue", 0);
        return data;
    }

    private static Map<String, Object> priceLine(String title, int total, String left, String right) {
        Map<String, Object> line = new LinkedHashMap<String, Object>();
        line.put("titleName", title);
        line.put("totalPrice", (total < 0 ? "-¥" : "¥") + Math.abs(total));
        List<Object> items = new ArrayList<Object>();
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("leftContent", left);
        item.put("rightContent", right);
        items.add(item);
        line.put("item", items);
        return line;
    }

    /** An insurance of the booking as the check page lists it (AdditionalTip); isPresent 1 when given. */
    private static Map<String, Object> tip(JsonNode product, JsonNode insurance, int present) {
        Map<String, Object> tip = new LinkedHashMap<String, Object>();
        tip.put("productId", product.path("productId").asInt());
        tip.put("insuranceId", insurance.path("insuranceId").asInt());
        tip.put("insuranceName", insurance.path("title").asText());
        tip.put("insuranceDetail", insurance.path("caption").asText());
        tip.put("explain", insurance.path("validTime").asText());
        tip.put("isPresent", present);
        return tip;
    }

    /**
     * Prices the booking with the chosen insurances and travel coupons (OnlineBookCheckOrderRequest)
     * and answers what the check page shows before the order is committed.
     */
    private Object checkOrder(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        Booking booking = booking(call);
        if (booking.user != user || booking.contactName == null) {
            throw new ApiException(ApiException.FAILED, "The travellers of the booking are not given");
        }
        JsonNode product = booking.product;
        int persons = booking.adults + booking.children;
        int cost = groupCost(booking);
        List<Object> lines = new ArrayList<Object>();
        lines.add(priceLine("Tour fee", cost, booking.adults + " adults, " + booking.children + " children",
                "¥" + AppApi.salePrice(product) + " / ¥" + product.path("childPrice").asInt()));
        int insurance = 0;
        List<Object> tips = new ArrayList<Object>();
        tips.add(tip(product, catalogue.section("booking").path("presentInsurance"), 1));
        for (JsonNode id : call.body.path("insureIdList")) {
            JsonNode chosen = null;
            for (JsonNode offered : catalogue.section("booking").path("insurances")) {
                if (offered.path("insuranceId").asInt() == id.asInt()) {
                    chosen = offered;
                }
            }
            if (chosen == null) {
                throw new ApiException(ApiException.FAILED, "No such insurance: " + id.asInt());
            }
            int price = chosen.path("price").asInt() * persons;
            insurance += price;
            lines.add(priceLine(chosen.path("title").asText(), price, persons + " travellers",
                    "¥" + chosen.path("price").asInt()));
            tips.add(tip(product, chosen, 0));
        }
        int coupon = call.integer("travelCoupon");
        synchronized (couponConfirmed) {
            if (coupon < 0 || coupon > 0 && (!couponConfirmed.contains(user)
                    || coupon > Math.min(user.travelCouponValue, cost))) {
                throw new ApiException(ApiException.FAILED, "Travel coupons can't pay " + coupon);
            }
        }
        if (coupon > 0) {
            lines.add(priceLine("Travel coupons", -coupon, "Paid with travel coupons", "-¥" + coupon));
        }
        synchronized (bookings) {
            booking.insurance = insurance;
            booking.travelCoupon = coupon;
            booking.total = cost + insurance - coupon;
            booking.checked = true;
        }
        JsonNode texts = catalogue.section("booking");
        Map<String, Object> contract = new LinkedHashMap<String, Object>();
        contract.put("contractName", texts.path("contractName").asText());
        contract.put("contractUrl", call.url("/h5/contract/" + product.path("productId").asInt()));
        Map<String, Object> safety = new LinkedHashMap<String, Object>();
        safety.put("notice", texts.path("safetyNotice").asText());
        safety.put("safeNoticeUrl", call.url("/h5/safety/notice"));
        safety.put("civilizedLedgeUrl", call.url("/h5/safety/civilized"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("bookId", booking.bookId);
        data.put("orderPriceDetail", lines);
        data.put("additionalTips", tips);
        data.put("safetyTips", safety);
        data.put("contract", contract);
        data.put("extraClause", texts.path("extraClause").asText());
        data.put("orderTotalPrice", booking.total);
        data.put("productId", product.path("productId").asInt());
        data.put("productType", product.path("productType").asInt());
        data.put("productName", product.path("name").asText());
        data.put("departureDate", booking.planDate);
        data.put("adultCount", booking.adults);
        data.put("childCount", booking.children);
        data.put("contactPersonName", booking.contactName);
        data.put("contactTelephoneNum", booking.contactPhone);
        return data;
    }

    /** Sends a code to the user's phone that confirms spending travel coupons. */
    private Object smsVerificationCode(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        boolean sent = isPhone(user.phoneNum);
        if (sent) {
            String code = state.randomDigits(6);
            state.send("sms", user.phoneNum, code, "Your code for paying with travel coupons is " + code);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("isSent", sent);
        return data;
    }

    private Object verificationCodeConfirm(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        String code = call.text("confirmationCode");
        boolean valid = user.phoneNum != null && code != null && code.equals(state.lastCodeTo(user.phoneNum));
        if (valid) {
            synchronized (couponConfirmed) {
                couponConfirmed.add(user);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("isValid", valid);
        return data;
    }

    /** Days from today to the date (yyyy-MM-dd). */
    private static long daysUntil(String date) throws ApiException {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            long today = format.parse(format.format(new java.util.Date())).getTime();
            return (format.parse(date).getTime() - today) / 86400000L;
        } catch (ParseException e) {
            throw new ApiException(ApiException.FAILED, "Bad date " + date);
        }
    }

    /**
     * Turns the checked booking into the user's order (CommitOrderResponse): of a product whose
     * agency confirms it, booked and waiting for that (intentCode 2); else paid by travel coupons
     * (payFlag 4), to pay now when it leaves within payNowWithinDays (on the online pay page, 1,
     * when the product has a web offer, else on the order's pay page, 3), else to pay by
     * payDaysBeforeDeparture before it leaves (2).
     */
    private Object commitOrder(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        Booking booking = booking(call);
        if (booking.user != user || !booking.checked) {
            throw new ApiException(ApiException.FAILED, "The booking is not checked");
        }
        JsonNode product = booking.product;
        synchronized (bookings) {
            if (booking.order == null) {
                synchronized (couponConfirmed) {
                    if (booking.travelCoupon > user.travelCouponValue) {
                        throw new ApiException(ApiException.FAILED, "Not enough travel coupons");
                    }
                    user.travelCouponValue -= booking.travelCoupon;
                }
                ServerState.Order order = newOrder(user, product, booking.planDate, booking.adults, booking.children);
                order.price = booking.total;
                order.confirmed = !product.path("agencyConfirms").asBoolean();
                order.contactName = booking.contactName;
                order.contactPhone = booking.contactPhone;
                order.contactEmail = booking.contactEmail;
                order.tourists.addAll(booking.tourists);
                booking.order = order;
            }
        }
        JsonNode rules = catalogue.section("booking");
        long days = daysUntil(booking.planDate);
        int payFlag = booking.total == 0 ? 4 : days > rules.path("payNowWithinDays").asInt() ? 2
                : product.path("cutPrice").asInt() > 0 ? 1 : 3;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("bookId", booking.bookId);
        data.put("orderId", booking.order.orderId);
        data.put("productId", product.path("productId").asInt());
        data.put("productName", product.path("name").asText());
        data.put("productType", product.path("productType").asInt());
        data.put("groupCost", booking.total);
        data.put("intentCode", booking.order.confirmed ? 1 : 2);
        data.put("payFlag", payFlag);
        if (payFlag == 2) {
            data.put("payDesc", "Please pay ¥" + booking.total + " by " + rules.path("payDaysBeforeDeparture").asInt()
                    + " days before departure, or the order is cancelled.");
        }
        return data;
    }

    /** What the pay page of a committed online booking shows (NearbyPayData). */
    private Object nearbyPay(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        Booking booking = booking(call);
        if (booking.order == null || booking.order.user != user) {
            throw new ApiException(ApiException.FAILED, "The booking has no order of yours");
        }
        ServerState.Order order = booking.order;
        JsonNode product = booking.product;
        int cut = product.path("cutPrice").asInt();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("productType", order.productType);
        data.put("productId", order.productId);
        data.put("productName", order.productName);
        data.put("departureDate", order.planDate);
        data.put("returnDate", order.returnDate);
        data.put("adultCount", order.adults);
        data.put("childCount", order.children);
        data.put("totalPrice", order.price - order.paid);
        data.put("noWebOffersPrice", order.price - order.paid + cut * order.adults);
        data.put("haveWebOffers", cut > 0 ? 1 : 0);
        return data;
    }

    // ---- after booking ----

    /** The user's WeChat isn't bound here: the prompt tells the code to send to the WeChat account. */
    private Object bindWechat(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        String code;
        synchronized (bindCodes) {
            code = bindCodes.get(user);
            if (code == null) {
                code = state.randomDigits(6);
                bindCodes.put(user, code);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("binded", false);
        data.put("bindPrompt", "Send " + code + " to our WeChat account to get your order notices there");
        data.put("bindCode", code);
        return data;
    }

    /** A bonus to share on WeChat for each order of the user that is not cancelled. */
    private Object checkWechatBonus(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        ServerState.Order order = state.findOrder(call.integer("orderId"));
        boolean send = order != null && order.user == user && !order.cancelled;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("shouldSend", send);
        if (send) {
            JsonNode texts = catalogue.section("booking");
            data.put("shareTitle", texts.path("bonusTitle").asText());
            data.put("shareContent", texts.path("bonusContent").asText());
            data.put("shareUrl", call.url("/h5/bonus/" + order.orderId));
            data.put("smallImage", call.image("product", order.productId, 0, 0));
        }
        return data;
    }
}
