/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;

/**
 * The app's rest apis, by the last part of their path (ApiUrl builds it from the constant's
 * name, e.g. SESSION_ACTIVATE is "sessionActivate"). Each takes the request JSON and returns the
 * "data" of the reply, shaped like the task's output class (field names as its setters take them),
 * or throws ApiException for a failed reply.
 */
final class AppApi {

    static final String SESSION_ACTIVATE = "sessionActivate";
    static final String SESSION_QUERY = "sessionQuery";
    static final String LOG_ACTIVATION = "logActivation";
    static final String CHECK_UPGRADE = "checkUpgrade";
    static final String COUPON_AVAILABLE = "couponAvailable";
    static final String HOME_RECOMMEND = "homeRecommend";
    static final String NOTIFICATION_STATE = "notificationState";
    static final String PHONE = "phone";
    static final String TOGGLE_BIND_USER_ID_TOKEN = "toggleBindUserIdToken";
    static final String CURRENT_CITY = "currentCity";
    static final String TELE_TRAFFIC = "teleTraffic";
    static final String PUSH_TAG = "pushTag";
    static final String ANALYTIC = "analytic";
    static final String DOT = "dot";
    static final String PRE_REGISTER = "preRegister";
    static final String REGISTER = "register";
    static final String EMAIL_REGISTER_VERIFY_CODE = "emailRegisterVerifyCode";
    static final String LOGIN = "login";
    static final String LOGOUT = "logout";
    static final String CHECK_IS_LOGIN = "checkIsLogin";
    static final String RESET_PASSWORD = "resetPassword";
    static final String CHANGE_PASSWORD = "changePassword";
    static final String DESTINATION_MAIN_PAGE = "destinationMainPage";
    static final String HOME_PAGE_THEME = "homePageTheme";
    static final String PRODUCT_CALENDAR = "productCalendar";
    static final String HOT_SEARCH = "hotSearch";
    static final String SELF_DRIVER_SEARCH = "selfDriverSearch";
    static final String GROUP_PRODUCT_DETAIL = "groupProductDetail";
    static final String GROUP_TERM_CHOOSE = "groupTermChoose";
    static final String MY_ACCOUNT = "myAccount";

    /**
     * Filter types SELF_DRIVER_SEARCH offers (its filtersList) and honours (filterInfo), as the
     * list screen reads them: a theme list (search option 6) picks among destinations, a
     * destination list (5) among themes.
     */
    static final int FILTER_DESTINATION = 6;
    static final int FILTER_THEME = 5;

    private static final Set<String> SERVED = new HashSet<String>(Arrays.asList(SESSION_ACTIVATE,
            SESSION_QUERY, LOG_ACTIVATION, CHECK_UPGRADE, COUPON_AVAILABLE, HOME_RECOMMEND,
            NOTIFICATION_STATE, PHONE, TOGGLE_BIND_USER_ID_TOKEN, CURRENT_CITY, TELE_TRAFFIC, PUSH_TAG,
            ANALYTIC, DOT, PRE_REGISTER, REGISTER, EMAIL_REGISTER_VERIFY_CODE, LOGIN, LOGOUT,
            CHECK_IS_LOGIN, RESET_PASSWORD, CHANGE_PASSWORD, DESTINATION_MAIN_PAGE, HOME_PAGE_THEME,
            PRODUCT_CALENDAR, HOT_SEARCH, SELF_DRIVER_SEARCH,
            GROUP_PRODUCT_DETAIL, GROUP_TERM_CHOOSE, MY_ACCOUNT));

    /** One request: its JSON, the Host it was sent to (for the URLs handed out) and its session. */
    static final class Call {
        final JsonNode body;
        final String host;
        final ServerState.Session session;
        /** The files of a multipart request, by part name. */
        Map<String, ChatApi.Upload> files = new HashMap<String, ChatApi.Upload>();

        Call(JsonNode body, String host, ServerState state) {
            this.body = body;
            this.host = host;
            String id = text("sessionID");
            this.session = state.findSession(id != null ? id : text("sessionId"));
        }

        String text(String key) {
            JsonNode value = body.path(key);
            return value.isMissingNode() || value.isNull() ? null : value.asText();
        }

        int integer(String key) {
            return body.path(key).asInt();
        }

        double number(String key) {
            return body.path(key).asDouble();
        }

        /** The session's user; a call without one fails with 710114. */
        ServerState.User user() throws ApiException {
            if (session == null || session.user == null) {
                throw new ApiException(ApiException.NOT_LOGIN, "Please log in");
            }
            return session.user;
        }

        ServerState.Session requireSession() throws ApiException {
            if (session == null) {
                throw new ApiException(ApiException.BAD_SESSION, "Unknown session");
            }
            return session;
        }

        String url(String path) {
            return "http://" + host + path;
        }

        String image(String kind, Object id, int width, int height) {
            return url(Images.path(kind, id, width, height));
        }

        /** The page size the request asks for (limit), else fallback. */
        int limit(int fallback) {
            return integer("limit") > 0 ? integer("limit") : fallback;
        }

