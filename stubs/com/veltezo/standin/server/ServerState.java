/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Everything the stand-in server remembers, in memory: sessions, users, registrations in
 * progress, the outbox of SMS / e-mail messages it "sent", recorded events and user notices.
 * All access is synchronized on the instance.
 */
public final class ServerState {

    /** One client session; user is null until a login or registration. */
    public static final class Session {
        public final String id;
        public volatile User user;
        /** Device token (ANDROID_ID) the session came with. */
        public volatile String token;
        /** Captcha text of the last EMAIL_REGISTER_VERIFY_CODE, null when none. */
        public volatile String captcha;
        /** The user's current phone number once MODIFY_PHONE_NUM checked its code, before the new one. */
        public volatile String verifiedPhone;
        public final long createTime;

        Session(String id, long createTime) {
            this.id = id;
            this.createTime = createTime;
        }
    }

    /** One account. The password is kept as typed; the app's encoding is applied when compared. */
    public static final class User {
        public final long id;
        public String phoneNum;
        public String email;
        public volatile String password;
        public volatile String realName;
        /** Push token bound by TOGGLE_BIND_USER_ID_TOKEN, null when unbound. */
        public volatile String pushToken;
        /** Times (ms) of notices addressed to this user. */
        public final List<Long> noticeTimes = new ArrayList<Long>();
        /** Product ids the user keeps as favourites, newest first (guarded by the state). */
        public final List<Integer> favourites = new ArrayList<Integer>();
        /** Profile of MODIFY_USER_INFO; sex 0 male, 1 female, 9 not told; card type 1 ID card. */
        public volatile String nickName;
        public volatile String sex = "9";
        public volatile String birthday;
        public volatile String idCardType = "1";
        public volatile String idCardNumber;
        public volatile String provinceId;
        public volatile String provinceName;
        public volatile String cityId;
        public volatile String cityName;
        public volatile String additionalAddress;
        /** The uploaded avatar (JPEG), null while the generated picture stands for it. */
        public volatile byte[] avatar;
        /** Balances in yuan: coupons, travel coupons, cash. */
        public int couponValue;
        public int travelCouponValue;
        public int cashValue;
        /** Bound bank cards as BankCardDetailInfo fields, plus cardType and cardTypeDesc. */
        public final List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();

        User(long id) {
            this.id = id;
        }
    }

    /** One SMS or e-mail the server "sent". */
    public static final class Message {
        /** "sms" or "email". */
        public final String channel;
        /** Phone number or e-mail address. */
        public final String to;
        /** The code or password carried by the message. */
        public final String code;
        public final String text;
        public final long time;

        Message(String channel, String to, String code, String text, long time) {
            this.channel = channel;
            this.to = to;
            this.code = code;
            this.text = text;
            this.time = time;
        }

        @Override
        public String toString() {
            return channel + " to " + to + ": " + text;
        }
    }

    /**
     * One order of a user: made by a booking (or given by the catalogue), then listed, paid,
     * cancelled, signed and commented through the order apis, which work out its status and
     * action flags from these fields.
     */
    public static final class Order {
        public final int orderId;
        public final User user;
        public final long createTime;
        public int productId;
        public int productType;
        public String productName;
        /** Departure and return dates, yyyy-MM-dd. */
        public String planDate;
        public String returnDate;
        public int adults;
        public int children;
        /** Total price and the amount paid so far. */
        public int price;
        public int paid;
        public String contactName;
        public String contactPhone;
        public String contactEmail;
        /** The travellers as the booking gave them (name, phone, paper type and number, ...). */
        public final List<Map<String, Object>> tourists = new ArrayList<Map<String, Object>>();
        public boolean cancelled;
        public boolean signed;
        public boolean commented;
        /** False while the travel agency has not confirmed the booking: it can only be cancelled. */
        public boolean confirmed = true;
        /** Dates (yyyy-MM-dd) the traveller may pick by appointment (theme day tours, type 15). */
        public final List<String> dates = new ArrayList<String>();
        /** Gift cards (type 30): the phone their coupons are sent to, and the coupons (couponId,
         *  price, password, validityTerm, hasOwner). */
        public String messagePhone;
        public final List<Map<String, Object>> coupons = new ArrayList<Map<String, Object>>();

