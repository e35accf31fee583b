/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;

/**
 * The account apis beyond login and registration: social sign-in binding, profile edits, phone
 * change, coupons, the user's own reviews, notification switches, feedback and bank cards.
 */
final class AccountApi {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** MODIFY_PHONE_NUM: the new number has an account. */
    static final int PHONE_IN_USE = 710100;

    private final ServerState state;
    private final Catalogue catalogue;
    /** The next shortcutInfoId of a bound card (guarded by the state). */
    private int nextCardId = 1;

    AccountApi(ServerState state, Catalogue catalogue) {
        this.state = state;
        this.catalogue = catalogue;
    }

    void register(AppApi api) {
        api.route("ssoBind", this::ssoBind);
        api.route("ssoValidateMobile", this::ssoValidateMobile);
        api.route("ssoResendValidateCode", this::ssoResendCode);
        api.route("ssoCheckValidateCode", this::ssoCheckCode);
        api.route("ssoBindLogin", this::ssoBindLogin);
        api.route("modifyUserInfo", this::modifyUserInfo);
        api.route("addressInfo", this::addressInfo);
        api.route("verificationCode", this::verificationCode);
        api.route("modifyPhoneNum", this::modifyPhoneNum);
        api.route("updateUserAvatarV400", this::updateAvatar);
        api.route("couponCharge", this::couponCharge);
        api.route("travelCouponCharge", this::travelCouponCharge);
        api.route("myRemark", this::myRemark);
        api.route("notificationList", this::notificationList);
        api.route("optionNotification", this::optionNotification);
        api.route("feedback", this::feedback);
        api.route("checkBankCard", this::checkBankCard);
        api.route("bindBankCard", this::bindBankCard);
        api.route("bankCardList", this::bankCardList);
        api.route("unbindBankCard", this::unbindBankCard);
    }

    // ---- social sign-in ----

    /** A bound social account logs the session in; an unbound one answers isBinded false. */
    private Object ssoBind(AppApi.Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        ServerState.User user = state.socialUser(call.integer("bindType"), socialKey(call));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("isBinded", user != null);
        if (user != null) {
            session.user = user;
            data.put("loginInfo", AppApi.loginInfo(user));
        }
        return data;
    }

