/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.codehaus.jackson.JsonNode;

/**
 * The H5 pages the app's web views open, in their plainest form: a title, a few lines and the
 * links a user of the page follows, written as the app's bridge reads them (tuniuapp:///&lt;route&gt;
 * with its query parameters, tel:). The SSO address /sso/app/sid/&lt;sid&gt;/url/&lt;target encoded
 * twice&gt; sends the browser on to the page it wraps; this server stands in for every host the
 * app's page addresses name, so it sends it to the target's path and query on this server, and
 * signs the browser in with the app's session (cookie sid).
 * <ul>
 * <li>/contact/addAdviceDrive - the advice page of the settings: feedback and hotline.</li>
 * <li>/h5/product/&lt;productId&gt; - a product's sale page (banner items, pushes, reminders): price,
 * its sale sessions with a reminder link each, share and hotline. The sessions start on the hour:
 * the current hour, then every saleSessions.intervalHours of the catalogue, saleSessions.count of
 * them.</li>
 * <li>/u/order/&lt;orderId&gt; - an order page: product, status, and the pay, contract, review and
 * product links that the order's state allows.</li>
 * <li>/h5/travelcoupon - the travel-coupon page of the user centre: the products a travel coupon
 * buys, the signed-in user's paid gift cards whose coupons wait to be received (own_traveltickets),
 * hotline, log out.</li>
 * <li>/h5/ask/&lt;productId&gt; - the Q&amp;A ask page of a product (GROUP_PRODUCT_DETAIL's
 * onlineAskUrl).</li>
 * <li>/h5/help/&lt;productId&gt; - the booking help page of a product with bookHelp in the catalogue
 * (GROUP_PRODUCT_DETAIL's bookHelpUrl).</li>
 * <li>/h5/contract/&lt;productId&gt; - the travel contract of a product (ONLINE_BOOK_CHECK_ORDER's
 * contractUrl): the agency, the route by day, the extra clause of the catalogue's booking rules.</li>
 * <li>/h5/safety/notice, /h5/safety/civilized - the two pages of the safety tips
 * (ONLINE_BOOK_CHECK_ORDER's safeNoticeUrl, civilizedLedgeUrl): title and text of the catalogue's
 * booking.safetyPages.</li>
 * </ul>
 */
final class H5Pages {

    static final String SSO_PREFIX = "/sso/app/sid/";

    private final ServerState state;
    private final Catalogue catalogue;

    H5Pages(ServerState state, Catalogue catalogue) {
        this.state = state;
        this.catalogue = catalogue;
    }