        Order(int orderId, User user, long createTime) {
            this.orderId = orderId;
            this.user = user;
            this.createTime = createTime;
        }
    }

    /** One review of a product: from the catalogue (user null) or an order comment. */
    public static final class Review {
        public final int productId;
        public final User user;
        public final int orderId;
        /** Satisfaction in percent (100 = all stars), as PRODUCT_REMARK hands it on. */
        public final int score;
        public final String content;
        public final long time;
        /** The reviewer's name shown (the catalogue's reviews; else the user's). */
        public String name;
        /** Number of photos with the review, and the catalogue's travelTypes id (0 = none). */
        public int photos;
        public int travelType;

        public Review(int productId, User user, int orderId, int score, String content, long time) {
            this.productId = productId;
            this.user = user;
            this.orderId = orderId;
            this.score = score;
            this.content = content;
            this.time = time;
        }
    }

    /** A PRE_REGISTER waiting for its REGISTER. */
    static final class PendingRegistration {
        final String phoneNum;
        final String password;
        final String code;

        PendingRegistration(String phoneNum, String password, String code) {
            this.phoneNum = phoneNum;
            this.password = password;
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final List<User> users = new ArrayList<User>();
    private final Map<String, PendingRegistration> pending = new HashMap<String, PendingRegistration>();
    private final List<Message> outbox = new ArrayList<Message>();
    private final List<String> events = new ArrayList<String>();
    private final List<Order> orders = new ArrayList<Order>();
    private final List<Review> reviews = new ArrayList<Review>();
    /** Social accounts ("bindType:key") bound to a user by SSO_CHECK_VALIDATE_CODE or SSO_BIND_LOGIN. */
    private final Map<String, User> socialBindings = new HashMap<String, User>();
    /** Coupon codes of the catalogue that were charged. */
    private final Set<String> chargedCoupons = new HashSet<String>();
    /** Feedback sent: content, contact, user id or null. */
    private final List<String[]> feedback = new ArrayList<String[]>();
    /** Notification switches by owner (a user, else a device): notifyType -> stat. */
    private final Map<String, Map<Integer, Integer>> notices = new HashMap<String, Map<Integer, Integer>>();
    /** Run for each new account, e.g. to give it the catalogue's orders (see OrderApi). */
    final List<Consumer<User>> newUserHooks = new ArrayList<Consumer<User>>();
    private final Map<Integer, Integer> pushOpens = new HashMap<Integer, Integer>();
    private long nextUserId = 1;
    private int nextOrderId = 5000001;

    // ---- sessions ----

    public synchronized Session findSession(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized Session createSession() {
        String id;
        do {
            id = randomHex(16);
        } while (sessions.containsKey(id));
        Session session = new Session(id, System.currentTimeMillis());
        sessions.put(id, session);
        return session;
    }

    // ---- users ----

    public synchronized User findUserByPhone(String phone) {
        for (User user : users) {
            if (phone != null && phone.equals(user.phoneNum)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User findUserByEmail(String email) {
        for (User user : users) {
            if (email != null && email.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User createUser(String phone, String email, String password) {
        User user = new User(nextUserId++);
        user.phoneNum = phone;
        user.email = email;
        user.password = password;
        users.add(user);
        for (Consumer<User> hook : newUserHooks) {
            hook.accept(user);
        }
        return user;
    }

    public synchronized List<User> users() {
        return new ArrayList<User>(users);
    }

    // ---- orders and reviews ----

    /** A new order of the user; the caller fills in what was booked. */
    public synchronized Order addOrder(User user) {
        Order order = new Order(nextOrderId++, user, System.currentTimeMillis());
        orders.add(order);
        return order;
    }

    public synchronized Order findOrder(int orderId) {
        for (Order order : orders) {
            if (order.orderId == orderId) {
                return order;
            }
        }
        return null;
    }

    /** The user's orders, newest first. */
    public synchronized List<Order> orders(User user) {
        List<Order> mine = new ArrayList<Order>();
        for (Order order : orders) {
            if (order.user == user) {
                mine.add(0, order);
            }
        }
        return mine;
    }

    public synchronized void addReview(Review review) {
        reviews.add(review);
    }

    /** The reviews of a product (productId > 0) or of a user (user not null), newest first. */
    public synchronized List<Review> reviews(int productId, User user) {
        List<Review> found = new ArrayList<Review>();
        for (Review review : reviews) {
            if ((productId <= 0 || review.productId == productId) && (user == null || review.user == user)) {
                found.add(0, review);
            }
        }
        return found;
    }

    // ---- account extras ----

    public synchronized User socialUser(int bindType, String key) {
        return socialBindings.get(bindType + ":" + key);
    }

    public synchronized void bindSocial(int bindType, String key, User user) {
        socialBindings.put(bindType + ":" + key, user);
    }

    /** Marks a coupon code charged; false when it was charged before. */
    public synchronized boolean chargeCoupon(String code) {
        return chargedCoupons.add(code);
    }

    public synchronized void addFeedback(String content, String contact, User user) {
        feedback.add(new String[] {content, contact, user == null ? null : String.valueOf(user.id)});
    }

    public synchronized List<String[]> feedback() {
        return new ArrayList<String[]>(feedback);
    }

    /**
     * The notification switches of a user or device (notifyType 0 selected messages, 1 subscribed
     * ones: 1 on, 0 off), both on until changed; the map is live, guarded by the state.
     */
    public synchronized Map<Integer, Integer> notices(String owner) {
        Map<Integer, Integer> switches = notices.get(owner);
        if (switches == null) {
            switches = new LinkedHashMap<Integer, Integer>();
            switches.put(0, 1);
            switches.put(1, 1);
            notices.put(owner, switches);
        }
        return switches;
    }

    // ---- push opens ----

    synchronized void countPushOpen(int pushId) {
        Integer count = pushOpens.get(pushId);
        pushOpens.put(pushId, count == null ? 1 : count + 1);
    }

    /** How often the push was opened (PUSH_STATISTICS). */
    public synchronized int pushOpens(int pushId) {
        Integer count = pushOpens.get(pushId);
        return count == null ? 0 : count;
    }

    // ---- registrations ----

    synchronized void putPending(PendingRegistration registration) {
        pending.put(registration.phoneNum, registration);
    }

    synchronized PendingRegistration takePending(String phone, String code) {
        PendingRegistration registration = pending.get(phone);
        if (registration == null || code == null || !registration.code.equals(code)) {
            return null;
        }
        pending.remove(phone);
        return registration;
    }

    // ---- outbox and events ----

    public synchronized Message send(String channel, String to, String code, String text) {
        Message message = new Message(channel, to, code, text, System.currentTimeMillis());
        outbox.add(message);
        return message;
    }

    public synchronized List<Message> outbox() {
        return Collections.unmodifiableList(new ArrayList<Message>(outbox));
    }

    /** The code of the newest message sent to the phone number or address, null when none. */
    public synchronized String lastCodeTo(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equals(to)) {
                return outbox.get(i).code;
            }
        }
        return null;
    }

    /** Adds a notice for the user's message centre (counted by NOTIFICATION_STATE). */
    public synchronized void addNotice(User user) {
        user.noticeTimes.add(System.currentTimeMillis());
    }

    public synchronized void record(String event) {
        events.add(event);
    }

    public synchronized List<String> events() {
        return Collections.unmodifiableList(new ArrayList<String>(events));
    }

    // ---- helpers ----

    public synchronized String randomDigits(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    private String randomHex(int bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            builder.append(String.format("%02x", random.nextInt(256)));
        }
        return builder.toString();
    }
}