    /** A phone number with an account answers isUsed; a free one gets an SMS code. */
    private Object ssoValidateMobile(AppApi.Call call) throws ApiException {
        String phone = mobile(call);
        boolean used = state.findUserByPhone(phone) != null;
        if (!used) {
            sendCode(phone, "binding");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("isUsed", used);
        data.put("isSendSms", !used);
        return data;
    }

    private Object ssoResendCode(AppApi.Call call) throws ApiException {
        sendCode(mobile(call), "binding");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("isSendSms", true);
        return data;
    }

    /**
     * resultCode 1: the code matches, a new account with that phone number is bound to the social
     * account and the session logged in; 2: wrong code; 3: the number got an account meanwhile.
     */
    private Object ssoCheckCode(AppApi.Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        String phone = mobile(call);
        String key = socialKey(call);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        synchronized (state) {
            if (state.findUserByPhone(phone) != null) {
                data.put("resultCode", 3);
            } else if (state.takePending(phone, call.text("validateCode")) == null) {
                data.put("resultCode", 2);
            } else {
                ServerState.User user = state.createUser(phone, null, null);
                state.bindSocial(call.integer("bindType"), key, user);
                session.user = user;
                data.put("resultCode", 1);
                data.put("loginInfo", AppApi.loginInfo(user));
            }
        }
        return data;
    }

    /** The account of the phone number and its password (as typed): bound and logged in. */
    private Object ssoBindLogin(AppApi.Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        String key = socialKey(call);
        ServerState.User user = state.findUserByPhone(mobile(call));
        if (user == null) {
            throw new ApiException(ApiException.FAILED, "No account for this phone number");
        }
        String password = call.text("password");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        boolean matches = password != null && password.equals(user.password);
        data.put("isSuccess", matches);
        if (matches) {
            state.bindSocial(call.integer("bindType"), key, user);
            session.user = user;
            data.put("loginInfo", AppApi.loginInfo(user));
        }
        return data;
    }

    // ---- profile ----

    /**
     * The fields of userProfile that come along change: nickName (another user's is refused),
     * realName, email (another user's: 710003), sex, birthday (before today), idCardType with
     * idCardNumber, provinceId with cityId and additionalAddress (names from the address list).
     */
    private Object modifyUserInfo(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        JsonNode profile = call.body.path("userProfile");
        synchronized (state) {
            String nickName = field(profile, "nickName");
            if (nickName != null) {
                for (ServerState.User other : state.users()) {
                    if (other != user && nickName.equals(other.nickName)) {
                        throw new ApiException(ApiException.FAILED, "The nickname is taken");
                    }
                }
                user.nickName = nickName;
            }
            String email = field(profile, "email");
            if (email != null) {
                ServerState.User owner = state.findUserByEmail(email);
                if (owner != null && owner != user) {
                    throw new ApiException(ApiException.EMAIL_REGISTERED, "The e-mail address is taken");
                }
                if (email.indexOf('@') < 1) {
                    throw new ApiException(ApiException.FAILED, "Not an e-mail address");
                }
                user.email = email;
            }
            if (field(profile, "realName") != null) {
                user.realName = field(profile, "realName");
            }
            String sex = field(profile, "sex");
            if (sex != null) {
                if (!sex.matches("[019]")) {
                    throw new ApiException(ApiException.FAILED, "Unknown sex " + sex);
                }
                user.sex = sex;
            }
            String birthday = field(profile, "birthday");
            if (birthday != null) {
                user.birthday = pastDate(birthday);
            }
            if (field(profile, "idCardNumber") != null) {
                user.idCardType = field(profile, "idCardType") == null ? "1" : field(profile, "idCardType");
                user.idCardNumber = field(profile, "idCardNumber");
            }
            String provinceId = field(profile, "provinceId");
            if (provinceId != null) {
                JsonNode province = province(provinceId);
                JsonNode city = null;
                for (JsonNode each : province.path("cities")) {
                    if (each.path("cityId").asText().equals(field(profile, "cityId"))) {
                        city = each;
                    }
                }
                if (city == null) {
                    throw new ApiException(ApiException.FAILED, "No such city in " + province.path("provinceName").asText());
                }
                user.provinceId = provinceId;
                user.provinceName = province.path("provinceName").asText();
                user.cityId = city.path("cityId").asText();
                user.cityName = city.path("cityName").asText();
                user.additionalAddress = field(profile, "additionalAddress");
            }
        }
        return null;
    }

    private static String field(JsonNode node, String key) {
        JsonNode value = node.path(key);
        return value.isMissingNode() || value.isNull() ? null : value.asText();
    }

    /** A date as the profile writes it (yyyy-M-d), before today; stored as given. */
    private static String pastDate(String date) throws ApiException {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            format.setLenient(false);
            if (!format.parse(date).before(new Date())) {
                throw new ApiException(ApiException.FAILED, "A birthday lies in the past");
            }
            return date;
        } catch (ParseException e) {
            throw new ApiException(ApiException.FAILED, "Not a date: " + date);
        }
    }

    private JsonNode province(String provinceId) throws ApiException {
        for (JsonNode province : catalogue.section("account").path("provinces")) {
            if (province.path("provinceId").asText().equals(provinceId)) {
                return province;
            }
        }
        throw new ApiException(ApiException.FAILED, "No such province");
    }

