/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.codehaus.jackson.JsonNode;

import com.veltezo.standin.server.AppApi.Call;

/**
 * Browsing, search and product detail apis: destinations and product search, a product's
 * departures, itineraries, reviews, questions, booking notes and fees, favourites kept per user,
 * share texts, departure cities and the start voucher. Reviews are ServerState's (the catalogue's
 * are added at start), so order comments show with them.
 */
final class BrowseApi {

    static final String DEPARTURE = "departure";
    static final String PRODUCT_JOURNEY = "productJourney";
    static final String MULTI_JOURNEY = "multiJourney";
    static final String PRODUCT_REMARK = "productRemark";
    static final String DESTINATION = "destination";
    static final String SEARCH = "search";
    static final String KEYWORD_RELATED = "keywordRelated";

    /** Provinces get classification ids from here on, in the order the catalogue names them. */
    static final int PROVINCE_BASE = 900;

    private final ServerState state;
    private final Catalogue catalogue;
    private AppApi api;

    BrowseApi(ServerState state, Catalogue catalogue) {
        this.state = state;
        this.catalogue = catalogue;
        for (JsonNode seeded : catalogue.section("reviews")) {
            ServerState.Review review = new ServerState.Review(seeded.path("productId").asInt(), null, 0,
                    seeded.path("score").asInt(), seeded.path("content").asText(), time(seeded.path("date").asText()));
            review.name = seeded.path("name").asText();
            review.photos = seeded.path("photos").asInt();
            review.travelType = seeded.path("travelType").asInt();
            state.addReview(review);
        }
    }

