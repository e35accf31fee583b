/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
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
    static final String DEPARTURE_CITIES = "departureCities";
    static final String CAN_FETCH_VOUCHER = "canFetchVoucher";
    static final String FETCH_VOUCHER = "fetchVoucher";
    static final String SEARCH_BY_ID = "searchById";
    static final String IS_FAVORITE = "isFavorite";
    static final String ADD_OR_REMOVE_COLLECT = "addOrRemoveCollect";
    static final String GET_COLLECT_LIST = "getCollectList";
    static final String QA_ONLINE = "qaOnline";
    static final String SCHEDULED_NOTES = "scheduledNotes";
    static final String GROUP_FEE_DESCRIPTION = "groupFeeDescription";
    static final String SOCIAL_SHARE = "socialShare";

    /** Page paths of this server that other parts serve: a product's page, a product's ask page. */
    static final String PRODUCT_PAGE = "/h5/product/";
    static final String ASK_PAGE = "/h5/ask/";
    static final String HELP_PAGE = "/h5/help/";

    /** Provinces get classification ids from here on, in the order the catalogue names them. */
    static final int PROVINCE_BASE = 900;

    private final ServerState state;
    private final Catalogue catalogue;
    private AppApi api;
    /** Vouchers fetched, by device id: ticketId, serialNo, validity, price. */
    private final Map<String, Map<String, Object>> vouchers = new LinkedHashMap<String, Map<String, Object>>();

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
        api.route(DEPARTURE_CITIES, this::departureCities);
        api.route(CAN_FETCH_VOUCHER, this::canFetchVoucher);
        api.route(FETCH_VOUCHER, this::fetchVoucher);
        api.route(SEARCH_BY_ID, this::searchById);
        api.route(IS_FAVORITE, this::isFavorite);
        api.route(ADD_OR_REMOVE_COLLECT, this::addOrRemoveCollect);
        api.route(GET_COLLECT_LIST, this::collectList);
        api.route(QA_ONLINE, this::qaOnline);
        api.route(SCHEDULED_NOTES, this::scheduledNotes);
        api.route(GROUP_FEE_DESCRIPTION, this::feeDescription);
        api.route(SOCIAL_SHARE, this::socialShare);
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
        int limit = call.limit(10);
        List<Object> list = new ArrayList<Object>();
        for (ServerState.Review review : call.page(reviews, limit)) {
            list.add(remark(call, review));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("remarkList", list);
        data.put("pageCount", AppApi.pageCount(reviews.size(), limit));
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
        Map<String, Map<Integer, Integer>> provinceCounts = new HashMap<String, Map<Integer, Integer>>();
        for (JsonNode destination : catalogue.destinations()) {
            int poiId = destination.path("poiId").asInt();
            Map<Integer, Integer> counts = typeCounts(products, poiId);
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
                provinceCounts.put(province, new LinkedHashMap<Integer, Integer>());
            }
            Map<Integer, Integer> total = provinceCounts.get(province);
            for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
                Integer before = total.get(count.getKey());
                total.put(count.getKey(), before == null ? count.getValue() : before + count.getValue());
            }
            Map<String, Object> node = destinationNode(poiId, destination.path("destName").asText());
            node.put("isHasChildren", false);
            node.put("productCount", productCounts(counts));
            @SuppressWarnings("unchecked")
            List<Object> children = (List<Object>) parent.get("classificationList");
            children.add(node);
            parent.put("childrenCount", children.size());
        }
        for (Map.Entry<String, Map<String, Object>> province : provinces.entrySet()) {
            province.getValue().put("productCount", productCounts(provinceCounts.get(province.getKey())));
            // each destination's tree for the destination list's filter, which preselects the
            // tree's first entry: the destination, then its province, whose destinations are a
            // level below
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> children = (List<Map<String, Object>>) province.getValue().get("classificationList");
            Map<String, Object> region = destinationNode(provinceId(province.getKey()), province.getKey());
            List<Object> siblings = new ArrayList<Object>();
            for (Map<String, Object> child : children) {
                siblings.add(destinationNode((Integer) child.get("classificationId"), (String) child.get("classificationName")));
            }
            region.put("classificationList", siblings);
            for (Map<String, Object> child : children) {
                child.put("classificationList", Arrays.asList(destinationNode((Integer) child.get("classificationId"),
                        (String) child.get("classificationName")), region));
            }
        }
        return new ArrayList<Object>(provinces.values());
    }

    /** How many of the products go to the destination, by product type (in the order met). */
    private static Map<Integer, Integer> typeCounts(List<JsonNode> products, int poiId) {
        Map<Integer, Integer> counts = new LinkedHashMap<Integer, Integer>();
        for (JsonNode product : products) {
            if (product.path("poiId").asInt() == poiId) {
                int type = product.path("productType").asInt();
                counts.put(type, counts.containsKey(type) ? counts.get(type) + 1 : 1);
            }
        }
        return counts;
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
                    && !catalogue.destinationName(product).contains(keyword) && !province.contains(keyword)) continue;
            if (classificationId > 0 && product.path("poiId").asInt() != classificationId
                    && provinceId(province) != classificationId) continue;
            found.add(product);
            days.add(product.path("route").size());
        }
        sort(state, found, call.integer("sortKey"));
        int limit = call.limit(10);
        List<Object> list = new ArrayList<Object>();
        for (JsonNode product : call.page(found, limit)) {
            list.add(api.productInfo(call, product, call.integer("width"), call.integer("height")));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", list);
        data.put("pageCount", AppApi.pageCount(found.size(), limit));
        data.put("travelDays", new ArrayList<Integer>(days));
        return data;
    }

    static void sort(ServerState state, List<JsonNode> products, int sortKey) {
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
            Map<Integer, Integer> counts = typeCounts(products, destination.path("poiId").asInt());
            int total = 0;
            List<Object> children = new ArrayList<Object>();
            for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
                total += count.getValue();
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

    /** A product found by the typed number; fails for an unknown one. */
    private Object searchById(Call call) throws ApiException {
        JsonNode product;
        try {
            product = catalogue.product(Integer.parseInt(call.text("productId")));
        } catch (NumberFormatException e) {
            product = null;
        }
        if (product == null) {
            throw new ApiException(ApiException.FAILED, "No product " + call.text("productId"));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("productId", product.path("productId").asInt());
        data.put("productType", product.path("productType").asInt());
        data.put("name", product.path("name").asText());
        return data;
    }

    // ---- departure cities and the start voucher ----

    /** The cities products leave from: the popular ones and all of them by initial letter. */
    private Object departureCities(Call call) {
        List<Object> popular = new ArrayList<Object>();
        Map<String, List<Object>> byLetter = new TreeMap<String, List<Object>>();
        for (JsonNode city : catalogue.section("cities")) {
            if (city.path("supportedType").asInt() != 1) {
                continue;
            }
            String name = city.path("cityName").asText();
            String letter = name.substring(0, 1).toUpperCase();
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("cityCode", city.path("cityCode").asText());
            info.put("cityName", name);
            info.put("cityPingYin", name.toLowerCase());
            info.put("cityCapital", letter);
            if (!products(0, city.path("cityCode").asText()).isEmpty()) {
                popular.add(info);
            }
            if (!byLetter.containsKey(letter)) {
                byLetter.put(letter, new ArrayList<Object>());
            }
            byLetter.get(letter).add(info);
        }
        List<Object> departure = new ArrayList<Object>();
        for (Map.Entry<String, List<Object>> group : byLetter.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("tagName", group.getKey());
            item.put("cityArray", group.getValue());
            departure.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("popularCities", popular);
        data.put("departureCities", departure);
        return data;
    }

    /**
     * result true while the partner's campaign runs and the device has fetched no voucher; once
     * it has, false with that voucher.
     */
    private Object canFetchVoucher(Call call) {
        JsonNode campaign = catalogue.partner(call.integer("p")).path("campaign");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        synchronized (vouchers) {
            Map<String, Object> voucher = vouchers.get(call.text("deviceId"));
            if (voucher != null) {
                data.putAll(voucher);
            }
            data.put("result", voucher == null && campaign.isObject());
        }
        if (campaign.isObject()) {
            data.put("price", campaign.path("price").asInt());
        }
        return data;
    }

    /** Gives the device the campaign's voucher, valid 30 days; one per device. */
    private Object fetchVoucher(Call call) throws ApiException {
        JsonNode campaign = catalogue.partner(call.integer("p")).path("campaign");
        String device = call.text("deviceId");
        if (!campaign.isObject()) {
            throw new ApiException(ApiException.FAILED, "No voucher campaign runs");
        }
        if (device == null || device.isEmpty()) {
            throw new ApiException(ApiException.FAILED, "Device unknown");
        }
        synchronized (vouchers) {
            if (vouchers.containsKey(device)) {
                throw new ApiException(ApiException.FAILED, "This device has its voucher already");
            }
            Map<String, Object> voucher = new LinkedHashMap<String, Object>();
            voucher.put("ticketId", String.valueOf(700001 + vouchers.size()));
            voucher.put("serialNo", state.randomDigits(12));
            voucher.put("validity", new SimpleDateFormat("yyyy-MM-dd").format(
                    System.currentTimeMillis() + 30 * 86400000L));
            voucher.put("price", campaign.path("price").asInt());
            vouchers.put(device, voucher);
            return voucher;
        }
    }

    // ---- favourites ----

    /** Succeeds when the product is among the user's favourites, fails when not. */
    private Object isFavorite(Call call) throws ApiException {
        ServerState.User user = call.user();
        synchronized (state) {
            if (!user.favourites.contains(call.integer("productId"))) {
                throw new ApiException(ApiException.FAILED, "Not in your favourites");
            }
        }
        return null;
    }

    /** action 1 adds the product to the user's favourites, 2 removes it. */
    private Object addOrRemoveCollect(Call call) throws ApiException {
        ServerState.User user = call.user();
        JsonNode product = product(call);
        Integer id = product.path("productId").asInt();
        boolean add = call.integer("action") == 1;
        synchronized (state) {
            if (add == user.favourites.contains(id)) {
                throw new ApiException(ApiException.FAILED, add ? "Already in your favourites" : "Not in your favourites");
            }
            if (add) {
                user.favourites.add(0, id);
            } else {
                user.favourites.remove(id);
            }
        }
        return new AppApi.Reply(null, add ? "Added to your favourites" : "Removed from your favourites");
    }

    /** The user's favourites, newest first; paged when a limit is given. */
    private Object collectList(Call call) throws ApiException {
        ServerState.User user = call.user();
        List<Integer> ids;
        synchronized (state) {
            ids = new ArrayList<Integer>(user.favourites);
        }
        List<Object> list = new ArrayList<Object>();
        for (Integer id : call.page(ids, call.limit(Math.max(1, ids.size())))) {
            JsonNode product = catalogue.product(id);
            Map<String, Object> item = api.productInfo(call, product, call.integer("width"), call.integer("height"));
            List<ServerState.Review> reviews = state.reviews(id, null);
            item.put("remarkCount", reviews.size());
            item.put("satisfaction", satisfaction(reviews));
            item.put("isOffline", 0);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", list);
        return data;
    }

    // ---- questions, notes, fees, share ----

    /** The product's answered questions of the type (0 = all), with the types, paged. */
    private Object qaOnline(Call call) throws ApiException {
        int id = product(call).path("productId").asInt();
        int typeId = call.integer("typeId");
        Map<Integer, String> types = new LinkedHashMap<Integer, String>();
        types.put(0, "All");
        for (JsonNode type : catalogue.section("qaTypes")) {
            types.put(type.path("typeId").asInt(), type.path("typeName").asText());
        }
        List<Object> asks = new ArrayList<Object>();
        for (JsonNode question : catalogue.section("questions")) {
            int type = question.path("typeId").asInt();
            if (question.path("productId").asInt() == id && question.path("answer").isTextual()
                    && (typeId == 0 || typeId == type)) {
                Map<String, Object> ask = new LinkedHashMap<String, Object>();
                ask.put("askContent", question.path("ask").asText());
                ask.put("answerContent", question.path("answer").asText());
                ask.put("date", question.path("date").asText());
                ask.put("typeId", type);
                ask.put("typeName", types.get(type));
                asks.add(ask);
            }
        }
        int limit = call.limit(10);
        List<Object> typeList = new ArrayList<Object>();
        for (Map.Entry<Integer, String> type : types.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("typeId", type.getKey());
            item.put("typeName", type.getValue());
            typeList.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("asks", call.page(asks, limit));
        data.put("types", typeList);
        data.put("pageCount", AppApi.pageCount(asks.size(), limit));
        return data;
    }

    /** How many questions travellers asked about the product, answered or not. */
    static int askCount(Catalogue catalogue, int productId) {
        int count = 0;
        for (JsonNode question : catalogue.section("questions")) {
            if (question.path("productId").asInt() == productId) {
                count++;
            }
        }
        return count;
    }

    /** Booking notes: departure points, agency, the catalogue's notes and the product's terms. */
    private Object scheduledNotes(Call call) throws ApiException {
        JsonNode product = product(call);
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) departure(call);
        List<Object> notices = new ArrayList<Object>();
        for (JsonNode notice : catalogue.section("notices")) {
            notices.add(notice(notice.path("title").asText(), texts(notice.path("notice"))));
        }
        List<String> terms = new ArrayList<String>();
        terms.add("Children under 1.2 m travel at " + product.path("childPrice").asInt() + " each");
        terms.add("At most " + product.path("schedule").path("stock").asInt() + " travellers per departure");
        notices.add(notice("This product", terms));
        data.put("notices", notices);
        return data;
    }

    private static Map<String, Object> notice(String title, List<String> lines) {
        Map<String, Object> notice = new LinkedHashMap<String, Object>();
        notice.put("title", title);
        notice.put("notice", lines);
        return notice;
    }

    private static List<String> texts(JsonNode array) {
        List<String> texts = new ArrayList<String>();
        for (JsonNode text : array) {
            texts.add(text.asText());
        }
        return texts;
    }

    /** What the price holds (stays, highlights), what it leaves out, and what is paid on top. */
    private Object feeDescription(Call call) throws ApiException {
        JsonNode product = product(call);
        List<String> stays = new ArrayList<String>();
        for (JsonNode day : product.path("route")) {
            String stay = day.path("accommodation").asText();
            if (stay.length() > 0 && !stays.contains(stay)) {
                stays.add(stay);
            }
        }
        List<Object> includes = new ArrayList<Object>();
        includes.add(feeContent("Accommodation", stays));
        includes.add(feeContent("Included visits", texts(product.path("highlights"))));
        List<Object> excludes = new ArrayList<Object>();
        excludes.add(feeContent("Not included", texts(catalogue.section("feeExcludes"))));
        List<Object> self = new ArrayList<Object>();
        self.add(selfFee("Single room", "A room of your own", product.path("roomPlus").asInt() + " per person"));
        self.add(selfFee("Child", "Under 1.2 m, with a seat, no bed", product.path("childPrice").asInt() + " each"));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("feeIncludes", includes);
        data.put("feeExcludes", excludes);
        data.put("feeSelf", self);
        return data;
    }

    private static Map<String, Object> feeContent(String name, List<String> lines) {
        Map<String, Object> content = new LinkedHashMap<String, Object>();
        content.put("name", name);
        content.put("desc", lines);
        return content;
    }

    private static Map<String, Object> selfFee(String name, String desc, String price) {
        Map<String, Object> fee = new LinkedHashMap<String, Object>();
        fee.put("name", name);
        fee.put("desc", desc);
        fee.put("priceDesc", price);
        return fee;
    }

    /**
     * The text, page and pictures a share of the product carries (shareType: the platform); without
     * a product (productId 0), the app's own: its name, its download page, its picture.
     */
    private Object socialShare(Call call) throws ApiException {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if (call.integer("productId") == 0) {
            JsonNode app = catalogue.app();
            data.put("url", call.url(app.path("upgradePath").asText()));
            data.put("content", app.path("name").asText());
            data.put("bigImageUrl", call.image("app", 0, 0, 0));
            data.put("smallImageUrl", call.image("app", 0, 120, 120));
            return data;
        }
        JsonNode product = product(call);
        int id = product.path("productId").asInt();
        data.put("url", call.url(PRODUCT_PAGE + id));
        data.put("content", product.path("name").asText() + ": " + product.path("subTitle").asText() + ", from "
                + AppApi.salePrice(product));
        data.put("bigImageUrl", call.image("product", id, 0, 0));
        data.put("smallImageUrl", call.image("product", id, 120, 120));
        return data;
    }
}
