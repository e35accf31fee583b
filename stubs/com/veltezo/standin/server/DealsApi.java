/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;

/**
 * Last-minute deals and what hangs on them, from the catalogue's sections "deals",
 * "weekendTrips", "dailyPicks" and "branches" and the server state: the deal list and detail,
 * seats left, the flash-sale booking (an order of productType 7) and the user's flash-sale
 * purchases; subscriptions to destinations and products (per device token); weekend trips near
 * the user; the daily pick with its likes (per device token); branch offices per city; and the
 * specials row of the home page's HOME_RECOMMEND.
 */
final class DealsApi {

    /** BOOK_ORDER_TYPE_7 refusals (above 711002, so the app keeps the contact it typed). */
    static final int SOLD_OUT = 712301;
    static final int SALE_OVER = 712302;

    private static final long HOUR = 3600000L;
    private static final int PAGE = 10;

    private final ServerState state;
    private final Catalogue catalogue;
    /** Makes or finds the account of a booking phone for a guest's booking, and makes the order. */
    private final BookingApi booking;
    private final long startTime = System.currentTimeMillis();
    /** Subscribed items per device token, as "itemType:itemId". */
    private final Map<String, Set<String>> subscriptions = new HashMap<String, Set<String>>();
    /** Device tokens that like the daily pick of a date, per date. */
    private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();

    DealsApi(ServerState state, Catalogue catalogue, BookingApi booking) {
        this.state = state;
        this.catalogue = catalogue;
        this.booking = booking;
    }

    void register(final AppApi api) {
        api.route("lastMinuteFilterList", this::filterList);
        api.route("lastMinuteDetail", this::detail);
        api.route("lastMinuteLeftCount", this::leftCount);
        api.route("bookOrderType7", this::book);
        api.route("myFreeBuyPurchase", this::myPurchases);
        api.route("subscribeDestination", this::subscribeDestination);
        api.route("submitSubscribe", call -> subscribe(call, "itemId"));
        api.route("lastMinuteSubscribe", call -> subscribe(call, "itemId"));
        api.route("purchaseProduct", this::purchaseProducts);
        api.route("weekendProductList", this::weekendList);
        api.route("oneDetail", this::oneDetail);
        api.route("oneLikeState", call -> likeState(call, false));
        api.route("oneLike", call -> likeState(call, true));
        api.route("subBranch", this::branches);
        api.route(AppApi.HOME_RECOMMEND, call -> {
            Map<String, Object> data = api.homeRecommend(call);
            data.put("specials", specials(call));
            return data;
        });
    }

    // ---- deals ----

    private JsonNode deal(int productId) {
        for (JsonNode deal : catalogue.section("deals").path("list")) {
            if (deal.path("productId").asInt() == productId) {
                return deal;
            }
        }
        return null;
    }

    private JsonNode requireDeal(AppApi.Call call) throws ApiException {
        JsonNode deal = deal(call.integer("productId"));
        if (deal == null) {
            throw new ApiException(ApiException.FAILED, "No such deal");
        }
        return deal;
    }

    private long endTime(JsonNode deal) {
        return startTime + deal.path("endHours").asLong() * HOUR;
    }

    /** The sale runs until its end time; after it nothing is sold. */
    boolean over(JsonNode deal) {
        return System.currentTimeMillis() >= endTime(deal);
    }

    /** Seats not yet taken by flash-sale orders of the deal's product. */
    int left(JsonNode deal) {
        int taken = 0;
        for (ServerState.Order order : dealOrders(deal.path("productId").asInt(), null)) {
            taken += order.adults + order.children;
        }
        return Math.max(0, deal.path("stock").asInt() - taken);
    }

    /** The flash-sale orders (productType 7, not cancelled) of a product, of one user or all. */
    private List<ServerState.Order> dealOrders(int productId, ServerState.User user) {
        List<ServerState.Order> found = new ArrayList<ServerState.Order>();
        synchronized (state) {
            for (ServerState.User someone : state.users()) {
                if (user != null && someone != user) {
                    continue;
                }
                for (ServerState.Order order : state.orders(someone)) {
                    if (order.productType == 7 && !order.cancelled
                            && (productId == 0 || order.productId == productId)) {
                        found.add(order);
                    }
                }
            }
        }
        return found;
    }