    void register(AppApi api) {
        this.api = api;
        api.route(DEPARTURE, this::departure);
        api.route(PRODUCT_JOURNEY, this::productJourney);
        api.route(MULTI_JOURNEY, this::multiJourney);
        api.route(PRODUCT_REMARK, this::productRemark);
        api.route(DESTINATION, this::destination);
        api.route(SEARCH, this::search);
        api.route(KEYWORD_RELATED, this::keywordRelated);
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("catalogue date " + date, e);
        }
    }

    private JsonNode product(Call call) throws ApiException {
        JsonNode product = catalogue.product(call.integer("productId"));
        if (product == null) {
            throw new ApiException(ApiException.FAILED, "No such product");
        }
        return product;
    }

    private String destName(JsonNode product) {
        JsonNode destination = catalogue.destination(product.path("poiId").asInt());
        return destination == null ? "" : destination.path("destName").asText();
    }

    /** The province's classification id (PROVINCE_BASE + its place among the catalogue's). */
    private int provinceId(String province) {
        List<String> provinces = new ArrayList<String>();
        for (JsonNode destination : catalogue.destinations()) {
            String name = destination.path("province").asText();
            if (!provinces.contains(name)) {
                provinces.add(name);
            }
        }
        return PROVINCE_BASE + provinces.indexOf(province);
    }

    // ---- departures and itineraries ----

    /** Where and when the product's trips leave (the catalogue's points, else its start city). */
    private Object departure(Call call) throws ApiException {
        JsonNode product = product(call);
        List<Object> points = new ArrayList<Object>();
        for (JsonNode point : product.path("departures")) {
            points.add(departurePoint(point.path("startPos").asText(), point.path("startTime").asText(),
                    point.path("returnPos").asText()));
        }
        if (points.isEmpty()) {
            String city = catalogue.city(product.path("startCity").asText()).path("cityName").asText();
            points.add(departurePoint(city + " city centre", "08:00", city + " city centre"));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("departureInfo", points);
        data.put("agencyInfo", agencyInfo());
        return data;
    }

    private static Map<String, Object> departurePoint(String start, String time, String back) {
        Map<String, Object> point = new LinkedHashMap<String, Object>();
        point.put("startPos", start);
        point.put("startTime", time);
        point.put("returnPos", back);
        return point;
    }

    private List<String> agencyInfo() {
        JsonNode agency = catalogue.agency();
        List<String> info = new ArrayList<String>();
        info.add(agency.path("agencyName").asText());
        info.add(agency.path("agencyAddress").asText());
        info.add("Licence " + agency.path("agencyLicense").asText());
        return info;
    }

    /** The product's itineraries by letter: A is its route, the catalogue's journeys follow. */
    private Map<String, JsonNode> journeys(JsonNode product) {
        Map<String, JsonNode> journeys = new LinkedHashMap<String, JsonNode>();
        journeys.put("A", product.path("route"));
        for (JsonNode journey : product.path("journeys")) {
            journeys.put(journey.path("letter").asText(), journey.path("route"));
        }
        return journeys;
    }

    /** The itinerary of the letter (A when none) as an HTML page, with its picture. */
    private Object productJourney(Call call) throws ApiException {
        JsonNode product = product(call);
        Map<String, JsonNode> journeys = journeys(product);
        String letter = call.text("letter") == null || call.text("letter").isEmpty() ? "A" : call.text("letter");
        JsonNode route = journeys.get(letter);
        if (route == null) {
            throw new ApiException(ApiException.FAILED, "No itinerary " + letter);
        }
        int id = product.path("productId").asInt();
        String picture = call.image("journey", id + letter, call.integer("deviceWidth"), call.integer("deviceHeight"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"></head><body><h1>")
                .append(escape(product.path("name").asText())).append(" (").append(letter).append(")</h1>");
        int day = 1;
        for (JsonNode routeDay : route) {
            html.append("<h2>Day ").append(day++).append(": ").append(escape(routeDay.path("title").asText()))
                    .append("</h2><p>").append(escape(routeDay.path("dayInfo").asText())).append("</p>");
            if (routeDay.path("accommodation").asText().length() > 0) {
                html.append("<p>Stay: ").append(escape(routeDay.path("accommodation").asText())).append("</p>");
            }
        }
        html.append("<p><a href=\"").append(call.url("/multipicture?picture_url=" + picture)).append("\"><img src=\"")
                .append(picture).append("\" width=\"100%\"></a></p></body></html>");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("isMultiJourney", journeys.size() > 1);
        data.put("shareContent", html.toString());
        data.put("imageUrl", picture);
        return data;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The product's itineraries: letter, length and departure dates. */
    private Object multiJourney(Call call) throws ApiException {
        JsonNode product = product(call);
        List<String> dates = catalogue.departureDates(product);
        List<Object> list = new ArrayList<Object>();
        int id = 1;
        for (Map.Entry<String, JsonNode> journey : journeys(product).entrySet()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("id", id++);
            item.put("letter", journey.getKey());
            item.put("days", journey.getValue().size() + " days");
            item.put("planDate", dates.isEmpty() ? "" : dates.get(0) + " ... " + dates.get(dates.size() - 1));
            item.put("productId", product.path("productId").asInt());
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("journeyList", list);
        return data;
    }

    // ---- reviews ----

    /** The product's reviews, newest first, paged by page (from 1) and limit. */
    private Object productRemark(Call call) throws ApiException {
        JsonNode product = product(call);
        List<ServerState.Review> reviews = state.reviews(product.path("productId").asInt(), null);
        int limit = call.integer("limit") > 0 ? call.integer("limit") : 10;
        int page = Math.max(1, call.integer("page"));
        List<Object> list = new ArrayList<Object>();
        for (int i = (page - 1) * limit; i < Math.min(reviews.size(), page * limit); i++) {
            list.add(remark(call, reviews.get(i)));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("remarkList", list);
        data.put("pageCount", (reviews.size() + limit - 1) / limit);
        data.put("totalNumber", reviews.size());
        data.put("satisfaction", satisfaction(reviews));
        return data;
    }

    /** The average score of the reviews in percent, 0 without any. */
    static int satisfaction(List<ServerState.Review> reviews) {
        int sum = 0;
        for (ServerState.Review review : reviews) {
            sum += review.score;
        }
        return reviews.isEmpty() ? 0 : Math.round((float) sum / reviews.size());
    }

    private Map<String, Object> remark(Call call, ServerState.Review review) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("realName", review.name != null ? review.name : reviewer(review.user));
        item.put("content", review.content);
        item.put("remarkTime", new SimpleDateFormat("yyyy-MM-dd").format(review.time));
        item.put("satisfaction", review.score);
        item.put("goodMark", review.score >= 100);
        for (JsonNode type : catalogue.section("travelTypes")) {
            if (type.path("travelTypeId").asInt() == review.travelType) {
                item.put("travelType", review.travelType);
                item.put("travelTypeName", type.path("name").asText());
            }
        }
        List<Object> images = new ArrayList<Object>();
        for (int i = 1; i <= review.photos; i++) {
            String id = review.productId + "-" + review.time + "-" + i;
            Map<String, Object> image = new LinkedHashMap<String, Object>();
            image.put("originalUrl", call.image("review", id, 0, 0));
            image.put("thumbUrl", call.image("review", id, 160, 120));
            images.add(image);
        }
        item.put("images", images);
        return item;
    }

    /** A user as other travellers see them: the name, else the phone number masked. */
    static String reviewer(ServerState.User user) {
        if (user == null) {
            return "";
        }
        if (user.realName != null && user.realName.length() > 0) {
            return user.realName;
        }
        String phone = user.phoneNum;
        if (phone != null && phone.length() >= 7) {
            return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
        }
        return user.email != null ? user.email.replaceAll("^(.).*@", "$1***@") : "";
    }

    // ---- destinations and search ----

    /** The products of the type (0 = any) leaving from the start city ("0" or empty = any). */
    private List<JsonNode> products(int productType, String startCity) {
        List<JsonNode> found = new ArrayList<JsonNode>();
        for (JsonNode product : catalogue.products()) {
            if ((productType == 0 || product.path("productType").asInt() == productType)
                    && (startCity == null || startCity.isEmpty() || "0".equals(startCity)
                            || product.path("startCity").asText().equals(startCity))) {
                found.add(product);
            }
        }
        return found;
    }

    private static String typeName(int productType) {
        return productType == 1 ? "Group tours" : productType == 7 ? "Last-minute deals" : "Self-drive";
    }

    /**
     * The destination tree of the products from the start city: provinces, then their
     * destinations, each with its product counts per product type; places without products are
     * left out.
     */
    private Object destination(Call call) {
        List<JsonNode> products = products(call.integer("productType"), call.text("startCity"));
        Map<String, Map<String, Object>> provinces = new LinkedHashMap<String, Map<String, Object>>();
        for (JsonNode destination : catalogue.destinations()) {
            int poiId = destination.path("poiId").asInt();
            Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
            for (JsonNode product : products) {
                if (product.path("poiId").asInt() == poiId) {
                    int type = product.path("productType").asInt();
                    counts.put(type, counts.containsKey(type) ? counts.get(type) + 1 : 1);
                }
            }
            if (counts.isEmpty()) {
                continue;
            }
            String province = destination.path("province").asText();
            Map<String, Object> parent = provinces.get(province);
            if (parent == null) {
                parent = destinationNode(provinceId(province), province);
                parent.put("isHasChildren", true);
                parent.put("classificationList", new ArrayList<Object>());
                parent.put("productCount", new ArrayList<Object>());
                provinces.put(province, parent);
            }
            Map<String, Object> node = destinationNode(poiId, destination.path("destName").asText());
            node.put("isHasChildren", false);
            node.put("productCount", productCounts(counts));
            @SuppressWarnings("unchecked")
            List<Object> children = (List<Object>) parent.get("classificationList");
            children.add(node);
            parent.put("childrenCount", children.size());
        }
        for (Map<String, Object> parent : provinces.values()) {
            Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
            for (Object child : (List<?>) parent.get("classificationList")) {
                for (Object count : (List<?>) ((Map<?, ?>) child).get("productCount")) {
                    int type = (Integer) ((Map<?, ?>) count).get("productType");
                    int number = (Integer) ((Map<?, ?>) count).get("productCount");
                    counts.put(type, counts.containsKey(type) ? counts.get(type) + number : number);
                }
            }
            parent.put("productCount", productCounts(counts));
        }
        return new ArrayList<Object>(provinces.values());
    }

    private static Map<String, Object> destinationNode(int id, String name) {
        Map<String, Object> node = new LinkedHashMap<String, Object>();
        node.put("classificationId", id);
        node.put("classificationName", name);
        node.put("isHavePic", 0);
        return node;
    }

    private static List<Object> productCounts(Map<Integer, Integer> counts) {
        List<Object> list = new ArrayList<Object>();
        for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("productType", count.getKey());
            item.put("productCount", count.getValue());
            item.put("productTypeName", typeName(count.getKey()));
            list.add(item);
        }
        return list;
    }

    /**
     * Products of the type from the depart city (else start city), narrowed by keyword (name,
     * destination or province) and classificationId (a destination's poiId or a province's id),
     * sorted by sortKey (4/5 price up/down, 8/7 days up/down, 1 most booked, else catalogue
     * order), paged by page and limit; travelDays are the trip lengths found.
     */
    private Object search(Call call) {
        String city = call.text("departCity") != null ? call.text("departCity") : call.text("startCity");
        String keyword = call.text("keyword");
        int classificationId = call.integer("classificationId");
        List<JsonNode> found = new ArrayList<JsonNode>();
        TreeSet<Integer> days = new TreeSet<Integer>();
        for (JsonNode product : products(call.integer("productType"), city)) {
            JsonNode destination = catalogue.destination(product.path("poiId").asInt());
            String province = destination == null ? "" : destination.path("province").asText();
            if (keyword != null && !keyword.isEmpty() && !product.path("name").asText().contains(keyword)
                    && !destName(product).contains(keyword) && !province.contains(keyword)) continue;
            if (classificationId > 0 && product.path("poiId").asInt() != classificationId
                    && provinceId(province) != classificationId) continue;
            found.add(product);
            days.add(product.path("route").size());
        }
        sort(found, call.integer("sortKey"));
        int limit = call.integer("limit") > 0 ? call.integer("limit") : 10;
        int page = Math.max(1, call.integer("page"));
        List<Object> list = new ArrayList<Object>();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            list.add(api.productInfo(call, found.get(i), call.integer("width"), call.integer("height")));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", list);
        data.put("pageCount", (found.size() + limit - 1) / limit);
        data.put("travelDays", new ArrayList<Integer>(days));
        return data;
    }

    private void sort(List<JsonNode> products, int sortKey) {
        Comparator<JsonNode> order;
        if (sortKey == 4 || sortKey == 5) {
            order = Comparator.comparingInt(AppApi::salePrice);
        } else if (sortKey == 7 || sortKey == 8) {
            order = Comparator.comparingInt(product -> product.path("route").size());
        } else if (sortKey == 1) {
            order = Comparator.comparingInt(product -> -state.reviews(product.path("productId").asInt(), null).size());
        } else {
            return;
        }
        Collections.sort(products, sortKey == 5 || sortKey == 7 ? order.reversed() : order);
    }

    /**
     * Destinations whose name holds the keyword (of products from the start city), each with its
     * product count and the counts per product type.
     */
    private Object keywordRelated(Call call) {
        String keyword = call.text("keyWord") == null ? "" : call.text("keyWord");
        List<JsonNode> products = products(call.integer("productType"), call.text("startCity"));
        List<Object> pois = new ArrayList<Object>();
        for (JsonNode destination : catalogue.destinations()) {
            String name = destination.path("destName").asText();
            if (keyword.isEmpty() || !name.toLowerCase().contains(keyword.toLowerCase())) {
                continue;
            }
            Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
            int total = 0;
            for (JsonNode product : products) {
                if (product.path("poiId").asInt() == destination.path("poiId").asInt()) {
                    int type = product.path("productType").asInt();
                    counts.put(type, counts.containsKey(type) ? counts.get(type) + 1 : 1);
                    total++;
                }
            }
            List<Object> children = new ArrayList<Object>();
            for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
                Map<String, Object> child = new LinkedHashMap<String, Object>();
                child.put("searchKeyId", destination.path("poiId").asInt());
                child.put("searchKeyName", typeName(count.getKey()));
                child.put("productType", count.getKey());
                child.put("productCount", count.getValue());
                children.add(child);
            }
            Map<String, Object> poi = new LinkedHashMap<String, Object>();
            poi.put("searchKeyId", destination.path("poiId").asInt());
            poi.put("searchKeyName", name);
            poi.put("productCount", total);
            poi.put("childrenList", children);
            pois.add(poi);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("poiList", pois);
        return data;
    }
}
