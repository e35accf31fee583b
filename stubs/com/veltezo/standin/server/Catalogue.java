/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The read-only catalogue (app release, partners, cities, destinations, themes, products and
 * their departure dates) loaded from catalogue.json. The file is looked up as the system property
 * "standin.catalogue", then as a class-path resource next to this class, then under stubs/ of the
 * working directory.
 */
public final class Catalogue {

    static final String FILE_NAME = "catalogue.json";

    private final JsonNode root;

    private Catalogue(JsonNode root) {
        this.root = root;
    }

    public static Catalogue load() throws IOException {
        InputStream in = null;
        String path = System.getProperty("standin.catalogue");
        if (path != null) {
            in = new FileInputStream(path);
        }
        if (in == null) {
            in = Catalogue.class.getResourceAsStream(FILE_NAME);
        }
        if (in == null) {
            File file = new File("stubs/com/veltezo/standin/server/" + FILE_NAME);
            if (!file.isFile()) {
                throw new IOException("catalogue not found: " + file.getAbsolutePath());
            }
            in = new FileInputStream(file);
        }
        try {
            return new Catalogue(new ObjectMapper().readTree(in));
        } finally {
            in.close();
        }
    }

    public JsonNode app() {
        return root.path("app");
    }

    /** The partner entry, else the one with partnerId 0. */
    public JsonNode partner(int partnerId) {
        JsonNode fallback = null;
        for (JsonNode partner : root.path("partners")) {
            int id = partner.path("partnerId").asInt();
            if (id == partnerId) {
                return partner;
            }
            if (id == 0) {
                fallback = partner;
            }
        }
        return fallback;
    }

    public JsonNode city(String cityCode) {
        for (JsonNode city : root.path("cities")) {
            if (city.path("cityCode").asText().equals(cityCode)) {
                return city;
            }
        }
        return null;
    }

    /** The served city nearest to the point (plain squared degrees, enough at city scale). */
    public JsonNode nearestCity(double lat, double lng) {
        JsonNode best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonNode city : root.path("cities")) {
            double dLat = city.path("lat").asDouble() - lat;
            double dLng = (city.path("lng").asDouble() - lng) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return best;
    }

    public List<JsonNode> destinations() {
        return list(root.path("destinations"));
    }

    public JsonNode destination(int poiId) {
        for (JsonNode destination : root.path("destinations")) {
            if (destination.path("poiId").asInt() == poiId) {
                return destination;
            }
        }
        return null;
    }

    /** The name of the product's destination, "" when the catalogue has none. */
    public String destinationName(JsonNode product) {
        JsonNode destination = destination(product.path("poiId").asInt());
        return destination == null ? "" : destination.path("destName").asText();
    }

    /** The name of the city the product leaves from, "" when the catalogue has none. */
    public String startCityName(JsonNode product) {
        JsonNode city = city(product.path("startCity").asText());
        return city == null ? "" : city.path("cityName").asText();
    }

    public List<JsonNode> themes() {
        return list(root.path("themes"));
    }

    public List<JsonNode> products() {
        return list(root.path("products"));
    }

    /** Tours of past departures whose chat groups have ended, with what their guide wrote. */
    public List<JsonNode> pastTours() {
        return list(root.path("pastTours"));
    }

    public JsonNode product(int productId) {
        for (JsonNode product : root.path("products")) {
            if (product.path("productId").asInt() == productId) {
                return product;
            }
        }
        return null;
    }

    public List<JsonNode> teleTraffic() {
        return list(root.path("teleTraffic"));
    }

    public JsonNode teleTraffic(int activityId) {
        for (JsonNode activity : root.path("teleTraffic")) {
            if (activity.path("activityId").asInt() == activityId) {
                return activity;
            }
        }
        return null;
    }

    /** How a product's sale sessions follow each other (see H5Pages): intervalHours, count. */
    public JsonNode saleSessions() {
        return root.path("saleSessions");
    }

    /** The travel agency that runs the catalogue's products. */
    public JsonNode agency() {
        return root.path("agency");
    }

    /** A top-level section of the file by its key (a list's entries iterate; missing node when absent). */
    public JsonNode section(String key) {
        return root.path(key);
    }

    public List<String> hotKeywords() {
        List<String> keywords = new ArrayList<String>();
        for (JsonNode keyword : root.path("hotKeywords")) {
            keywords.add(keyword.asText());
        }
        return keywords;
    }

    /** Departure dates (yyyy-MM-dd) of a product, computed from today by its schedule. */
    public List<String> departureDates(JsonNode product) {
        JsonNode schedule = product.path("schedule");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, schedule.path("firstDay").asInt());
        List<String> dates = new ArrayList<String>();
        int count = schedule.path("count").asInt();
        int interval = Math.max(1, schedule.path("intervalDays").asInt());
        for (int i = 0; i < count; i++) {
            dates.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_YEAR, interval);
        }
        return dates;
    }

    /** The lowest adult price in the catalogue. */
    public int lowestPrice() {
        int lowest = Integer.MAX_VALUE;
        for (JsonNode product : root.path("products")) {
            lowest = Math.min(lowest, product.path("adultPrice").asInt() - product.path("cutPrice").asInt());
        }
        return lowest == Integer.MAX_VALUE ? 0 : lowest;
    }

    private static List<JsonNode> list(JsonNode array) {
        List<JsonNode> result = new ArrayList<JsonNode>();
        Iterator<JsonNode> elements = array.getElements();
        while (elements.hasNext()) {
            result.add(elements.next());
        }
        return result;
    }
}