    /** The product's departures from tomorrow on that lie within the deal's withinDays. */
    List<String> planDates(JsonNode deal) {
        String today = AppApi.dayFromToday(0);
        String last = AppApi.dayFromToday(deal.path("withinDays").asInt());
        List<String> dates = new ArrayList<String>();
        for (String date : catalogue.departureDates(catalogue.product(deal.path("productId").asInt()))) {
            if (date.compareTo(today) > 0 && date.compareTo(last) <= 0) {
                dates.add(date);
            }
        }
        return dates;
    }

    private boolean canPurchase(JsonNode deal) {
        return !over(deal) && left(deal) > 0 && !planDates(deal).isEmpty();
    }

    /** Time left until the sale ends, e.g. "29h 59m"; "0" once it is over. */
    private String leftTime(JsonNode deal) {
        long left = endTime(deal) - System.currentTimeMillis();
        return left <= 0 ? "0" : left / HOUR + "h " + left % HOUR / 60000 + "m";
    }

    private Map<String, Object> dealFields(AppApi.Call call, JsonNode deal, JsonNode product) {
        List<String> dates = planDates(deal);
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("productId", product.path("productId").asInt());
        item.put("productName", product.path("name").asText());
        item.put("departureTime", dates.isEmpty() ? "" : dates.get(0));
        item.put("canPurchase", canPurchase(deal));
        item.put("adultPromotionPrice", deal.path("adultPromotionPrice").asInt());
        item.put("adultPrice", product.path("adultPrice").asInt());
        item.put("childPromotionPrice", deal.path("childPromotionPrice").asInt());
        item.put("childPrice", product.path("childPrice").asInt());
        item.put("leftCount", left(deal));
        item.put("totalCount", deal.path("stock").asInt());
        item.put("leftTime", leftTime(deal));
        item.put("promotionDesc", product.path("subTitle").asText());
        item.put("isAdultOnly", false);
        return item;
    }

