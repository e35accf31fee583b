/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

/**
 * The order apis: the user's orders (ServerState.Order) listed, shown, cancelled, dated, signed,
 * paid and commented. Status and action flags are worked out from the order's fields on every
 * call. A payment is a trade (ORDER_PAY) that only the payment service's notice (tradeNotify, sent
 * by a payment stand-in that answered paid) books on the order. Each new account is given the
 * catalogue's newUserOrders.
 */
final class OrderApi {

    /** Action flags of an order. */
    static final int PAY = 1;
    static final int COMMENT = 2;
    static final int SIGN = 4;
    static final int CANCEL = 8;
    static final int APPOINTMENT = 32;

    /** Product types with orders of their own kind. */
    static final int CHARITY = 4;
    static final int DAY_TOUR = 15;
    static final int GIFT_CARD = 30;

    /** giftCardAction of a paid gift card whose coupons wait to be received. */
    static final int RECEIVE_COUPONS = 255;

    private final ServerState state;
    private final Catalogue catalogue;
    /** ORDER_PAY's trades by trade number: order id, amount, booked. */
    private final Map<String, Object[]> trades = new HashMap<String, Object[]>();
    /** The phone each session has proved with a VERIFY_VALID_CODE. */
    private final Map<String, String> verifiedPhones = new HashMap<String, String>();
    private int nextCouponId = 70001;

    OrderApi(ServerState state, Catalogue catalogue) {
        this.state = state;
        this.catalogue = catalogue;
        synchronized (state) {
            state.newUserHooks.add(this::giveOrders);
        }
    }

    void register(AppApi api) {
        api.route("orderList", this::orderList);
        api.route("orderDetail", this::orderDetail);
        api.route("giftCardOrderDetail", this::giftCardOrderDetail);
        api.route("giftCardOrderAction", this::giftCardOrderAction);
        api.route("sendValidCode", this::sendValidCode);
        api.route("verifyValidCode", this::verifyValidCode);
        api.route("orderCancel", this::orderCancel);
        api.route("appointmentPlanDate", this::appointmentPlanDate);
        api.route("appointment", this::appointment);
        api.route("signOrder", this::signOrder);
        api.route("signOrderSubmit", call -> sign(call, call.text("contractId"), call.text("email")));
        api.route("orderContractDetail", this::orderContractDetail);
        api.route("orderContractSubmit", call -> sign(call, call.text("contractId"), call.text("email")));
        api.route("signNotice", this::signNotice);
        api.route("submitSign", this::submitSign);
        api.route("orderPaid", this::orderPaid);
        api.route("orderPayTypes", this::orderPayTypes);
        api.route("orderPay", this::orderPay);
        api.route("orderFinalPayment", this::orderFinalPayment);
        api.route("tradeNotify", this::tradeNotify);
        api.route("shouldDonate", this::shouldDonate);
        api.route("orderRecommend", this::orderRecommend);
        api.route("orderComment", this::orderComment);
        api.route("orderCommentSubmit", this::orderCommentSubmit);
        api.route("couponList", this::couponList);
        api.route("receiveCoupon", this::receiveCoupon);
    }

    // ---- the catalogue's orders for a new account ----

