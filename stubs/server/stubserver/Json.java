/*
 * Stand-in for the app's backend servers (part of stubserver): JSON helpers shared by the
 * endpoints. Seed and state objects keep their bookkeeping under keys that start with "_"; those
 * never reach the app. Lists are cut into pages here, distances are computed here, and version
 * strings are compared here.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Json {

    /** Page size of every list when the request names none (the app's Constants PAGE_SIZE). */
    static final int PAGE_SIZE = 10;

    private Json() {
    }

    /**
     * A deep copy without the "_" keys, at every depth.
     */
    static JsonElement publicView(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return element;
        }
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                out.add(publicView(item));
            }
            return out;
        }
        if (element.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getKey().startsWith("_")) {
                    out.add(entry.getKey(), publicView(entry.getValue()));
                }
            }
            return out;
        }
        return element.deepCopy();
    }

    static JsonObject publicObject(JsonObject object) {
        return (JsonObject) publicView(object);
    }

    /**
     * Items of page (1-based) with limit per page; a page past the end is empty.
     */
    static JsonArray page(List<JsonObject> items, int page, int limit) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * limit;
        for (int i = from; i < items.size() && i < from + limit; i++) {
            out.add(publicView(items.get(i)));
        }
        return out;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    static String str(JsonObject object, String key, String def) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? def : value.getAsString();
    }

    static int integer(JsonObject object, String key, int def) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return def;
        }
        try {
            return value.getAsInt();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double dbl(JsonObject object, String key, double def) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return def;
        }
        try {
            return value.getAsDouble();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    static List<Integer> ints(JsonObject object, String key) {
        List<Integer> list = new ArrayList<>();
        JsonElement value = object.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                list.add(item.getAsInt());
            }
        }
        return list;
    }

    static List<String> strings(JsonObject object, String key) {
        List<String> list = new ArrayList<>();
        JsonElement value = object.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    static JsonArray array(List<? extends Object> values) {
        JsonArray out = new JsonArray();
        for (Object value : values) {
            if (value instanceof JsonElement) {
                out.add((JsonElement) value);
            } else if (value instanceof Number) {
                out.add(new JsonPrimitive((Number) value));
            } else {
                out.add(new JsonPrimitive(String.valueOf(value)));
            }
        }
        return out;
    }

    /**
     * Metres between two points on the earth (haversine). A point at 0,0 means "no location",
     * and then the distance is 0.
     */
    static int distance(double lat1, double lon1, double lat2, double lon2) {
        if ((lat1 == 0 && lon1 == 0) || (lat2 == 0 && lon2 == 0)) {
            return 0;
        }
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return (int) Math.round(2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /**
     * Compares dotted version strings number by number ("5.2.10" is newer than "5.2.9"); a part
     * that is not a number counts as 0.
     */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? number(pa[i]) : 0;
            int y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether the range "min-max" (either side may be a single number) overlaps [lo, hi].
     */
    static boolean overlaps(String range, double lo, double hi) {
        double[] r = range(range);
        return r != null && r[0] <= hi && r[1] >= lo;
    }

    /**
     * "4500-6000" gives {4500, 6000}; "22" gives {22, 22}; anything else gives null.
     */
    static double[] range(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("-");
        try {
            double lo = Double.parseDouble(parts[0].trim());
            double hi = parts.length > 1 && !parts[1].trim().isEmpty() ? Double.parseDouble(parts[1].trim()) : lo;
            return new double[]{lo, hi};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