    /**
     * LAST_MINUTE_FILTER_LIST: the deals of a kind (productType, 0 = all) leaving from a city
     * (startCityCode, "0" or empty = all), by sortKeyCode (1 departure date, 2 price, else as
     * listed), paged by page and limit; with the cities and kinds to filter by and their counts.
     */
    private Object filterList(AppApi.Call call) {
        int kind = call.integer("productType");
        String city = call.text("startCityCode");
        boolean anyCity = city == null || city.length() == 0 || "0".equals(city);
        final int sort = call.integer("sortKeyCode");
        Map<String, Integer> cities = new LinkedHashMap<String, Integer>();
        Map<Integer, Integer> kinds = new LinkedHashMap<Integer, Integer>();
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (JsonNode deal : catalogue.section("deals").path("list")) {
            JsonNode product = catalogue.product(deal.path("productId").asInt());
            String startCity = product.path("startCity").asText();
            int dealKind = deal.path("kind").asInt();
            cities.put(startCity, cities.containsKey(startCity) ? cities.get(startCity) + 1 : 1);
            if (anyCity || startCity.equals(city)) {
                kinds.put(dealKind, kinds.containsKey(dealKind) ? kinds.get(dealKind) + 1 : 1);
                if (kind == 0 || dealKind == kind) {
                    Map<String, Object> item = dealFields(call, deal, product);
                    item.put("productType", dealKind);
                    item.put("imageUrl", call.image("product", product.path("productId").asInt(),
                            call.integer("width"), call.integer("height")));
                    found.add(item);
                }
            }
        }
        if (sort == 1 || sort == 2) {
            Collections.sort(found, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return sort == 1 ? String.valueOf(a.get("departureTime")).compareTo(String.valueOf(b.get("departureTime")))
                            : (Integer) a.get("adultPromotionPrice") - (Integer) b.get("adultPromotionPrice");
                }
            });
        }
        int limit = call.limit(PAGE);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("products", call.page(found, limit));
        data.put("pageCount", AppApi.pageCount(found.size(), limit));
        List<Object> sortKeys = new ArrayList<Object>();
        String[] sortNames = {"Default", "Departure date", "Price"};
        for (int code = 0; code < sortNames.length; code++) {
            Map<String, Object> key = new LinkedHashMap<String, Object>();
            key.put("code", code);
            key.put("name", sortNames[code]);
            key.put("selected", code == sort);
            sortKeys.add(key);
        }
        data.put("sortKeys", sortKeys);
        List<Object> cityList = new ArrayList<Object>();
        int total = 0;
        for (Map.Entry<String, Integer> entry : cities.entrySet()) {
            JsonNode catalogueCity = catalogue.city(entry.getKey());
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("code", entry.getKey());
            item.put("name", catalogueCity == null ? entry.getKey() : catalogueCity.path("cityName").asText());
            item.put("amount", entry.getValue());
            cityList.add(item);
            total += entry.getValue();
        }
        Map<String, Object> allCities = new LinkedHashMap<String, Object>();
        allCities.put("code", "0");
        allCities.put("name", "All cities");
        allCities.put("amount", total);
        cityList.add(0, allCities);
        data.put("cities", cityList);
        List<Object> types = new ArrayList<Object>();
        int kindTotal = 0;
        for (JsonNode dealKind : catalogue.section("deals").path("kinds")) {
            Integer amount = kinds.get(dealKind.path("type").asInt());
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("type", dealKind.path("type").asInt());
            item.put("typeName", dealKind.path("typeName").asText());
            item.put("amount", amount == null ? 0 : amount);
            types.add(item);
            kindTotal += amount == null ? 0 : amount;
        }
        Map<String, Object> allKinds = new LinkedHashMap<String, Object>();
        allKinds.put("type", 0);
        allKinds.put("typeName", "All deals");
        allKinds.put("amount", kindTotal);
        types.add(0, allKinds);
        data.put("productTypes", types);
        return data;
    }

    /** LAST_MINUTE_DETAIL: the deal page; its plan dates carry the deal's prices. */
    private Object detail(AppApi.Call call) throws ApiException {
        JsonNode deal = requireDeal(call);
        JsonNode product = catalogue.product(deal.path("productId").asInt());
        int id = product.path("productId").asInt();
        Map<String, Object> data = dealFields(call, deal, product);
        data.put("routeId", id);
        data.put("productSource", product.path("productSource").asInt(1));
        data.put("productType", "7");
        data.put("category", catalogue.destinationName(product));
        data.put("startCity", catalogue.startCityName(product));
        List<Object> dates = new ArrayList<Object>();
        for (String date : planDates(deal)) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("planDate", date);
            item.put("adultPrice", deal.path("adultPromotionPrice").asInt());
            item.put("childPrice", deal.path("childPromotionPrice").asInt());
            item.put("price", deal.path("adultPromotionPrice").asInt());
            item.put("roomPlus", product.path("roomPlus").asInt());
            dates.add(item);
        }
        data.put("planDates", dates);
        List<Object> images = new ArrayList<Object>();
        Map<String, Object> image = new LinkedHashMap<String, Object>();
        image.put("bimage", call.image("product", id, 0, 0));
        image.put("simage", call.image("product", id, 0, 0));
        images.add(image);
        data.put("images", images);
        List<String> highlights = new ArrayList<String>();
        for (JsonNode highlight : product.path("highlights")) {
            highlights.add(highlight.asText());
        }
        data.put("rawRecommendation", highlights);
        List<Object> routes = new ArrayList<Object>();
        int day = 1;
        for (JsonNode routeDay : product.path("route")) {
            Map<String, Object> route = new LinkedHashMap<String, Object>();
            route.put("dayDesc", "Day " + day++);
            route.put("title", routeDay.path("title").asText());
            route.put("dayInfo", routeDay.path("dayInfo").asText());
            routes.add(route);
        }
        data.put("routeinfoList", routes);
        int travellers = 0;
        for (ServerState.Order order : dealOrders(id, null)) {
            travellers += order.adults + order.children;
        }
        data.put("travelCount", travellers);
        List<ServerState.Review> reviews = state.reviews(id, null);
        data.put("remarkCount", reviews.size());
        data.put("satisfaction", BrowseApi.satisfaction(reviews));
        data.put("askCount", BrowseApi.askCount(catalogue, id));
        return data;
    }

    /** LAST_MINUTE_LEFT_COUNT: the seats still for sale; none once the sale is over. */
    private Object leftCount(AppApi.Call call) throws ApiException {
        JsonNode deal = requireDeal(call);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("stock", over(deal) ? 0 : left(deal));
        return data;
    }

    /**
     * BOOK_ORDER_TYPE_7: a flash-sale booking of the session's user (a guest: of the booking phone's
     * account, as BOOK_ORDER does) for a plan date of the deal;
     * refused once the sale is over (SALE_OVER) or when fewer seats are left (SOLD_OUT). It
     * becomes the user's order of productType 7; data = the order id and the seats left.
     */
    private Object book(AppApi.Call call) throws ApiException {
        JsonNode deal = requireDeal(call);
        JsonNode product = catalogue.product(deal.path("productId").asInt());
        String planDate = call.text("departureDate");
        int adults = call.integer("adultCount");
        int children = call.integer("childCount");
        String name = call.text("contactName");
        String phone = call.text("phoneNum");
        if (BookingApi.isEmpty(name) || !BookingApi.isPhone(phone)) {
            throw new ApiException(ApiException.FAILED, "Please give the contact's name and phone number");
        }
        if (adults < 1 || children < 0) {
            throw new ApiException(ApiException.FAILED, "At least one adult travels");
        }
        ServerState.User user = call.session != null && call.session.user != null ? call.session.user
                : booking.accountOf(call, phone, name);
        if (over(deal)) {
            throw new ApiException(SALE_OVER, "The sale is over");
        }
        if (planDate == null || !planDates(deal).contains(planDate)) {
            throw new ApiException(ApiException.FAILED, "No departure on " + planDate);
        }
        ServerState.Order order;
        synchronized (state) {
            int left = left(deal);
            if (adults + children > left) {
                throw new ApiException(SOLD_OUT, "Only " + left + " left");
            }
            order = booking.newOrder(user, product, planDate, adults, children);
            order.productType = 7;
            order.price = adults * deal.path("adultPromotionPrice").asInt()
                    + children * deal.path("childPromotionPrice").asInt();
            order.contactName = name.trim();
            order.contactPhone = phone;
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("orderId", order.orderId);
        data.put("stock", left(deal));
        return data;
    }

    /** MY_FREE_BUY_PURCHASE: the user's flash-sale orders, newest first, with their deal's state. */
    private Object myPurchases(AppApi.Call call) throws ApiException {
        List<ServerState.Order> orders = dealOrders(0, call.user());
        List<Object> list = new ArrayList<Object>();
        for (ServerState.Order order : call.page(orders, PAGE)) {
            JsonNode deal = deal(order.productId);
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("productId", order.productId);
            item.put("imageUrl", call.image("product", order.productId, 0, 0));
            item.put("title", order.productName + ", " + order.planDate);
            item.put("participateNum", dealOrders(order.productId, null).size() + " bought");
            item.put("finishDesc", deal == null || over(deal) ? "Sale over" : "Ends in " + leftTime(deal));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("freePurchaseList", list);
        data.put("pageCount", AppApi.pageCount(orders.size(), PAGE));
        return data;
    }

    /** The specials row of the home page: the last-minute deals (type 4) and the data offer. */
    private List<Object> specials(AppApi.Call call) {
        List<Object> specials = new ArrayList<Object>();
        int lowest = Integer.MAX_VALUE;
        Set<String> places = new HashSet<String>();
        for (JsonNode deal : catalogue.section("deals").path("list")) {
            if (canPurchase(deal)) {
                lowest = Math.min(lowest, deal.path("adultPromotionPrice").asInt());
                places.add(catalogue.destinationName(catalogue.product(deal.path("productId").asInt())));
            }
        }
        Map<String, Object> deals = new LinkedHashMap<String, Object>();
        deals.put("type", 4);
        deals.put("title", "Last-minute deals");
        deals.put("destination", places.size() + " destinations");
        deals.put("originalPrice", lowest == Integer.MAX_VALUE ? "" : String.valueOf(lowest));
        deals.put("imageUrl", call.image("special", 4, 0, 0));
        specials.add(deals);
        for (JsonNode activity : catalogue.teleTraffic()) {
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("type", 1);
            item.put("title", activity.path("activityName").asText());
            item.put("listUrl", call.url("/h5/activity/" + activity.path("activityId").asInt()));
            item.put("originalPrice", "0");
            item.put("imageUrl", call.image("activity", activity.path("activityId").asInt(), 0, 0));
            specials.add(item);
        }
        return specials;
    }

    // ---- subscriptions ----

    private Set<String> subscribed(AppApi.Call call) {
        String token = call.text("token");
        synchronized (subscriptions) {
            Set<String> items = subscriptions.get(token == null ? "" : token);
            if (items == null) {
                items = new HashSet<String>();
                subscriptions.put(token == null ? "" : token, items);
            }
            return items;
        }
    }

    /**
     * SUBSCRIBE_DESTINATION: every destination the device subscribed to (group 0, in the
     * catalogue's order) and the catalogue's groups of destinations to subscribe to, with how many
     * deals the subscriptions cover.
     */
    private Object subscribeDestination(AppApi.Call call) {
        Set<String> items = subscribed(call);
        List<Object> groups = new ArrayList<Object>();
        List<Object> mine = new ArrayList<Object>();
        for (JsonNode destination : catalogue.destinations()) {
            if (items.contains("1:" + destination.path("poiId").asInt())) {
                mine.add(destinationItem(call, destination, true));
            }
        }
        for (JsonNode group : catalogue.section("deals").path("subscribeGroups")) {
            List<Object> list = new ArrayList<Object>();
            for (JsonNode poiId : group.path("poiIds")) {
                list.add(destinationItem(call, catalogue.destination(poiId.asInt()),
                        items.contains("1:" + poiId.asInt())));
            }
            groups.add(group(group.path("catGroupId").asInt(), group.path("catGroupDesc").asText(), list));
        }
        groups.add(0, group(0, "Subscribed", mine));
        int count = 0;
        for (JsonNode deal : catalogue.section("deals").path("list")) {
            if (items.contains("1:" + catalogue.product(deal.path("productId").asInt()).path("poiId").asInt())) {
                count++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", groups);
        data.put("subscribedProductCount", count);
        return data;
    }

    private static Map<String, Object> destinationItem(AppApi.Call call, JsonNode destination, boolean on) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("catId", destination.path("poiId").asInt());
        item.put("catDesc", destination.path("destName").asText());
        item.put("picUrl", call.image("destination", destination.path("poiId").asInt(), 0, 0));
        item.put("isSubscribed", on);
        return item;
    }

    private static Map<String, Object> group(int id, String desc, List<Object> items) {
        Map<String, Object> group = new LinkedHashMap<String, Object>();
        group.put("catGroupId", id);
        group.put("catGroupDesc", desc);
        group.put("items", items);
        return group;
    }

    /**
     * SUBMIT_SUBSCRIBE / LAST_MINUTE_SUBSCRIBE: action 1 subscribes the device to an item
     * (itemType 1 a destination, 2 and up a product), any other action unsubscribes; itemId -1
     * with itemType 1 stands for every destination.
     */
    private Object subscribe(AppApi.Call call, String idKey) throws ApiException {
        int type = call.integer("itemType");
        int id = call.integer(idKey);
        List<Integer> ids = new ArrayList<Integer>();
        if (type == 1 && id == -1) {
            for (JsonNode group : catalogue.section("deals").path("subscribeGroups")) {
                for (JsonNode poiId : group.path("poiIds")) {
                    ids.add(poiId.asInt());
                }
            }
        } else if (type == 1 ? catalogue.destination(id) != null : catalogue.product(id) != null) {
            ids.add(id);
        } else {
            throw new ApiException(ApiException.FAILED, "Nothing to subscribe: " + type + "/" + id);
        }
        Set<String> items = subscribed(call);
        synchronized (subscriptions) {
            for (Integer each : ids) {
                if (call.integer("action") == 1) {
                    items.add(type + ":" + each);
                } else {
                    items.remove(type + ":" + each);
                }
            }
        }
        return null;
    }

    /**
     * PURCHASE_PRODUCT: the products the session's user has ordered (none without a login), as
     * items to subscribe to (itemType = productType + 1) with the device's subscription state.
     */
    private Object purchaseProducts(AppApi.Call call) {
        Set<String> items = subscribed(call);
        List<Object> list = new ArrayList<Object>();
        Set<Integer> seen = new HashSet<Integer>();
        if (call.session != null && call.session.user != null) {
            for (ServerState.Order order : state.orders(call.session.user)) {
                JsonNode product = catalogue.product(order.productId);
                if (product != null && seen.add(order.productId)) {
                    int type = product.path("productType").asInt() + 1;
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("itemId", order.productId);
                    item.put("itemType", type);
                    item.put("itemDesc", product.path("name").asText());
                    item.put("picUrl", call.image("product", order.productId, 0, 0));
                    item.put("isSubscribed", items.contains(type + ":" + order.productId));
                    list.add(item);
                }
            }
        }
        int limit = call.limit(PAGE);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", call.page(list, limit));
        data.put("pageCount", AppApi.pageCount(list.size(), limit));
        return data;
    }

    // ---- weekend trips ----

    /**
     * WEEKEND_PRODUCT_LIST: the trips of products leaving from the located city, with their
     * distance from the user (lat, lng); categoryType 2 keeps the near ones (within nearKm), 3 the
     * far ones; sortKey 2 by distance, 3 by price, else as listed.
     */
    private Object weekendList(AppApi.Call call) {
        final double lat = call.number("lat");
        final double lng = call.number("lng");
        String city = call.text("locatedCityCode");
        int category = call.integer("categoryType");
        final int sort = call.integer("sortKey");
        JsonNode section = catalogue.section("weekendTrips");
        int nearKm = section.path("nearKm").asInt();
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (JsonNode trip : section.path("list")) {
            JsonNode product = catalogue.product(trip.path("productId").asInt());
            if (city == null || !city.equals(product.path("startCity").asText())) {
                continue;
            }
            int km = (int) distanceKm(lat, lng, trip.path("lat").asDouble(), trip.path("lng").asDouble());
            if ((category == 2 && km > nearKm) || (category == 3 && km <= nearKm)) {
                continue;
            }
            int id = product.path("productId").asInt();
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("productId", id);
            item.put("productType", product.path("productType").asInt());
            item.put("productName", product.path("name").asText());
            item.put("imageUrl", call.image("product", id, call.integer("width"), call.integer("height")));
            item.put("price", AppApi.salePrice(product));
            item.put("originalPrice", product.path("adultPrice").asInt());
            item.put("distance", km);
            item.put("distanceDesc", km + " km");
            item.put("scenicAddress", trip.path("address").asText());
            item.put("scenicOpenTime", trip.path("openTime").asText());
            List<ServerState.Review> reviews = state.reviews(id, null);
            item.put("remarkCount", reviews.size());
            item.put("satisfaction", BrowseApi.satisfaction(reviews));
            found.add(item);
        }
        if (sort == 2 || sort == 3) {
            Collections.sort(found, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    String key = sort == 2 ? "distance" : "price";
                    return (Integer) a.get(key) - (Integer) b.get(key);
                }
            });
        }
        int limit = call.limit(PAGE);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", call.page(found, limit));
        data.put("pageCount", AppApi.pageCount(found.size(), limit));
        String[] categories = {"All", "Near", "Far"};
        String[] sorts = {"Default", "Distance", "Price"};
        List<Object> categoryTypes = new ArrayList<Object>();
        List<Object> sortTypes = new ArrayList<Object>();
        for (int i = 0; i < 3; i++) {
            Map<String, Object> type = new LinkedHashMap<String, Object>();
            type.put("categoryType", i + 1);
            type.put("categoryTypeName", categories[i]);
            type.put("selected", i + 1 == Math.max(1, category));
            categoryTypes.add(type);
            Map<String, Object> order = new LinkedHashMap<String, Object>();
            order.put("sortType", i + 1);
            order.put("typeName", sorts[i]);
            order.put("selected", i + 1 == Math.max(1, sort));
            sortTypes.add(order);
        }
        data.put("categoryTypes", categoryTypes);
        data.put("sortTypes", sortTypes);
        return data;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- daily pick ----

    /** The picks by date, oldest first; a pick's date is today plus its day. */
    private List<JsonNode> picks() {
        List<JsonNode> picks = new ArrayList<JsonNode>();
        for (JsonNode pick : catalogue.section("dailyPicks")) {
            picks.add(pick);
        }
        Collections.sort(picks, new Comparator<JsonNode>() {
            @Override
            public int compare(JsonNode a, JsonNode b) {
                return a.path("day").asInt() - b.path("day").asInt();
            }
        });
        return picks;
    }

    /** The index of the pick of oneDate (none given: today's). */
    private int pickIndex(AppApi.Call call) throws ApiException {
        String date = call.text("oneDate");
        List<JsonNode> picks = picks();
        for (int i = 0; i < picks.size(); i++) {
            if (AppApi.dayFromToday(picks.get(i).path("day").asInt()).equals(date == null ? AppApi.dayFromToday(0) : date)) {
                return i;
            }
        }
        throw new ApiException(ApiException.FAILED, "No pick on " + date);
    }

    private Set<String> likers(String date) {
        synchronized (likes) {
            Set<String> tokens = likes.get(date);
            if (tokens == null) {
                tokens = new HashSet<String>();
                likes.put(date, tokens);
            }
            return tokens;
        }
    }

    /** ONE_DETAIL: the pick of a date with its product, likes and the neighbouring days. */
    private Object oneDetail(AppApi.Call call) throws ApiException {
        List<JsonNode> picks = picks();
        int index = pickIndex(call);
        JsonNode pick = picks.get(index);
        String date = AppApi.dayFromToday(pick.path("day").asInt());
        JsonNode product = catalogue.product(pick.path("productId").asInt());
        int id = product.path("productId").asInt();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("id", index + 1);
        data.put("period", index + 1);
        data.put("date", date);
        data.put("name", pick.path("name").asText());
        data.put("explain", pick.path("explain").asText());
        data.put("quotation", pick.path("quotation").asText());
        data.put("recommender", pick.path("recommender").asText());
        data.put("keyword", pick.path("keyword").asText());
        data.put("tips", pick.path("tips").asText());
        data.put("recommendReason", pick.path("recommendReason").asText());
        data.put("preferential", pick.path("preferential").asText());
        List<Object> images = new ArrayList<Object>();
        Map<String, Object> image = new LinkedHashMap<String, Object>();
        image.put("bimage", call.image("pick", index + 1, call.integer("width"), call.integer("height")));
        image.put("simage", call.image("pick", index + 1, 0, 0));
        images.add(image);
        data.put("images", images);
        List<Object> features = new ArrayList<Object>();
        for (JsonNode highlight : product.path("highlights")) {
            Map<String, Object> feature = new LinkedHashMap<String, Object>();
            feature.put("type", "text");
            feature.put("content", highlight.asText());
            features.add(feature);
        }
        data.put("featureList", features);
        data.put("productId", id);
        data.put("productType", product.path("productType").asInt());
        data.put("productName", product.path("name").asText());
        data.put("departureCity", catalogue.startCityName(product));
        data.put("departureCityId", product.path("startCity").asText());
        List<String> departures = catalogue.departureDates(product);
        data.put("departureDate", departures.isEmpty() ? "" : departures.get(0));
        data.put("canShare", 1);
        Set<String> tokens = likers(date);
        data.put("likeCount", tokens.size());
        data.put("isLiked", tokens.contains(String.valueOf(call.text("token"))) ? 1 : 0);
        if (index > 0) {
            data.put("previousDate", AppApi.dayFromToday(picks.get(index - 1).path("day").asInt()));
            data.put("previousName", picks.get(index - 1).path("name").asText());
        }
        if (index + 1 < picks.size() && picks.get(index + 1).path("day").asInt() <= 0) {
            data.put("nextDate", AppApi.dayFromToday(picks.get(index + 1).path("day").asInt()));
            data.put("nextName", picks.get(index + 1).path("name").asText());
        }
        return data;
    }

    /**
     * ONE_LIKE_STATE (change false) / ONE_LIKE (change true, action 1 like, 0 unlike): the device's
     * like of the pick of oneDate and the number of likes.
     */
    private Object likeState(AppApi.Call call, boolean change) throws ApiException {
        String date = AppApi.dayFromToday(picks().get(pickIndex(call)).path("day").asInt());
        String token = String.valueOf(call.text("token"));
        Set<String> tokens = likers(date);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        synchronized (likes) {
            if (change && call.integer("action") == 1) {
                tokens.add(token);
            } else if (change) {
                tokens.remove(token);
            }
            data.put("isLiked", tokens.contains(token) ? 1 : 0);
            data.put("likedNum", tokens.size());
        }
        return data;
    }

    // ---- branch offices ----

    /** SUB_BRANCH: the branch office of every city that has one, with a map picture. */
    private Object branches(AppApi.Call call) {
        List<Object> list = new ArrayList<Object>();
        for (JsonNode branch : catalogue.section("branches")) {
            String code = branch.path("cityCode").asText();
            JsonNode city = catalogue.city(code);
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("cityCode", code);
            item.put("cityName", city == null ? code : city.path("cityName").asText());
            item.put("subbranchName", branch.path("subbranchName").asText());
            item.put("address", branch.path("address").asText());
            item.put("businessTime", branch.path("businessTime").asText());
            item.put("mapImageUrl", call.image("map", code, call.integer("width"), call.integer("height") / 3));
            List<String> phones = new ArrayList<String>();
            for (JsonNode phone : branch.path("telephones")) {
                phones.add(phone.asText());
            }
            item.put("telephones", phones);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("subbranchList", list);
        return data;
    }
}