    /** The provinces with their cities, and the version of that list. */
    private Object addressInfo(AppApi.Call call) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("addressVersion", catalogue.section("account").path("addressVersion").asText());
        data.put("addressInfo", catalogue.section("account").path("provinces"));
        return data;
    }

    /** The picture of the multipart part "icon" (JPEG) becomes the user's avatar. */
    private Object updateAvatar(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        ChatApi.Upload icon = call.files.get("icon");
        if (icon == null || icon.bytes.length == 0) {
            throw new ApiException(ApiException.FAILED, "No picture");
        }
        user.avatar = icon.bytes;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("smallAvatarUrl", avatarUrl(call, user, 96));
        data.put("largeAvatarUrl", avatarUrl(call, user, 480));
        return data;
    }

    /** The profile picture: the uploaded one, else a generated one; the URL changes with it. */
    static String avatarUrl(AppApi.Call call, ServerState.User user, int size) {
        byte[] avatar = user.avatar;
        return call.image("avatar", user.id, size, size) + (avatar == null ? "" : "&v=" + Arrays.hashCode(avatar));
    }

    // ---- phone number ----

    /** Sends an SMS code to the number (the current one, or the new one to bind). */
    private Object verificationCode(AppApi.Call call) throws ApiException {
        sendCode(mobile(call), "verification");
        return null;
    }

    /**
     * isNewNumber 0: the user's current number and its code (the session remembers it checked);
     * 1: the new number and its code, after the current one was checked (if the user has one).
     * 710005 wrong code, 710100 the new number has an account.
     */
    private Object modifyPhoneNum(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        ServerState.Session session = call.requireSession();
        String phone = mobile(call);
        boolean newNumber = "1".equals(call.text("isNewNumber"));
        synchronized (state) {
            if (!newNumber && !phone.equals(user.phoneNum)) {
                throw new ApiException(ApiException.FAILED, "This is not your current number");
            }
            if (newNumber && user.phoneNum != null && !user.phoneNum.equals(session.verifiedPhone)) {
                throw new ApiException(ApiException.FAILED, "Please verify your current number first");
            }
            ServerState.User owner = state.findUserByPhone(phone);
            if (newNumber && owner != null) {
                throw new ApiException(PHONE_IN_USE, "The phone number is bound to an account");
            }
            if (state.takePending(phone, call.text("verifyCode")) == null) {
                throw new ApiException(ApiException.BAD_CODE, "Wrong verification code");
            }
            if (newNumber) {
                user.phoneNum = phone;
                session.verifiedPhone = null;
            } else {
                session.verifiedPhone = phone;
            }
        }
        return null;
    }

    // ---- coupons ----

    /** A coupon code of the catalogue, once: its value joins the user's coupons; data = their sum. */
    private Object couponCharge(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        JsonNode coupon = coupon("coupons", call.text("couponId"), null);
        synchronized (state) {
            user.couponValue += coupon.path("value").asInt();
            return user.couponValue;
        }
    }

    /** A travel coupon of the catalogue with its password, once; data = the user's travel coupons. */
    private Object travelCouponCharge(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        JsonNode coupon = coupon("travelCoupons", call.text("couponId"), call.text("password"));
        synchronized (state) {
            user.travelCouponValue += coupon.path("value").asInt();
            return user.travelCouponValue;
        }
    }

    /** The catalogue's coupon of that code (and password), marked charged; refused otherwise. */
    private JsonNode coupon(String section, String code, String password) throws ApiException {
        for (JsonNode coupon : catalogue.section("account").path(section)) {
            if (coupon.path("code").asText().equalsIgnoreCase(code == null ? "" : code.trim())
                    && (password == null || coupon.path("password").asText().equals(password))) {
                if (!state.chargeCoupon(coupon.path("code").asText())) {
                    throw new ApiException(ApiException.FAILED, "This code has been used");
                }
                return coupon;
            }
        }
        throw new ApiException(ApiException.FAILED, password == null ? "No such coupon code"
                : "No such coupon, or a wrong password");
    }

    // ---- the user's reviews ----

    /** The reviews the user wrote (order comments), newest first, paged by page (from 1) and limit. */
    private Object myRemark(AppApi.Call call) throws ApiException {
        List<ServerState.Review> reviews = state.reviews(0, call.user());
        int limit = call.limit(10);
        List<Object> list = new ArrayList<Object>();
        for (ServerState.Review review : call.page(reviews, limit)) {
            JsonNode product = catalogue.product(review.productId);
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("orderId", review.orderId);
            item.put("productName", product == null ? "" : product.path("name").asText());
            item.put("remarkTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(review.time)));
            item.put("satisfaction", review.score);
            item.put("goodMark", review.score >= 100);
            item.put("content", review.content);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("remarkList", list);
        data.put("pageCount", AppApi.pageCount(reviews.size(), limit));
        return data;
    }

    // ---- settings ----

    /** The switches of the logged-in user, else of the device. */
    private Object notificationList(AppApi.Call call) throws ApiException {
        List<Object> list = new ArrayList<Object>();
        synchronized (state) {
            for (Map.Entry<Integer, Integer> entry : state.notices(noticeOwner(call)).entrySet()) {
                Map<String, Object> notice = new LinkedHashMap<String, Object>();
                notice.put("notifyType", entry.getKey());
                notice.put("stat", entry.getValue());
                list.add(notice);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("noticeList", list);
        return data;
    }

    /** Sets the switches of noticeList (notifyType 0 or 1, stat 0 or 1). */
    private Object optionNotification(AppApi.Call call) throws ApiException {
        String owner = noticeOwner(call);
        JsonNode notices = call.body.path("noticeList");
        for (JsonNode notice : notices) {
            int type = notice.path("notifyType").asInt(-1);
            int stat = notice.path("stat").asInt(-1);
            if ((type != 0 && type != 1) || (stat != 0 && stat != 1)) {
                throw new ApiException(ApiException.FAILED, "Unknown notification setting");
            }
        }
        synchronized (state) {
            for (JsonNode notice : notices) {
                state.notices(owner).put(notice.path("notifyType").asInt(), notice.path("stat").asInt());
            }
        }
        return null;
    }

    /** "user:<id>" when logged in, else the device: "token:<token>", or "session:<id>" without a token. */
    private static String noticeOwner(AppApi.Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        if (session.user != null) {
            return "user:" + session.user.id;
        }
        String token = call.text("token");
        return token == null || token.length() == 0 ? "session:" + session.id : "token:" + token;
    }

    /** Keeps the feedback with its contact; an empty one is refused. */
    private Object feedback(AppApi.Call call) throws ApiException {
        String content = call.text("content");
        if (content == null || content.trim().length() == 0) {
            throw new ApiException(ApiException.FAILED, "Feedback is empty");
        }
        state.addFeedback(content, call.text("contact"), call.session == null ? null : call.session.user);
        return null;
    }

    // ---- bank cards ----

    /** The bank and type of a card number (CheckBankCardData); validateResult false with the reason. */
    private Object checkBankCard(AppApi.Call call) throws ApiException {
        call.user();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        try {
            JsonNode bin = cardBin(call.text("cardNo"));
            data.put("validateResult", true);
            data.put("bankId", bin.path("bankId").asInt());
            data.put("bankName", bin.path("bankName").asText());
            data.put("nameEng", bin.path("nameEng").asText());
            data.put("logoLink", call.image("bank", bin.path("bankId").asInt(), 0, 0));
            data.put("cardType", bin.path("cardType").asInt());
            data.put("cardTypeDesc", CARD_TYPES[bin.path("cardType").asInt()]);
            List<Object> certificates = new ArrayList<Object>();
            for (int i = 1; i < CERTIFICATES.length; i++) {
                Map<String, Object> certificate = new LinkedHashMap<String, Object>();
                certificate.put("typeId", i);
                certificate.put("typeName", CERTIFICATES[i]);
                certificates.add(certificate);
            }
            data.put("certificateType", certificates);
        } catch (ApiException e) {
            data.put("validateResult", false);
            data.put("reasonOfFailed", e.getMessage());
        }
        return data;
    }

    /** Card types by cardType (1 debit, 2 credit) and the papers a debit card is bound with. */
    private static final String[] CARD_TYPES = {"", "储蓄卡", "信用卡"};
    private static final String[] CERTIFICATES = {"", "身份证", "护照"};

    /**
     * A card number of 16 to 19 digits with a good check digit (Luhn) whose first digits the
     * catalogue knows; its entry there.
     */
    private JsonNode cardBin(String number) throws ApiException {
        if (number == null || !number.matches("[0-9]{16,19}")) {
            throw new ApiException(ApiException.FAILED, "A card number has 16 to 19 digits");
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        if (sum % 10 != 0) {
            throw new ApiException(ApiException.FAILED, "The card number is not valid");
        }
        for (JsonNode bin : catalogue.section("account").path("cardBins")) {
            if (number.startsWith(bin.path("bin").asText())) {
                return bin;
            }
        }
        throw new ApiException(ApiException.FAILED, "Cards of this bank are not taken");
    }

    /**
     * Binds a checked card to the user: a debit card with the holder's papers (18 characters), a
     * credit card with its expiry (yyyyMM, not past) and CVN2 (3 digits); the bank's phone number.
     */
    private Object bindBankCard(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        String number = call.text("cardNo");
        JsonNode bin = cardBin(number);
        int cardType = bin.path("cardType").asInt();
        if (call.integer("cardType") != cardType) {
            throw new ApiException(ApiException.FAILED, "This is a " + CARD_TYPES[cardType]);
        }
        if (cardType == 1) {
            String papers = call.text("credentialNumber");
            if (papers == null || papers.length() != 18 || call.integer("typeId") < 1
                    || call.integer("typeId") >= CERTIFICATES.length) {
                throw new ApiException(ApiException.FAILED, "The papers do not match the card");
            }
        } else {
            String expiry = call.text("cardExpire");
            String month = new SimpleDateFormat("yyyyMM").format(new Date());
            if (expiry == null || !expiry.matches("[0-9]{4}(0[1-9]|1[0-2])") || expiry.compareTo(month) < 0) {
                throw new ApiException(ApiException.FAILED, "The card has expired");
            }
            if (call.text("cardCvn2") == null || !call.text("cardCvn2").matches("[0-9]{3}")) {
                throw new ApiException(ApiException.FAILED, "The CVN2 has 3 digits");
            }
        }
        String phone = call.text("phoneNumber");
        if (phone == null || !MOBILE.matcher(phone).matches()) {
            throw new ApiException(ApiException.FAILED, "Please enter the bank's mobile number");
        }
        synchronized (state) {
            for (Map<String, Object> card : user.cards) {
                if (number.equals(card.get("cardNo"))) {
                    throw new ApiException(ApiException.FAILED, "This card is bound already");
                }
            }
            Map<String, Object> card = new LinkedHashMap<String, Object>();
            card.put("shortcutInfoId", nextCardId++);
            card.put("bankId", bin.path("bankId").asInt());
            card.put("bankName", bin.path("bankName").asText());
            card.put("cardNo", number);
            card.put("cardType", cardType);
            card.put("tel", phone);
            card.put("bindTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            card.put("logoLink", call.image("bank", bin.path("bankId").asInt(), 0, 0));
            user.cards.add(card);
        }
        return null;
    }

    /** The user's cards by type (debit, then credit), each with the last four digits of its number. */
    private Object bankCardList(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        List<Object> groups = new ArrayList<Object>();
        synchronized (state) {
            for (int type = 1; type < CARD_TYPES.length; type++) {
                List<Object> cards = new ArrayList<Object>();
                for (Map<String, Object> card : user.cards) {
                    if (card.get("cardType").equals(type)) {
                        Map<String, Object> item = new LinkedHashMap<String, Object>(card);
                        String number = (String) card.get("cardNo");
                        item.put("cardNo", number.substring(number.length() - 4));
                        item.remove("cardType");
                        cards.add(item);
                    }
                }
                if (!cards.isEmpty()) {
                    Map<String, Object> group = new LinkedHashMap<String, Object>();
                    group.put("cardType", type);
                    group.put("cardTypeDesc", CARD_TYPES[type]);
                    group.put("bankCardDetailList", cards);
                    groups.add(group);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("bankCardList", groups);
        return data;
    }

    /** Removes the user's card of that shortcutInfoId. */
    private Object unbindBankCard(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        synchronized (state) {
            for (Map<String, Object> card : user.cards) {
                if (card.get("shortcutInfoId").equals(call.integer("shortcutInfoId"))) {
                    user.cards.remove(card);
                    return null;
                }
            }
        }
        throw new ApiException(ApiException.FAILED, "No such card");
    }

    /** The social account's id; its token must come along. */
    private static String socialKey(AppApi.Call call) throws ApiException {
        String key = call.text("key");
        String token = call.text("accessToken");
        if (key == null || key.length() == 0 || token == null || token.length() == 0) {
            throw new ApiException(ApiException.FAILED, "Social account missing");
        }
        return key;
    }

    private static String mobile(AppApi.Call call) throws ApiException {
        String phone = call.text("phoneNumber");
        if (phone == null || !MOBILE.matcher(phone).matches()) {
            throw new ApiException(ApiException.FAILED, "Please enter a mobile number");
        }
        return phone;
    }

    /** Sends an SMS code (a verification or a binding code) that the phone number's next step takes. */
    private void sendCode(String phone, String what) {
        String code = state.randomDigits(6);
        state.putPending(new ServerState.PendingRegistration(phone, null, code));
        state.send("sms", phone, code, "Your " + what + " code is " + code);
    }
}