    /** Where the SSO address sends the browser (target path and query on this host); null if none. */
    static String ssoLocation(String rawPath, String host) {
        int at = rawPath.indexOf("/url/");
        if (at < 0) {
            return null;
        }
        try {
            URI target = new URI(URLDecoder.decode(URLDecoder.decode(rawPath.substring(at + 5), "UTF-8"), "UTF-8"));
            if (target.getRawPath() == null || target.getRawPath().length() == 0) {
                return null;
            }
            return "http://" + host + target.getRawPath() + (target.getRawQuery() == null ? "" : "?" + target.getRawQuery());
        } catch (URISyntaxException | UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The page at this path for the signed-in user (or null), or null when there is none. */
    String page(String path, String host, ServerState.User user) {
        String[] parts = path.split("/");
        if ("/contact/addAdviceDrive".equals(path)) {
            return html("给我们建议", "<p>您的建议会让我们做得更好。</p>"
                    + link("tuniuapp:///settings/feedback", "意见反馈")
                    + link("tuniuapp:///telephone", "客服电话"));
        }
        if ("/h5/travelcoupon".equals(path)) {
            StringBuilder body = new StringBuilder("<p>旅游券可用于预订以下产品：</p>");
            for (JsonNode product : catalogue.products()) {
                body.append(productLink(product));
            }
            for (ServerState.Order order : user == null ? Collections.<ServerState.Order>emptyList() : state.orders(user)) {
                // 103: a paid gift card whose coupons wait to be received
                if (order.productType == OrderApi.GIFT_CARD && OrderApi.status(order) == 103) {
                    body.append("<p>").append(escape(order.productName)).append("</p>").append(link("tuniuapp:///own_traveltickets?order_id="
                            + order.orderId + "&telephone=" + order.messagePhone, "领取旅游券"));
                }
            }
            return html("旅游券", body.append(link("tuniuapp:///telephone", "客服电话"))
                    .append(link("tuniuapp:///logout", "退出登录")).toString());
        }
        if (path.matches("/fastBuy/[0-9]{1,9}/m") && user != null) {
            // a day tour's quick pay (its order row's pay button): the user's order of it that waits for payment
            for (ServerState.Order order : state.orders(user)) {
                if (order.productId == Integer.parseInt(parts[2]) && (OrderApi.action(order) & OrderApi.PAY) != 0) {
                    return orderPage(order);
                }
            }
        }
        if (path.startsWith("/h5/safety/") && parts.length == 4
                && catalogue.section("booking").path("safetyPages").has(parts[3])) {
            JsonNode safety = catalogue.section("booking").path("safetyPages").path(parts[3]);
            return html(safety.get(0).asText(), "<p>" + escape(safety.get(1).asText()) + "</p>");
        }
        if (parts.length != 4 || !parts[3].matches("[0-9]{1,9}")) {
            return null;
        }
        int id = Integer.parseInt(parts[3]);
        if (path.startsWith("/h5/product/")) {
            return productPage(catalogue.product(id), host);
        }
        if (path.startsWith("/h5/ask/") && catalogue.product(id) != null) {
            JsonNode product = catalogue.product(id);
            return html("在线提问", "<p>" + escape(product.path("name").asText()) + "</p>"
                    + link("tuniuapp:///login", "登录后提问") + productLink(product)
                    + link("tuniuapp:///telephone", "电话咨询"));
        }
        if (path.startsWith(BrowseApi.HELP_PAGE) && catalogue.product(id) != null) {
            JsonNode product = catalogue.product(id);
            return html("预订帮助", "<p>" + escape(product.path("name").asText()) + "</p><p>"
                    + escape(product.path("bookHelp").asText()) + "</p>");
        }
        if (path.startsWith("/u/order/")) {
            return orderPage(state.findOrder(id));
        }
        if (path.startsWith("/h5/contract/") && catalogue.product(id) != null) {
            JsonNode agency = catalogue.agency();
            StringBuilder body = new StringBuilder("<p>" + escape(catalogue.product(id).path("name").asText())
                    + "</p><p>" + escape(agency.path("agencyName").asText() + ", " + agency.path("agencyAddress").asText()
                    + ", " + agency.path("agencyLicense").asText()) + "</p>");
            for (JsonNode day : catalogue.product(id).path("route")) {
                body.append("<p>").append(escape(day.path("title").asText() + ": " + day.path("dayInfo").asText())).append("</p>");
            }
            return html(catalogue.section("booking").path("contractName").asText(),
                    body.append(catalogue.section("booking").path("extraClause").asText()).toString());
        }
        return null;
    }

    private String productPage(JsonNode product, String host) {
        if (product == null) {
            return null;
        }
        int id = product.path("productId").asInt();
        String name = product.path("name").asText();
        String url = "http://" + host + "/h5/product/" + id;
        StringBuilder body = new StringBuilder("<p>" + escape(product.path("subTitle").asText()) + "</p><p>¥"
                + AppApi.salePrice(product) + "起</p>");
        JsonNode sessions = catalogue.saleSessions();
        long hour = 3600000L;
        long first = System.currentTimeMillis() / hour * hour;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        for (int i = 0; i < sessions.path("count").asInt(); i++) {
            long start = first + i * sessions.path("intervalHours").asLong() * hour;
            String content = name + " " + format.format(new Date(start)) + " 开抢";
            body.append("<p>").append(escape(content)).append("</p>").append(link("tuniuapp:///alarm?url="
                    + encode(url) + "&content=" + encode(content) + "&dateTime=" + start + "&id=" + id + "_" + i, "提醒我"));
        }
        body.append(link("tuniuapp:///share?url=" + encode(url) + "&title=" + encode(name) + "&content="
                + encode(product.path("subTitle").asText()), "分享"));
        return html(name, body.append(link("tuniuapp:///telephone", "电话咨询")).toString());
    }

    private String orderPage(ServerState.Order order) {
        if (order == null) {
            return null;
        }
        String ids = "order_id=" + order.orderId + "&product_type=" + order.productType;
        boolean paid = order.paid >= order.price;
        StringBuilder body = new StringBuilder("<p>" + escape(order.productName) + "</p><p>订单号 " + order.orderId
                + "</p><p>" + (order.cancelled ? "已取消" : paid ? "已支付" : "待支付") + " ¥" + order.price + "</p>");
        int action = OrderApi.action(order);
        if ((action & OrderApi.PAY) != 0) {
            body.append(link("tuniuapp:///orderpay?" + ids, "去支付"));
        }
        if ((action & OrderApi.SIGN) != 0) {
            body.append(link("tuniuapp:///signcontract?" + ids + "&product_id=" + order.productId
                    + "&product_name=" + encode(order.productName), "签署合同"));
        }
        if ((action & OrderApi.COMMENT) != 0) {
            body.append(link("tuniuapp:///remark?" + ids, "点评"));
        }
        JsonNode product = catalogue.product(order.productId);
        return html("订单详情", body.append(product == null ? "" : productLink(product)).toString());
    }

    private static String productLink(JsonNode product) {
        return link("tuniuapp:///product_detail?product_id=" + product.path("productId").asInt() + "&product_type="
                + product.path("productType").asInt(), product.path("name").asText());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + escape(href) + "\">" + escape(text) + "</a></p>";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** The value URL-encoded as UTF-8, spaces as %20. */
    static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