    private void giveOrders(ServerState.User user) {
        for (JsonNode template : catalogue.section("newUserOrders")) {
            ServerState.Order order = state.addOrder(user);
            JsonNode product = catalogue.product(template.path("productId").asInt());
            order.productId = template.path("productId").asInt();
            order.productType = template.path("productType").asInt(product == null ? 0 : product.path("productType").asInt());
            order.productName = template.has("productName") ? template.path("productName").asText()
                    : product.path("name").asText();
            order.adults = template.path("adults").asInt();
            order.children = template.path("children").asInt();
            order.price = template.has("price") ? template.path("price").asInt()
                    : AppApi.groupCost(product, order.adults, order.children);
            order.paid = "all".equals(template.path("paid").asText()) ? order.price : template.path("paid").asInt();
            if (template.has("planDay")) {
                int days = template.path("days").asInt(product == null ? 1 : Math.max(1, product.path("route").size()));
                order.planDate = AppApi.dayFromToday(template.path("planDay").asInt());
                order.returnDate = AppApi.dayFromToday(template.path("planDay").asInt() + days - 1);
            }
            for (JsonNode offset : template.path("dateDays")) {
                order.dates.add(AppApi.dayFromToday(offset.asInt()));
            }
            order.signed = template.path("signed").asBoolean();
            order.confirmed = template.path("confirmed").asBoolean(true);
            order.contactName = template.path("contactName").asText();
            order.contactPhone = user.phoneNum != null ? user.phoneNum : template.path("messagePhone").asText();
            order.contactEmail = user.email;
            for (JsonNode tourist : template.path("tourists")) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("name", tourist.path("name").asText());
                item.put("cellPhone", order.contactPhone);
                item.put("paperType", tourist.path("paperType").asText());
                item.put("paperId", tourist.path("paperId").asText());
                order.tourists.add(item);
            }
            if (order.productType == GIFT_CARD) {
                order.messagePhone = user.phoneNum != null ? user.phoneNum : template.path("messagePhone").asText();
                for (JsonNode coupon : template.path("coupons")) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("couponId", nextCouponId++);
                    item.put("price", coupon.path("price").asInt());
                    item.put("password", state.randomDigits(8));
                    item.put("validityTerm", AppApi.dayFromToday(coupon.path("validDays").asInt()));
                    item.put("hasOwner", false);
                    order.coupons.add(item);
                }
            }
        }
    }

    // ---- what an order's fields make of it ----

    static boolean needsContract(ServerState.Order order) {
        return order.productType != DAY_TOUR && order.productType != GIFT_CARD;
    }

    static boolean travelled(ServerState.Order order) {
        return order.returnDate != null && order.returnDate.compareTo(AppApi.dayFromToday(0)) < 0;
    }

    /**
     * The action flags: an unconfirmed booking can only be cancelled; an unpaid one paid (after
     * signing its contract: pay and sign) or cancelled; one with a deposit and no contract signed
     * waits for the signature before the balance (sign only); a paid day tour without a date takes
     * an appointment; a paid trip that is over takes one comment.
     */
    static int action(ServerState.Order order) {
        if (order.cancelled) {
            return 0;
        }
        if (!order.confirmed) {
            return CANCEL;
        }
        int action = 0;
        if (order.paid < order.price) {
            boolean unsigned = needsContract(order) && !order.signed;
            action |= unsigned && order.paid > 0 ? SIGN : unsigned ? PAY | SIGN : PAY;
            if (order.paid == 0) {
                action |= CANCEL;
            }
        } else if (order.productType == DAY_TOUR && order.planDate == null) {
            action |= APPOINTMENT;
        } else if (travelled(order) && !order.commented) {
            action |= COMMENT;
        }
        return action;
    }

    /** Status code and text; gift cards have codes of their own (102 unpaid ... 107 cancelled). */
    static int status(ServerState.Order order) {
        if (order.productType == GIFT_CARD) {
            return order.cancelled ? 107 : order.paid < order.price ? 102 : unreceived(order) > 0 ? 103 : 106;
        }
        return order.cancelled ? 6 : !order.confirmed ? 1 : order.paid == 0 ? 2 : order.paid < order.price ? 3
                : travelled(order) ? 5 : 4;
    }

    static String statusDesc(ServerState.Order order) {
        switch (status(order)) {
            case 1: return "Awaiting confirmation";
            case 2: case 102: return needsContract(order) && !order.signed ? "Awaiting contract and payment" : "Awaiting payment";
            case 3: return order.signed ? "Deposit paid" : "Deposit paid, contract to sign";
            case 4: return order.planDate == null ? "Paid, travel date to choose" : "Paid";
            case 5: return order.commented ? "Travelled, commented" : "Travelled";
            case 103: return "Paid, coupons to receive";
            case 106: return "Coupons received";
            default: return "Cancelled";
        }
    }

    static String priceDesc(ServerState.Order order) {
        if (!order.confirmed && !order.cancelled) {
            return "Price on confirmation";
        }
        return order.paid > 0 && order.paid < order.price ? "¥" + order.price + " (paid ¥" + order.paid + ")"
                : "¥" + order.price;
    }

    private static int unreceived(ServerState.Order order) {
        int count = 0;
        for (Map<String, Object> coupon : order.coupons) {
            if (!Boolean.TRUE.equals(coupon.get("hasOwner"))) {
                count++;
            }
        }
        return count;
    }

    /** The user's order of this id; another user's or an unknown one fails. */
    private ServerState.Order order(AppApi.Call call, int orderId) throws ApiException {
        ServerState.User user = call.user();
        ServerState.Order order = state.findOrder(orderId);
        if (order == null || order.user != user) {
            throw new ApiException(ApiException.FAILED, "No such order: " + orderId);
        }
        return order;
    }

    private ServerState.Order order(AppApi.Call call) throws ApiException {
        return order(call, call.integer("orderId"));
    }

    private static void require(boolean condition, String message) throws ApiException {
        if (!condition) {
            throw new ApiException(ApiException.FAILED, message);
        }
    }

    // ---- list and details ----

    /**
     * orderType 1: orders with something to do; 2: paid trips still ahead; 0: all. Newest first,
     * paged by page (from 1) and limit. The app sends productType {8} from every tab and its rows
     * show day tours too, so every order of the user is listed.
     */
    private Object orderList(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        int tab = call.integer("orderType");
        List<ServerState.Order> found = new ArrayList<ServerState.Order>();
        synchronized (state) {
            for (ServerState.Order order : state.orders(user)) {
                boolean ahead = !order.cancelled && order.paid >= order.price && !travelled(order)
                        && order.productType != GIFT_CARD;
                if (tab == 0 || tab == 1 && action(order) != 0 || tab == 2 && ahead) {
                    found.add(order);
                }
            }
        }
        int limit = call.limit(10);
        List<Object> orders = new ArrayList<Object>();
        for (ServerState.Order order : call.page(found, limit)) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("orderId", order.orderId);
            item.put("productId", order.productId);
            item.put("productName", order.productName);
            item.put("productType", order.productType);
            item.put("beginTime", order.planDate == null ? "" : order.planDate);
            item.put("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.createTime)));
            item.put("status", status(order));
            item.put("statusDesc", statusDesc(order));
            item.put("price", order.price);
            item.put("priceDesc", priceDesc(order));
            item.put("smallImage", call.image("product", order.productId, call.integer("width"), call.integer("height")));
            item.put("largeImage", call.image("product", order.productId, 0, 0));
            item.put("action", action(order));
            item.put("orderType", tab);
            orders.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("pageCount", AppApi.pageCount(found.size(), limit));
        data.put("orders", orders);
        return data;
    }

    /**
     * OrderDetailData: status, price, dates, travellers, contact, the signed contract and the page
     * to pay a payable order on.
     */
    private Object orderDetail(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderId", order.orderId);
        data.put("productName", order.productName);
        data.put("status", status(order));
        data.put("statusDesc", statusDesc(order));
        data.put("action", action(order));
        data.put("price", order.price);
        data.put("priceDesc", priceDesc(order));
        int action = action(order);
        if ((action & SIGN) != 0) {
            data.put("payTips", "Sign the travel contract before paying.");
        } else if ((action & PAY) != 0) {
            data.put("payTips", "Please pay ¥" + (order.price - order.paid) + " before departure.");
        }
        if ((action & PAY) != 0) {
            // the day tour's 去支付 opens it: the order's page, whose pay link leads to the pay screens
            data.put("payOrderUrl", call.url("/u/order/" + order.orderId));
        }
        JsonNode product = catalogue.product(order.productId);
        data.put("startCity", product == null ? "" : catalogue.startCityName(product));
        data.put("departureTime", order.planDate == null ? "" : order.planDate);
        data.put("returnTime", order.returnDate);
        data.put("adultCount", order.adults);
        data.put("childCount", order.children);
        data.put("contactName", order.contactName);
        data.put("contactMail", order.contactEmail);
        data.put("contactCellPhone", order.contactPhone);
        data.put("tourists", order.tourists);
        if (order.signed) {
            List<Object> contracts = new ArrayList<Object>();
            Map<String, Object> contract = new LinkedHashMap<String, Object>();
            contract.put("contractName", catalogue.section("contract").path("name").asText());
            contract.put("contractContentUrl", call.image("contract", order.orderId, 0, 0));
            contracts.add(contract);
            data.put("contract", contracts);
        }
        return data;
    }

    /** GiftCardOrderDetailData of an electronic gift card (giftCardType 1). */
    private Object giftCardOrderDetail(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        require(order.productType == GIFT_CARD, "Not a gift card order: " + order.orderId);
        int action = action(order);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderId", order.orderId);
        data.put("orderName", order.productName);
        data.put("orderStatus", status(order));
        data.put("orderStatusDesc", statusDesc(order));
        data.put("totalPrice", order.price);
        data.put("action", action);
        data.put("giftCardType", 1);
        boolean toReceive = action == 0 && status(order) == 103;
        data.put("giftCardAction", toReceive ? RECEIVE_COUPONS : 0);
        data.put("hasUnReceivedCoupon", unreceived(order) > 0);
        data.put("messageReceivePhone", order.messagePhone);
        data.put("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.createTime)));
        if (toReceive) {
            data.put("tips", "Verify " + order.messagePhone + " to receive the coupons.");
        }
        data.put("invoiceType", "Personal");
        data.put("invoiceName", order.contactName);
        data.put("invoiceContent", "Travel services");
        data.put("invoiceMoney", String.valueOf(order.price));
        data.put("invoiceRecipient", order.contactName);
        data.put("invoiceAddress", catalogue.agency().path("agencyAddress").asText());
        data.put("invoiceTelePhone", order.messagePhone);
        Map<Integer, Integer> byPrice = new LinkedHashMap<Integer, Integer>();
        for (Map<String, Object> coupon : order.coupons) {
            Integer price = (Integer) coupon.get("price");
            byPrice.put(price, byPrice.containsKey(price) ? byPrice.get(price) + 1 : 1);
        }
        List<Object> products = new ArrayList<Object>();
        for (Map.Entry<Integer, Integer> entry : byPrice.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("productId", order.productId);
            item.put("productName", "Travel coupon " + entry.getKey());
            item.put("productPrice", entry.getKey());
            item.put("amount", entry.getValue());
            products.add(item);
        }
        data.put("productList", products);
        return data;
    }

    /** actionType 1 cancels an unpaid gift card; 2 (take over) has nothing to take over here. */
    private Object giftCardOrderAction(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        int actionType = call.integer("actionType");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("actionType", actionType);
        if (actionType == 1 && (action(order) & CANCEL) != 0) {
            order.cancelled = true;
            data.put("success", true);
        } else {
            data.put("success", false);
            data.put("errorMsg", actionType == 1 ? "This order can no longer be cancelled"
                    : "This gift card has no order to take over");
        }
        data.put("newState", status(order));
        data.put("newStateDesc", statusDesc(order));
        return data;
    }

    // ---- gift-card identity check and coupons ----

    /** Sends a code to a phone that receives one of the user's gift cards. */
    private Object sendValidCode(AppApi.Call call) throws ApiException {
        ServerState.User user = call.user();
        String phone = call.text("phoneNumber");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        boolean known = false;
        for (ServerState.Order order : state.orders(user)) {
            known |= phone != null && phone.equals(order.messagePhone);
        }
        data.put("success", known);
        if (known) {
            String code = state.randomDigits(6);
            state.send("sms", phone, code, "Your gift card verification code is " + code);
        } else {
            data.put("failedMsg", "No gift card is sent to " + phone);
        }
        return data;
    }

    private Object verifyValidCode(AppApi.Call call) throws ApiException {
        call.user();
        String phone = call.text("phoneNumber");
        String code = state.lastCodeTo(phone == null ? "" : phone);
        boolean right = code != null && code.equals(call.text("validateCode"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("success", right);
        if (right) {
            synchronized (verifiedPhones) {
                verifiedPhones.put(call.session.id, phone);
            }
        } else {
            data.put("failedMsg", "Wrong verification code");
        }
        return data;
    }

    private Object couponList(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> coupon : order.coupons) {
            Map<String, Object> item = new LinkedHashMap<String, Object>(coupon);
            item.put("hasOverDue", String.valueOf(coupon.get("validityTerm")).compareTo(AppApi.dayFromToday(0)) < 0);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", list);
        return data;
    }

    /** A coupon of a paid gift card, received with its password by a session that proved the phone. */
    private Object receiveCoupon(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        int couponId = call.integer("couponId");
        String verified;
        synchronized (verifiedPhones) {
            verified = verifiedPhones.get(call.session.id);
        }
        Map<String, Object> coupon = null;
        for (Map<String, Object> item : order.coupons) {
            if (item.get("couponId").equals(couponId)) {
                coupon = item;
            }
        }
        String failure = coupon == null ? "No such coupon"
                : order.cancelled || order.paid < order.price ? "The gift card is not paid"
                : order.messagePhone == null || !order.messagePhone.equals(verified) ? "Verify the phone first"
                : !coupon.get("password").equals(call.text("password")) ? "Wrong coupon password"
                : Boolean.TRUE.equals(coupon.get("hasOwner")) ? "The coupon has been received" : null;
        if (failure == null) {
            coupon.put("hasOwner", true);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("success", failure == null);
        data.put("couponId", couponId);
        data.put("failMsg", failure);
        return data;
    }

    // ---- cancel and appointment ----

    private Object orderCancel(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        require((action(order) & CANCEL) != 0, "This order can no longer be cancelled");
        order.cancelled = true;
        return null;
    }

    private Object appointmentPlanDate(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        require((action(order) & APPOINTMENT) != 0, "This order takes no appointment");
        List<String> dates = new ArrayList<String>();
        for (String date : order.dates) {
            if (date.compareTo(AppApi.dayFromToday(0)) > 0) {
                dates.add(date);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("planDates", dates);
        return data;
    }

    private Object appointment(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        String date = call.text("planDate");
        require((action(order) & APPOINTMENT) != 0, "This order takes no appointment");
        require(order.dates.contains(date) && date.compareTo(AppApi.dayFromToday(0)) > 0, "No tour on " + date);
        order.planDate = date;
        order.returnDate = date;
        return null;
    }

    // ---- contracts ----

    private String contractId(ServerState.Order order) {
        return "C" + order.orderId;
    }

    /** SignOrderResultInfo: the order and its contract (one text contract). */
    private Object signOrder(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        require((action(order) & SIGN) != 0, "This order has no contract to sign");
        JsonNode contract = catalogue.section("contract");
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("contractItemType", 5);
        item.put("contractItem", contract.path("text").asText());
        List<Object> items = new ArrayList<Object>();
        items.add(item);
        Map<String, Object> signed = new LinkedHashMap<String, Object>();
        signed.put("contractName", contract.path("name").asText());
        signed.put("contractType", 1);
        signed.put("contractItems", items);
        List<Object> contracts = new ArrayList<Object>();
        contracts.add(signed);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderId", String.valueOf(order.orderId));
        data.put("productName", order.productName);
        data.put("planDate", order.planDate);
        data.put("endDate", order.returnDate);
        data.put("adultNum", order.adults);
        data.put("childNum", order.children);
        data.put("contactName", order.contactName);
        data.put("contactMobile", order.contactPhone);
        data.put("contactEmail", order.contactEmail);
        data.put("price", order.price);
        data.put("priceDesc", priceDesc(order));
        data.put("contractId", contractId(order));
        data.put("contracts", contracts);
        return data;
    }

    /** OrderContactData: the contract to sign, as an image the app shows full screen. */
    private Object orderContractDetail(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        require((action(order) & SIGN) != 0, "This order has no contract to sign");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderId", order.orderId);
        data.put("productName", order.productName);
        data.put("price", order.price);
        data.put("priceDesc", priceDesc(order));
        data.put("planDate", order.planDate);
        data.put("contractId", contractId(order));
        data.put("contractUrl", call.image("contract", order.orderId, 0, 0));
        return data;
    }

    /** SIGN_ORDER_SUBMIT, ORDER_CONTRACT_SUBMIT: the contract signed, sent to the e-mail address. */
    private Object sign(AppApi.Call call, String contractId, String email) throws ApiException {
        ServerState.Order order = order(call);
        require((action(order) & SIGN) != 0, "This order has no contract to sign");
        require(contractId(order).equals(contractId), "Unknown contract " + contractId);
        require(email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "E-mail address missing");
        order.signed = true;
        order.contactEmail = email;
        state.send("email", email, contractId, "Your signed contract " + contractId + " for " + order.productName);
        return null;
    }

    /** SignNoticeResponse: the notice page with its clauses (a data: page the WebView shows). */
    private Object signNotice(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        require((action(order) & SIGN) != 0, "This order has no contract to sign");
        StringBuilder html = new StringBuilder("<html><body><h3>").append(order.productName).append("</h3><p>")
                .append(catalogue.section("contract").path("text").asText()).append("</p>");
        for (JsonNode clause : catalogue.section("contract").path("noticeClauses")) {
            html.append("<p><input type=\"checkbox\" onclick=\"window.signnotice.onItemClicked('")
                    .append(clause.asText()).append("', this.checked ? 1 : 0)\">").append(clause.asText()).append("</p>");
        }
        html.append("</body></html>");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("url", "data:text/html;charset=utf-8," + H5Pages.encode(html.toString()));
        return data;
    }

    /** SUBMIT_SIGN: the notice agreed; the order is signed and its balance can be paid. */
    private Object submitSign(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        require(call.body.path("checked").asBoolean(), "The clauses are not agreed");
        sign(call, contractId(order), call.text("mail"));
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("orderId", order.orderId);
        info.put("orderType", order.productType);
        info.put("routeName", order.productName);
        info.put("startTime", order.planDate);
        info.put("contact", order.contactName);
        info.put("total", order.price);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderInfo", info);
        return data;
    }

    // ---- payment ----

    /** OrderPaidData: total, paid and the rest. */
    private Object orderPaid(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderId", order.orderId);
        data.put("productName", order.productName);
        data.put("productType", order.productType);
        data.put("price", order.price);
        data.put("paid", order.paid);
        data.put("rest", order.cancelled ? 0 : order.price - order.paid);
        return data;
    }

    private Object orderPayTypes(AppApi.Call call) throws ApiException {
        order(call);
        return catalogue.section("payTypes");
    }

    /** OrderFinalPaymentData: what is left to pay on a payable order. */
    private Object orderFinalPayment(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("productName", order.productName);
        data.put("restPayment", (action(order) & PAY) != 0 ? order.price - order.paid : 0);
        return data;
    }

    /**
     * A trade for payPrice (the whole rest when absent or 0) of a payable order, on channel payType. The
     * order is not paid by this: only tradeNotify, sent when the payment service took the money,
     * books the trade.
     */
    private Object orderPay(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        require((action(order) & PAY) != 0, "This order can't be paid now");
        int rest = order.price - order.paid;
        int amount = call.integer("payPrice") > 0 ? call.integer("payPrice") : rest;
        require(amount > 0 && amount <= rest, "Pay between 1 and " + rest);
        int channel = call.integer("payType");
        require(channel >= 1 && channel <= 3, "Unknown pay type " + channel);
        String tradeNo;
        synchronized (trades) {
            tradeNo = "T" + order.orderId + "-" + (trades.size() + 1);
            trades.put(tradeNo, new Object[] {order.orderId, amount, false});
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderId", order.orderId);
        data.put("tradeNO", tradeNo);
        data.put("price", amount);
        data.put("productName", order.productName);
        data.put("productDescription", order.productName + ", order " + order.orderId);
        data.put("notifyURL", call.url(StandInServer.API_PREFIX + "tradeNotify"));
        data.put("partnerId", "standin");
        data.put("prepayId", tradeNo);
        data.put("nonceStr", state.randomDigits(16));
        data.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("packageValue", "Sign=WXPay");
        // The sign field is left empty in this stub, whereas WeChat Pay's app payment request
        // carries a signature that the merchant server computes over these fields.
        data.put("sign", "");
        return data;
    }

    /** The payment service's notice of a paid trade (out_trade_no): books it on the order once. */
    private Object tradeNotify(AppApi.Call call) throws ApiException {
        require("TRADE_SUCCESS".equals(call.text("trade_status")), "Trade not paid");
        Object[] trade;
        synchronized (trades) {
            trade = trades.get(call.text("out_trade_no"));
            require(trade != null, "Unknown trade " + call.text("out_trade_no"));
            if (Boolean.TRUE.equals(trade[2])) {
                return "success";
            }
            trade[2] = true;
        }
        synchronized (state) {
            ServerState.Order order = state.findOrder((Integer) trade[0]);
            order.paid = Math.min(order.price, order.paid + (Integer) trade[1]);
        }
        return "success";
    }

    /** A paid charity trip (type 4) invites the traveller to share it for a donation. */
    private Object shouldDonate(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        boolean donate = order.productType == CHARITY && !order.cancelled && order.paid >= order.price;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("shouldDonate", donate);
        if (donate) {
            data.put("confirmContent", "Share " + order.productName + " and we donate for every share.");
            data.put("shareTitle", "I joined " + order.productName);
            data.put("productId", order.productId);
            data.put("smallImage", call.image("product", order.productId, 0, 0));
        }
        return data;
    }

    /** Other products leaving from the order's start city (all others when none does), with their reviews. */
    private Object orderRecommend(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        JsonNode own = catalogue.product(order.productId);
        List<JsonNode> picked = new ArrayList<JsonNode>();
        List<JsonNode> others = new ArrayList<JsonNode>();
        for (JsonNode product : catalogue.products()) {
            if (product.path("productId").asInt() != order.productId) {
                others.add(product);
                if (own != null && product.path("startCity").asText().equals(own.path("startCity").asText())) {
                    picked.add(product);
                }
            }
        }
        List<Object> list = new ArrayList<Object>();
        for (JsonNode product : picked.isEmpty() ? others : picked) {
            int id = product.path("productId").asInt();
            List<ServerState.Review> reviews = state.reviews(id, null);
            int score = 0;
            for (ServerState.Review review : reviews) {
                score += review.score;
            }
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("productId", id);
            item.put("productType", product.path("productType").asInt());
            item.put("name", product.path("name").asText());
            item.put("address", catalogue.destinationName(product));
            item.put("lowestPrice", product.path("adultPrice").asInt());
            item.put("lowestPromoPrice", AppApi.salePrice(product));
            item.put("remarkCount", reviews.size());
            item.put("satisfaction", reviews.isEmpty() ? 0 : score / reviews.size());
            item.put("smallImage", call.image("product", id, 0, 0));
            item.put("largeImage", call.image("product", id, 0, 0));
            list.add(item);
        }
        return list;
    }

    // ---- comments ----

    /** OrderCommentInforResponse: the form for an order that takes a comment. */
    private Object orderComment(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        require((action(order) & COMMENT) != 0, "This order can't be commented");
        JsonNode form = catalogue.section("comment");
        List<Object> questions = new ArrayList<Object>();
        int id = 1;
        for (JsonNode question : form.path("questions")) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("remarkItemId", id++);
            item.put("questionName", question.asText());
            questions.add(item);
        }
        List<Object> types = new ArrayList<Object>();
        id = 0;
        for (JsonNode type : form.path("travelTypes")) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("travelTypeId", id++);
            item.put("name", type.asText());
            types.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderId", order.orderId);
        data.put("remarkId", order.orderId);
        data.put("productName", order.productName);
        data.put("productType", String.valueOf(order.productType));
        data.put("productPrice", String.valueOf(order.price));
        data.put("smallpic", call.image("product", order.productId, 0, 0));
        data.put("remarkDetail", questions);
        data.put("travelType", types);
        data.put("minWordsNumLimit", form.path("minWords").asInt());
        data.put("maxWordsNumLimit", form.path("maxWords").asInt());
        return data;
    }

    /**
     * Ratings ("itemId,stars", 1 to 5 for every question) and a text within the form's limits: the
     * review (average stars in percent) goes on the product and the order is commented.
     */
    private Object orderCommentSubmit(AppApi.Call call) throws ApiException {
        ServerState.Order order = order(call);
        require((action(order) & COMMENT) != 0, "This order can't be commented");
        require(call.integer("remarkId") == order.orderId, "Unknown comment form");
        JsonNode form = catalogue.section("comment");
        String content = call.text("content") == null ? "" : call.text("content").trim();
        require(content.length() >= form.path("minWords").asInt() && content.length() <= form.path("maxWords").asInt(),
                "Write " + form.path("minWords").asInt() + " to " + form.path("maxWords").asInt() + " characters");
        int stars = 0;
        JsonNode ratings = call.body.path("remarkDetail");
        require(ratings.size() == form.path("questions").size(), "Rate every question");
        for (JsonNode rating : ratings) {
            String[] parts = rating.asText().split(",");
            int value = parts.length == 2 && parts[1].matches("[1-5]") ? Integer.parseInt(parts[1]) : 0;
            require(value > 0, "Rate every question with 1 to 5 stars");
            stars += value;
        }
        order.commented = true;
        state.addReview(new ServerState.Review(order.productId, order.user, order.orderId,
                Math.round(stars * 20f / ratings.size()), content, System.currentTimeMillis()));
        return "Thank you for your review";
    }
}