        /** The entries of the requested page (page, from 1) when a page holds limit entries. */
        <T> List<T> page(List<T> all, int limit) {
            int page = Math.max(1, integer("page"));
            return all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit));
        }
    }

    /** The data of a successful reply that carries a message for the user as well. */
    static final class Reply {
        final Object data;
        final String msg;

        Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /** An api served by another part of the server (a *Api class), registered with route(). */
    interface Route {
        Object handle(Call call) throws ApiException;
    }

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final ServerState state;
    private final Catalogue catalogue;
    /** Bookings made by GROUP_TERM_CHOOSE: bookId, productId, planDate, adults, children. */
    private final List<Object[]> bookings = new ArrayList<Object[]>();

    AppApi(ServerState state, Catalogue catalogue) {
        this.state = state;
        this.catalogue = catalogue;
        new BrowseApi(state, catalogue).register(this);
        BookingApi booking = new BookingApi(state, catalogue);
        booking.register(this);
        new DealsApi(state, catalogue, booking).register(this);
        new OrderApi(state, catalogue).register(this);
        new AccountApi(state, catalogue).register(this);
        new PushApi(state).register(this);
    }

    /** Serves the api of this name (ApiUrl's path part) with route. */
    void route(String name, Route route) {
        routes.put(name, route);
    }

    boolean serves(String name) {
        return SERVED.contains(name) || routes.containsKey(name);
    }

    Object handle(String name, Call call) throws ApiException {
        Route route = routes.get(name);
        if (route != null) return route.handle(call);
        if (SESSION_ACTIVATE.equals(name)) return sessionActivate(call);
        if (SESSION_QUERY.equals(name)) return sessionQuery(call);
        if (LOG_ACTIVATION.equals(name)) return record(call, name, "partnerId", "logType");
        if (ANALYTIC.equals(name)) return record(call, name, "action", "clientType");
        if (DOT.equals(name)) return record(call, name, "type", "pageType");
        if (CHECK_UPGRADE.equals(name)) return checkUpgrade(call);
        if (COUPON_AVAILABLE.equals(name)) return couponAvailable(call);
        if (HOME_RECOMMEND.equals(name)) return homeRecommend(call);
        if (NOTIFICATION_STATE.equals(name)) return notificationState(call);
        if (PHONE.equals(name)) return phone(call);
        if (TOGGLE_BIND_USER_ID_TOKEN.equals(name)) return toggleBindToken(call);
        if (CURRENT_CITY.equals(name)) return currentCity(call);
        if (TELE_TRAFFIC.equals(name)) return teleTraffic(call);
        if (PUSH_TAG.equals(name)) return pushTag(call);
        if (PRE_REGISTER.equals(name)) return preRegister(call);
        if (REGISTER.equals(name)) return register(call);
        if (EMAIL_REGISTER_VERIFY_CODE.equals(name)) return emailVerifyCode(call);
        if (LOGIN.equals(name)) return login(call);
        if (LOGOUT.equals(name)) return logout(call);
        if (CHECK_IS_LOGIN.equals(name)) return checkIsLogin(call);
        if (RESET_PASSWORD.equals(name)) return resetPassword(call);
        if (CHANGE_PASSWORD.equals(name)) return changePassword(call);
        if (DESTINATION_MAIN_PAGE.equals(name)) return destinationMainPage(call);
        if (HOME_PAGE_THEME.equals(name)) return homePageTheme(call);
        if (PRODUCT_CALENDAR.equals(name)) return productCalendar(call);
        if (HOT_SEARCH.equals(name)) return hotSearch(call);
        if (SELF_DRIVER_SEARCH.equals(name)) return selfDriverSearch(call);
        if (GROUP_PRODUCT_DETAIL.equals(name)) return groupProductDetail(call);
        if (GROUP_TERM_CHOOSE.equals(name)) return groupTermChoose(call);
        if (MY_ACCOUNT.equals(name)) return myAccount(call);
        throw new ApiException(ApiException.FAILED, "api not served: " + name);
    }

    /**
     * The password as the app sends it for LOGIN and CHANGE_PASSWORD.originalPassword (its
     * AppUtils.encodePassword: MD5 of the UTF-8 text, lower-case hex); the other calls send it as
     * typed.
     */
    static String encodePassword(String password) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(
                    (password == null ? "" : password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- session ----

    /** Keeps a session the server knows, else opens a new one; data = the session id. */
    private Object sessionActivate(Call call) {
        ServerState.Session session = call.session;
        if (session == null) {
            session = state.createSession();
        }
        String token = call.body.path("parameters").path("token").asText();
        if (token.length() > 0) {
            session.token = token;
        }
        state.record(SESSION_ACTIVATE + " " + session.id + " activateTimes=" + call.integer("activateTimes"));
        return session.id;
    }

    /**
     * Succeeds when a user is logged in on the session (the app takes success as logged in);
     * data = true.
     */
    private Object sessionQuery(Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        if (session.user == null) {
            throw new ApiException(ApiException.FAILED, "No user logged in on the session");
        }
        return true;
    }

    /** LOG_ACTIVATION, ANALYTIC, DOT: the event is recorded (see ServerState.events); no data. */
    private Object record(Call call, String name, String key1, String key2) {
        state.record(name + " " + key1 + "=" + call.text(key1) + " " + key2 + "=" + call.text(key2)
                + " session=" + (call.session == null ? null : call.session.id) + " " + call.body);
        return null;
    }

    // ---- start-up data ----

    private Object checkUpgrade(Call call) {
        JsonNode app = catalogue.app();
        String current = call.text("currentVersion");
        String latest = app.path("latestVersion").asText();
        boolean needed = compareVersions(current, latest) < 0;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("isUpgradeNeeded", needed);
        data.put("isForceUpgrade", compareVersions(current, app.path("minVersion").asText()) < 0);
        data.put("latestVersionNumber", latest);
        if (needed) {
            data.put("upgradePath", call.url(app.path("upgradePath").asText()));
            List<String> reasons = new ArrayList<String>();
            for (JsonNode reason : app.path("upgradeReason")) {
                reasons.add(reason.asText());
            }
            data.put("upgradeReason", reasons);
        }
        data.put("shouldShowOldDIY", app.path("shouldShowOldDIY").asBoolean());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonNode splash : app.path("splashes")) {
            String start = splash.path("startDate").asText();
            String end = splash.path("endDate").asText();
            if (start.compareTo(today) <= 0 && end.compareTo(today) >= 0) {
                Map<String, Object> chosen = new LinkedHashMap<String, Object>();
                int id = splash.path("splashId").asInt();
                chosen.put("splashId", id);
                chosen.put("splashUrl", call.image("splash", id, call.integer("width"), call.integer("height")));
                chosen.put("startDate", start);
                chosen.put("endDate", end);
                data.put("splash", chosen);
                break;
            }
        }
        return data;
    }

    /** Compares dotted version numbers part by part; a missing version counts as oldest. */
    static int compareVersions(String a, String b) {
        if (a == null || a.length() == 0) {
            return b == null || b.length() == 0 ? 0 : -1;
        }
        if (b == null || b.length() == 0) {
            return 1;
        }
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? leadingNumber(left[i]) : 0;
            int r = i < right.length ? leadingNumber(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int value = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }

    private Object couponAvailable(Call call) {
        JsonNode campaign = catalogue.partner(call.integer("partner")).path("campaign");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        boolean running = campaign.isObject();
        data.put("avaliable", running);
        if (running) {
            data.put("activityName", campaign.path("activityName").asText());
            data.put("price", campaign.path("price").asInt());
        }
        return data;
    }

    /** Recommended products leaving from the start city (all recommended ones if none does). */
    Map<String, Object> homeRecommend(Call call) {
        String startCity = call.text("startCity");
        int width = call.integer("imageWidth");
        int height = call.integer("imageHeight");
        List<JsonNode> picked = new ArrayList<JsonNode>();
        List<JsonNode> recommended = new ArrayList<JsonNode>();
        for (JsonNode product : catalogue.products()) {
            if (product.path("recommend").asBoolean()) {
                recommended.add(product);
                if (product.path("startCity").asText().equals(startCity)) {
                    picked.add(product);
                }
            }
        }
        if (picked.isEmpty()) {
            picked = recommended;
        }
        List<Object> products = new ArrayList<Object>();
        for (JsonNode product : picked) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            int id = product.path("productId").asInt();
            item.put("productId", id);
            item.put("mainTitle", product.path("name").asText());
            item.put("subTitle", product.path("subTitle").asText());
            JsonNode destination = catalogue.destination(product.path("poiId").asInt());
            if (destination != null) {
                item.put("destination", destination.path("destName").asText());
            }
            item.put("price", String.valueOf(product.path("adultPrice").asInt()));
            item.put("preferentialPrice", String.valueOf(salePrice(product)));
            item.put("imageUrl", call.image("product", id, width, height));
            item.put("themeColor", product.path("themeColor").asText());
            item.put("productUrl", call.url(BrowseApi.PRODUCT_PAGE + id));
            products.add(item);
        }
        List<Object> themes = new ArrayList<Object>();
        for (JsonNode theme : catalogue.themes()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            int id = theme.path("themeId").asInt();
            item.put("themeId", id);
            item.put("name", theme.path("name").asText());
            item.put("logoUrl", call.image("theme-logo", id, 0, 0));
            themes.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("recommendProducts", products);
        data.put("recommendThemes", themes);
        return data;
    }

    /** How many pages of limit entries the entries fill. */
    static int pageCount(int entries, int limit) {
        return (entries + limit - 1) / limit;
    }

    static int salePrice(JsonNode product) {
        return product.path("adultPrice").asInt() - product.path("cutPrice").asInt();
    }

    /** What the travellers pay for the product's tour: adults at the sale price, children at childPrice. */
    static int groupCost(JsonNode product, int adults, int children) {
        return adults * salePrice(product) + children * product.path("childPrice").asInt();
    }

    /**
     * Notices for the session's user (password changed or reset, see ServerState.addNotice) newer
     * than lastupdateTime; none without a user.
     */
    private Object notificationState(Call call) {
        long since = call.body.path("lastupdateTime").asLong();
        int count = 0;
        if (call.session != null && call.session.user != null) {
            synchronized (state) {
                for (Long time : call.session.user.noticeTimes) {
                    if (time > since) {
                        count++;
                    }
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("notificationCount", count);
        data.put("updateTime", System.currentTimeMillis());
        return data;
    }

    /** The partner's service hotline and the lowest price in the catalogue. */
    private Object phone(Call call) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("phoneNum", catalogue.partner(call.integer("partnerId")).path("hotline").asText());
        data.put("price", String.valueOf(catalogue.lowestPrice()));
        return data;
    }

    /** Binds the push token to the session's user, or unbinds it when nobody is logged in. */
    private Object toggleBindToken(Call call) {
        String token = call.text("token");
        synchronized (state) {
            for (ServerState.User user : state.users()) {
                if (token != null && token.equals(user.pushToken)) {
                    user.pushToken = null;
                }
            }
            if (call.session != null && call.session.user != null) {
                call.session.user.pushToken = token;
            }
        }
        return null;
    }

    private Object currentCity(Call call) {
        JsonNode city = catalogue.nearestCity(call.number("lat"), call.number("lng"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("cityCode", city.path("cityCode").asText());
        data.put("cityName", city.path("cityName").asText());
        data.put("supportedType", city.path("supportedType").asInt());
        data.put("supportWeekEnd", city.path("supportWeekEnd").asInt());
        return data;
    }

    private Object teleTraffic(Call call) {
        List<Object> activities = new ArrayList<Object>();
        for (JsonNode activity : catalogue.teleTraffic()) {
            int id = activity.path("activityId").asInt();
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("activityName", activity.path("activityName").asText());
            item.put("activityUrl", call.url("/h5/activity/" + id));
            item.put("activityIcon", call.image("activity", id, 0, 0));
            item.put("activityUnloginIcon", call.image("activity-unlogin", id, 0, 0));
            activities.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("activityList", activities);
        return data;
    }

    /** The page an activity URL of TELE_TRAFFIC opens; null for an unknown id. */
    String activityPage(String id) {
        JsonNode activity;
        try {
            activity = catalogue.teleTraffic(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        String name = activity.path("activityName").asText().replace("&", "&amp;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + name + "</title></head><body><h1>"
                + name + "</h1></body></html>";
    }

    /** Tags: nearest city (when a position is known), system version, and guest or user. */
    private Object pushTag(Call call) {
        Set<String> tags = new LinkedHashSet<String>();
        double lat = call.number("lat");
        double lng = call.number("lng");
        if (lat != 0 || lng != 0) {
            tags.add("city_" + catalogue.nearestCity(lat, lng).path("cityCode").asText());
        }
        String version = call.text("systemVersion");
        if (version != null && version.length() > 0) {
            tags.add("android_" + version.replaceAll("[^0-9A-Za-z]", "_"));
        }
        tags.add(call.session != null && call.session.user != null ? "user" : "guest");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("tagList", tags);
        return data;
    }

    // ---- accounts ----

    /** Sends an SMS code for a free phone number; 710118 when it already has an account. */
    private Object preRegister(Call call) throws ApiException {
        String phone = call.text("phoneNum");
        if (phone == null || phone.length() == 0) {
            throw new ApiException(ApiException.FAILED, "Phone number missing");
        }
        if (state.findUserByPhone(phone) != null) {
            throw new ApiException(ApiException.PHONE_REGISTERED, "The phone number is registered");
        }
        String code = state.randomDigits(6);
        state.putPending(new ServerState.PendingRegistration(phone, call.text("password"), code));
        state.send("sms", phone, code, "Your registration code is " + code);
        return null;
    }

    /**
     * type 0: phone number with the SMS code of PRE_REGISTER; type 1: e-mail with the session's
     * captcha. Creates the user and logs the session in; data = the session id.
     */
    private Object register(Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        String password = call.text("password");
        if (password == null || password.length() == 0) {
            throw new ApiException(ApiException.FAILED, "Password missing");
        }
        ServerState.User user;
        if (call.integer("type") == 1) {
            String email = call.text("email");
            String verifyCode = call.text("verifyCode");
            if (session.captcha == null || verifyCode == null || !session.captcha.equalsIgnoreCase(verifyCode)) {
                throw new ApiException(ApiException.BAD_CODE, "Wrong verification code");
            }
            session.captcha = null;
            if (email == null || email.indexOf('@') < 0) {
                throw new ApiException(ApiException.FAILED, "E-mail address missing");
            }
            synchronized (state) {
                if (state.findUserByEmail(email) != null) {
                    throw new ApiException(ApiException.EMAIL_REGISTERED, "The e-mail address is registered");
                }
                user = state.createUser(null, email, password);
            }
        } else {
            String phone = call.text("phoneNum");
            synchronized (state) {
                if (state.findUserByPhone(phone) != null) {
                    throw new ApiException(ApiException.PHONE_REGISTERED, "The phone number is registered");
                }
                if (state.takePending(phone, call.text("confirmationCode")) == null) {
                    throw new ApiException(ApiException.BAD_CODE, "Wrong confirmation code");
                }
                user = state.createUser(phone, null, password);
            }
        }
        session.user = user;
        return new Reply(session.id, "Welcome aboard, your account is ready");
    }

    /** A new 4-digit captcha for the session; data = the URL of its image. */
    private Object emailVerifyCode(Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        session.captcha = state.randomDigits(4);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("imageUrl", call.url("/captcha/" + session.id + ".png?t=" + System.currentTimeMillis()));
        return data;
    }

    /** loginId is a phone number or an e-mail address; the password comes encoded. */
    private Object login(Call call) throws ApiException {
        ServerState.Session session = call.requireSession();
        String loginId = call.text("loginId");
        ServerState.User user = state.findUserByPhone(loginId);
        if (user == null) {
            user = state.findUserByEmail(loginId);
        }
        String password = call.text("password");
        if (user == null || password == null || !password.equals(encodePassword(user.password))) {
            throw new ApiException(ApiException.FAILED, "Wrong account or password");
        }
        session.user = user;
        return loginInfo(user);
    }

    /** What a login answers of the account (LOGIN and the social sign-ins of AccountApi). */
    static Map<String, Object> loginInfo(ServerState.User user) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("phoneNum", user.phoneNum);
        info.put("realName", user.realName);
        return info;
    }

    private Object logout(Call call) {
        if (call.session != null) {
            call.session.user = null;
        }
        return null;
    }

    private Object checkIsLogin(Call call) throws ApiException {
        if (call.session == null || call.session.user == null) {
            throw new ApiException(ApiException.FAILED, "Not logged in");
        }
        return Boolean.TRUE;
    }

    /** Sets a new random password and sends it by SMS (type 0) or e-mail (type 1). */
    private Object resetPassword(Call call) throws ApiException {
        boolean byEmail = call.integer("type") == 1;
        String to = byEmail ? call.text("email") : call.text("phoneNum");
        ServerState.User user = byEmail ? state.findUserByEmail(to) : state.findUserByPhone(to);
        if (user == null) {
            throw new ApiException(ApiException.FAILED, "No account for " + to);
        }
        String password = state.randomDigits(6);
        synchronized (state) {
            user.password = password;
        }
        state.send(byEmail ? "email" : "sms", to, password, "Your new password is " + password);
        state.addNotice(user);
        return null;
    }

    /** result 1 when the (encoded) original password matches and the new one is stored, else 0. */
    private Object changePassword(Call call) throws ApiException {
        ServerState.User user = call.user();
        String original = call.text("originalPassword");
        String newPassword = call.text("newPassword");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        synchronized (state) {
            if (original == null || !original.equals(encodePassword(user.password))) {
                data.put("result", 0);
                data.put("tip", "The original password is wrong");
            } else if (newPassword == null || newPassword.length() == 0) {
                data.put("result", 0);
                data.put("tip", "The new password is empty");
            } else {
                user.password = newPassword;
                state.addNotice(user);
                data.put("result", 1);
                data.put("tip", "Password changed");
            }
        }
        return data;
    }

    /**
     * The logged-in user's account for the user centre: profile from the account (empty texts for
     * what it lacks), level from its orders, balances of its charged coupons.
     */
    private Object myAccount(Call call) throws ApiException {
        ServerState.User user = call.user();
        String nickName = user.nickName != null ? user.nickName : user.realName != null ? user.realName
                : user.phoneNum != null ? user.phoneNum : user.email;
        int level = 1 + Math.min(2, state.orders(user).size());
        Map<String, Object> profile = new LinkedHashMap<String, Object>();
        profile.put("userId", String.valueOf(user.id));
        profile.put("nickName", nickName);
        profile.put("realName", text(user.realName));
        profile.put("phoneNumber", text(user.phoneNum));
        profile.put("email", text(user.email));
        profile.put("smallAvatarUrl", AccountApi.avatarUrl(call, user, 96));
        profile.put("largeAvatarUrl", AccountApi.avatarUrl(call, user, 480));
        profile.put("level", String.valueOf(level));
        profile.put("levelDescription", LEVELS[level - 1]);
        profile.put("sex", user.sex);
        profile.put("birthday", text(user.birthday));
        profile.put("idCardType", user.idCardType);
        profile.put("idCardNumber", text(user.idCardNumber));
        profile.put("provinceId", text(user.provinceId));
        profile.put("provinceName", text(user.provinceName));
        profile.put("cityId", text(user.cityId));
        profile.put("cityName", text(user.cityName));
        profile.put("additionalAddress", text(user.additionalAddress));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("nickName", nickName);
        data.put("userProfile", profile);
        synchronized (state) {
            data.put("cashValue", user.cashValue);
            data.put("couponValue", user.couponValue);
            data.put("travelCouponValue", user.travelCouponValue);
        }
        data.put("travelCouponH5Url", call.url("/h5/travelcoupon"));
        return data;
    }

    /** Member levels by the number of orders: none, one, two or more. */
    private static final String[] LEVELS = {"Member", "Silver member", "Gold member"};

    private static String text(String value) {
        return value == null ? "" : value;
    }

    // ---- main-screen tabs ----

    /** Hot destinations, and all destinations by province with the names of their products. */
    private Object destinationMainPage(Call call) {
        int width = call.integer("width");
        int height = call.integer("height");
        List<Object> hot = new ArrayList<Object>();
        Map<String, List<Object>> byProvince = new LinkedHashMap<String, List<Object>>();
        for (JsonNode destination : catalogue.destinations()) {
            int poiId = destination.path("poiId").asInt();
            if (destination.path("hot").asBoolean()) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("catId", destination.path("catId").asInt());
                item.put("poiId", poiId);
                item.put("destName", destination.path("destName").asText());
                item.put("destPicUrl", call.image("destination", poiId, width, height));
                hot.add(item);
            }
            List<String> productNames = new ArrayList<String>();
            for (JsonNode product : catalogue.products()) {
                if (product.path("poiId").asInt() == poiId) {
                    productNames.add(product.path("name").asText());
                }
            }
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("catId", destination.path("catId").asInt());
            item.put("poiId", poiId);
            item.put("destName", destination.path("destName").asText());
            item.put("recommendList", productNames);
            String province = destination.path("province").asText();
            if (!byProvince.containsKey(province)) {
                byProvince.put(province, new ArrayList<Object>());
            }
            byProvince.get(province).add(item);
        }
        List<Object> provinces = new ArrayList<Object>();
        for (Map.Entry<String, List<Object>> entry : byProvince.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("classificationName", entry.getKey());
            item.put("destinationList", entry.getValue());
            provinces.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("hotDestinationList", hot);
        data.put("provinceList", provinces);
        return data;
    }

    private Object homePageTheme(Call call) {
        List<Object> themes = new ArrayList<Object>();
        for (JsonNode theme : catalogue.themes()) {
            int id = theme.path("themeId").asInt();
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("themeId", id);
            item.put("name", theme.path("name").asText());
            item.put("introduction", theme.path("introduction").asText());
            item.put("logoUrl", call.image("theme-logo", id, 0, 0));
            item.put("imageUrl", call.image("theme", id, call.integer("width"), call.integer("height")));
            themes.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("themes", themes);
        return data;
    }

    /** The product's departure dates with prices, from its schedule in the catalogue. */
    private Object productCalendar(Call call) throws ApiException {
        JsonNode product = catalogue.product(call.integer("productId"));
        if (product == null) {
            throw new ApiException(ApiException.FAILED, "No such product");
        }
        int child = product.path("childPrice").asInt();
        List<Object> dates = planDates(product);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("planDate", dates);
        data.put("childrenPriceTip", "Children under 1.2 m: " + child + " each");
        data.put("defaultAdultNum", 2);
        data.put("defaultChildNum", 0);
        return data;
    }

    /**
     * The search-box hint: destinations of the products of that type (0 = any) leaving from the
     * start city, else the catalogue's hot keywords.
     */
    private Object hotSearch(Call call) {
        String startCity = call.text("startCity");
        int productType = call.integer("productType");
        Set<String> names = new LinkedHashSet<String>();
        for (JsonNode product : catalogue.products()) {
            if ((productType == 0 || product.path("productType").asInt() == productType)
                    && product.path("startCity").asText().equals(startCity)) {
                JsonNode destination = catalogue.destination(product.path("poiId").asInt());
                if (destination != null) {
                    names.add(destination.path("destName").asText());
                }
            }
        }
        if (names.isEmpty()) {
            names.addAll(catalogue.hotKeywords());
        }
        StringBuilder tip = new StringBuilder();
        for (String name : names) {
            if (tip.length() > 0) {
                tip.append(" / ");
            }
            tip.append(name);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("tip", tip.toString());
        return data;
    }

    /**
     * Products of the product type, narrowed by keyword (name or destination), classificationId
     * (a destination's poiId for searchType 3, else a theme), start city ("0" or empty = any) and
     * the chosen filters; sorted by sortKey as search sorts; paged by page (from 1) and limit.
     * With isNeedFilter 1 the filters (destinations, themes) come along.
     */
    private Object selfDriverSearch(Call call) {
        int productType = call.integer("productType");
        String keyword = call.text("keyword");
        int classificationId = call.integer("classificationId");
        String classifiedBy = call.integer("searchType") == 3 ? "poiId" : "themeId";
        String startCity = call.text("startCity");
        int destinationFilter = 0;
        int themeFilter = 0;
        for (JsonNode condition : call.body.path("filterInfo")) {
            int type = condition.path("filterType").asInt();
            if (type == FILTER_DESTINATION) {
                destinationFilter = condition.path("filterItemId").asInt();
            } else if (type == FILTER_THEME) {
                themeFilter = condition.path("filterItemId").asInt();
            }
        }
        List<JsonNode> found = new ArrayList<JsonNode>();
        for (JsonNode product : catalogue.products()) {
            JsonNode destination = catalogue.destination(product.path("poiId").asInt());
            String destName = destination == null ? "" : destination.path("destName").asText();
            if (productType != 0 && product.path("productType").asInt() != productType) continue;
            if (keyword != null && keyword.length() > 0 && !product.path("name").asText().contains(keyword)
                    && !destName.contains(keyword)) continue;
            if (classificationId > 0 && product.path(classifiedBy).asInt() != classificationId) continue;
            if (startCity != null && startCity.length() > 0 && !"0".equals(startCity)
                    && !product.path("startCity").asText().equals(startCity)) continue;
            if (destinationFilter > 0 && product.path("poiId").asInt() != destinationFilter) continue;
            if (themeFilter > 0 && product.path("themeId").asInt() != themeFilter) continue;
            found.add(product);
        }
        BrowseApi.sort(state, found, call.integer("sortKey"));
        int limit = call.limit(10);
        int width = call.integer("width");
        int height = call.integer("height");
        List<Object> list = new ArrayList<Object>();
        for (JsonNode product : call.page(found, limit)) {
            list.add(productInfo(call, product, width, height));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", list);
        data.put("pageCount", pageCount(found.size(), limit));
        if (call.integer("isNeedFilter") == 1) {
            List<Object> filters = new ArrayList<Object>();
            List<Object> destinations = new ArrayList<Object>();
            destinations.add(filterItem(0, "All"));
            for (JsonNode destination : catalogue.destinations()) {
                destinations.add(filterItem(destination.path("poiId").asInt(), destination.path("destName").asText()));
            }
            filters.add(filter(FILTER_DESTINATION, "Destination", destinations));
            List<Object> themes = new ArrayList<Object>();
            themes.add(filterItem(0, "All"));
            for (JsonNode theme : catalogue.themes()) {
                themes.add(filterItem(theme.path("themeId").asInt(), theme.path("name").asText()));
            }
            filters.add(filter(FILTER_THEME, "Theme", themes));
            data.put("filtersList", filters);
        }
        return data;
    }

    private static Map<String, Object> filterItem(int id, String name) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("filterItemId", id);
        item.put("itemName", name);
        return item;
    }

    private static Map<String, Object> filter(int type, String title, List<Object> items) {
        Map<String, Object> filter = new LinkedHashMap<String, Object>();
        filter.put("filterType", type);
        filter.put("filterTitle", title);
        filter.put("filterItemList", items);
        filter.put("selectedItemPos", 0);
        return filter;
    }

    /** A product as a list entry (ProductInfo). */
    Map<String, Object> productInfo(Call call, JsonNode product, int width, int height) {
        int id = product.path("productId").asInt();
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("productId", id);
        item.put("productType", product.path("productType").asInt());
        item.put("name", product.path("name").asText());
        item.put("feature", product.path("subTitle").asText());
        JsonNode city = catalogue.city(product.path("startCity").asText());
        if (city != null) {
            item.put("startCity", city.path("cityName").asText());
        }
        item.put("lowestPrice", product.path("adultPrice").asInt());
        item.put("lowestPromoPrice", salePrice(product));
        item.put("smallImage", call.image("product", id, width, height));
        item.put("largeImage", call.image("product", id, 0, 0));
        return item;
    }

    /** The departure dates of a product with their prices (ProductDateInfo). */
    List<Object> planDates(JsonNode product) {
        int adult = product.path("adultPrice").asInt();
        int cut = product.path("cutPrice").asInt();
        List<Object> dates = new ArrayList<Object>();
        for (String date : catalogue.departureDates(product)) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("planDate", date);
            item.put("adultPrice", adult);
            item.put("childPrice", product.path("childPrice").asInt());
            item.put("price", adult - cut);
            item.put("startPrice", adult - cut);
            item.put("cutPrice", cut);
            item.put("roomPlus", product.path("roomPlus").asInt());
            if (cut > 0) {
                item.put("promotionIntro", cut + " off per adult");
            }
            dates.add(item);
        }
        return dates;
    }

    /** The product page: header, prices, dates, promotion, highlights, day-by-day route, agency. */
    private Object groupProductDetail(Call call) throws ApiException {
        JsonNode product = catalogue.product(call.integer("productId"));
        if (product == null) {
            throw new ApiException(ApiException.FAILED, "No such product");
        }
        int id = product.path("productId").asInt();
        int cut = product.path("cutPrice").asInt();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("productId", id);
        data.put("productType", product.path("productType").asInt());
        data.put("productSource", product.path("productSource").asInt(1));
        data.put("name", product.path("name").asText());
        data.put("subname", product.path("subTitle").asText());
        JsonNode city = catalogue.city(product.path("startCity").asText());
        if (city != null) {
            data.put("startCity", city.path("cityName").asText());
            data.put("lat", city.path("lat").asDouble());
            data.put("lng", city.path("lng").asDouble());
        }
        List<Object> images = new ArrayList<Object>();
        Map<String, Object> image = new LinkedHashMap<String, Object>();
        image.put("bimage", call.image("product", id, call.integer("width"), call.integer("height")));
        image.put("simage", call.image("product", id, 0, 0));
        images.add(image);
        data.put("images", images);
        data.put("lowestPrice", product.path("adultPrice").asInt());
        data.put("lowestPromoPrice", salePrice(product));
        data.put("defaultPrice", salePrice(product));
        data.put("defaultAdultNum", 2);
        data.put("defaultChildNum", 0);
        data.put("planDates", planDates(product));
        List<Object> promotions = new ArrayList<Object>();
        if (cut > 0) {
            Map<String, Object> promotion = new LinkedHashMap<String, Object>();
            promotion.put("type", 1);
            promotion.put("name", "App discount");
            promotion.put("price", String.valueOf(cut));
            promotion.put("priceText", cut + " off per adult");
            promotions.add(promotion);
            data.put("promotionDesc", cut + " off per adult when booked in the app");
        }
        data.put("promotion", promotions);
        data.put("couponback", 0);
        data.put("cashbackText", ""); // no coupon on the catalogue's products
        List<String> highlights = new ArrayList<String>();
        List<Object> details = new ArrayList<Object>();
        for (JsonNode highlight : product.path("highlights")) {
            highlights.add(highlight.asText());
            Map<String, Object> detail = new LinkedHashMap<String, Object>();
            detail.put("title", highlight.asText());
            detail.put("summary", highlight.asText());
            details.add(detail);
        }
        data.put("rawRecommendation", highlights);
        List<Object> recommendations = new ArrayList<Object>();
        Map<String, Object> recommendation = new LinkedHashMap<String, Object>();
        recommendation.put("type", 1);
        recommendation.put("title", "Highlights");
        recommendation.put("summary", product.path("subTitle").asText());
        recommendation.put("details", details);
        recommendations.add(recommendation);
        data.put("recommendation", recommendations);
        List<ServerState.Review> reviews = state.reviews(id, null);
        data.put("remarkCount", reviews.size());
        data.put("satisfaction", BrowseApi.satisfaction(reviews));
        data.put("askCount", BrowseApi.askCount(catalogue, id));
        data.put("onlineAskUrl", call.url(BrowseApi.ASK_PAGE + id));
        if (product.has("bookHelp")) {
            data.put("bookHelpUrl", call.url(BrowseApi.HELP_PAGE + id));
        }
        List<Object> routes = new ArrayList<Object>();
        int day = 1;
        for (JsonNode routeDay : product.path("route")) {
            Map<String, Object> route = new LinkedHashMap<String, Object>();
            Map<String, Object> photo = new LinkedHashMap<String, Object>();
            photo.put("name", routeDay.path("title").asText());
            photo.put("imgUrl", call.image("route", id + "-" + day, 320, 200));
            photo.put("bigImgUrl", call.image("route", id + "-" + day, 0, 0));
            Map<String, Object> content = new LinkedHashMap<String, Object>();
            content.put("detail", Arrays.asList(photo));
            Map<String, Object> detail = new LinkedHashMap<String, Object>();
            detail.put("routeType", "0");
            detail.put("routeContents", Arrays.asList(content));
            route.put("routeDetails", Arrays.asList(detail));
            route.put("dayDesc", "Day " + day++);
            route.put("title", routeDay.path("title").asText());
            route.put("dayInfo", routeDay.path("dayInfo").asText());
            if (routeDay.path("accommodation").asText().length() > 0) {
                route.put("accommodation", routeDay.path("accommodation").asText());
            }
            routes.add(route);
        }
        data.put("routeinfoList", routes);
        JsonNode agency = catalogue.agency();
        Map<String, Object> agencyDetail = new LinkedHashMap<String, Object>();
        agencyDetail.put("agencyName", agency.path("agencyName").asText());
        agencyDetail.put("agencyAddress", agency.path("agencyAddress").asText());
        agencyDetail.put("agencyLicense", agency.path("agencyLicense").asText());
        agencyDetail.put("agencySatisfaction", BrowseApi.satisfaction(reviews));
        data.put("travelAgencyDetail", agencyDetail);
        return data;
    }

    /**
     * A departure date and the travellers chosen for a product (GroupTermChooseSubmitRequest):
     * books the seats if that departure has them left, and answers with the booking
     * (GroupTermChooseSubmitResponse) that the online order form goes on with.
     */
    private Object groupTermChoose(Call call) throws ApiException {
        call.requireSession();
        JsonNode product = catalogue.product(call.integer("productId"));
        if (product == null) {
            throw new ApiException(ApiException.FAILED, "No such product");
        }
        String planDate = call.text("planDate");
        int adults = call.integer("adultCount");
        int children = call.integer("childCount");
        // a product booked by request (the agency confirms it) goes on to the offline order form,
        // whose BOOK_ORDER takes the seats
        boolean online = product.path("onlineBook").asBoolean(true);
        String bookId = book(product, planDate, adults, children, online);
        int adultPrice = salePrice(product);
        int childPrice = product.path("childPrice").asInt();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("bookId", bookId);
        data.put("productId", product.path("productId").asInt());
        data.put("productType", product.path("productType").asInt());
        data.put("productName", product.path("name").asText());
        data.put("departureDate", planDate);
        data.put("returnDate", returnDate(product, planDate));
        data.put("groupCost", groupCost(product, adults, children));
        data.put("adultCount", adults);
        data.put("childCount", children);
        data.put("adultPrice", adultPrice);
        data.put("childPrice", childPrice);
        data.put("showToursTable", true);
        data.put("isOnlineBook", online);
        data.put("travellerAgeCheck", product.has("ageChecks") ? product.get("ageChecks") : new ArrayList<Object>());
        return data;
    }

    /**
     * Takes the seats of a departure of the product if it has them left (take true; else only
     * checks that it has them); the booking id. Online bookings (GROUP_TERM_CHOOSE) and offline
     * ones (BookingApi) share the stock this way.
     */
    String book(JsonNode product, String planDate, int adults, int children, boolean take) throws ApiException {
        List<String> dates = catalogue.departureDates(product);
        if (planDate == null || !dates.contains(planDate)) {
            throw new ApiException(ApiException.FAILED, "No departure on " + planDate);
        }
        if (adults < 1 || children < 0) {
            throw new ApiException(ApiException.FAILED, "At least one adult travels");
        }
        synchronized (bookings) {
            int left = seatsLeft(product, planDate);
            if (adults + children > left) {
                throw new ApiException(ApiException.FAILED, "Only " + Math.max(0, left) + " seats left on " + planDate);
            }
            if (!take) {
                return null;
            }
            String bookId = String.valueOf(100000 + bookings.size() + 1);
            bookings.add(new Object[] {bookId, product.path("productId").asInt(), planDate, adults, children});
            return bookId;
        }
    }

    /** The seats of the product's departure on planDate that no booking took. */
    int seatsLeft(JsonNode product, String planDate) {
        int id = product.path("productId").asInt();
        int taken = 0;
        synchronized (bookings) {
            for (Object[] booking : bookings) {
                if (booking[1].equals(id) && booking[2].equals(planDate)) {
                    taken += (Integer) booking[3] + (Integer) booking[4];
                }
            }
        }
        return product.path("schedule").path("stock").asInt() - taken;
    }

    /** A booking of GROUP_TERM_CHOOSE or BookingApi: bookId, productId, planDate, adults, children. */
    Object[] booking(String bookId) {
        synchronized (bookings) {
            for (Object[] booking : bookings) {
                if (booking[0].equals(bookId)) {
                    return booking;
                }
            }
        }
        return null;
    }

    /** The day (yyyy-MM-dd) that many days from today (0 today, negative before it). */
    static String dayFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** The day the product's route ends when it leaves on planDate (yyyy-MM-dd). */
    static String returnDate(JsonNode product, String planDate) throws ApiException {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            int days = Math.max(1, product.path("route").size());
            return format.format(new Date(format.parse(planDate).getTime() + (days - 1) * 86400000L));
        } catch (java.text.ParseException e) {
            throw new ApiException(ApiException.FAILED, "Bad date " + planDate);
        }
    }
}
