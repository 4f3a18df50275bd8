/*
 * Stand-in for the app's backend servers (part of stubserver): the data, in memory, seeded from
 * /stubserver/seed.json at start. Seed strings may hold "{today}" or "{today+N}" (N days on,
 * yyyy-MM-dd), and an object with "_start_in_s": S gets start_time = start of the server + S
 * seconds (and "_end_in_s": S an end_time), so dates stay current whenever the server runs. Besides the seed it keeps the tokens it
 * issued, the SMS codes it "sent" (printed to stdout), the files uploaded and the records of what
 * the app reported (app-open logs, advert clicks, notice statistics). Every endpoint runs under this object's lock.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class State {

    /** How long an SMS code stays valid. */
    static final long CODE_TTL_MS = 5 * 60 * 1000;

    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\}");

    private final JsonObject seed;
    private final long startSeconds = System.currentTimeMillis() / 1000;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final List<String[]> smsLog = new ArrayList<>();
    private final Map<String, JsonArray> records = new LinkedHashMap<>();
    private final List<UploadRecord> uploads = new ArrayList<>();

    /** A file the app uploaded, as stored: its id, uploader, part and file names, bytes and form fields. */
    public static final class UploadRecord {
        public final int id;
        public final Integer uid;
        public final String name;
        public final String fileName;
        public final byte[] bytes;
        public final JsonObject fields;

        UploadRecord(int id, Integer uid, String name, String fileName, byte[] bytes, JsonObject fields) {
            this.id = id;
            this.uid = uid;
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
            this.fields = fields;
        }

        /** Where the stored file is served: /uploads/<id>.<extension of the file name>. */
        public String path() {
            int dot = fileName.lastIndexOf('.');
            return "/uploads/" + id + (dot < 0 ? "" : fileName.substring(dot));
        }
    }

    State(JsonObject seed) {
        this.seed = (JsonObject) resolve(seed);
    }

    static State fromResource() {
        InputStream in = State.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("/stubserver/seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new State(new JsonParser().parse(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement resolve(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                out.add(resolve(item));
            }
            return out;
        }
        if (element.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), resolve(entry.getValue()));
            }
            if (out.has("_start_in_s")) {
                out.addProperty("start_time", startSeconds + out.get("_start_in_s").getAsLong());
            }
            if (out.has("_end_in_s")) {
                out.addProperty("end_time", startSeconds + out.get("_end_in_s").getAsLong());
            }
            return out;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = TODAY.matcher(element.getAsString());
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                int days = m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""));
                m.appendReplacement(sb, LocalDate.now().plusDays(days).toString());
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return element.deepCopy();
    }

    // ---- seed parts ----

    JsonObject object(String name) {
        JsonElement value = seed.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    JsonArray list(String name) {
        JsonElement value = seed.get(name);
        if (value == null || !value.isJsonArray()) {
            value = new JsonArray();
            seed.add(name, value);
        }
        return value.getAsJsonArray();
    }

    List<JsonObject> objects(String name) {
        return Json.objects(list(name));
    }

    /** The objects of the list whose "_uid" is uid. */
    List<JsonObject> ofUser(String name, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : objects(name)) {
            if (Json.integer(item, "_uid", -1) == uid) {
                out.add(item);
            }
        }
        return out;
    }

    JsonObject byId(String name, int id) {
        for (JsonObject item : objects(name)) {
            if (Json.integer(item, "id", -1) == id) {
                return item;
            }
        }
        return null;
    }

    int nextId(String name) {
        int max = 0;
        for (JsonObject item : objects(name)) {
            max = Math.max(max, Json.integer(item, "id", 0));
        }
        return max + 1;
    }

    // ---- users and tokens ----

    JsonObject userById(int id) {
        return byId("users", id);
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject user : objects("users")) {
            if (mobile.equals(Json.str(user, "mobile", ""))) {
                return user;
            }
        }
        return null;
    }

    String issueToken(int uid) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        tokens.put(sb.toString(), uid);
        return sb.toString();
    }

    Integer uidForToken(String token) {
        return tokens.get(token);
    }

    /** Ends every session of the user (a deleted account). */
    void revokeTokens(int uid) {
        tokens.values().removeIf(id -> id == uid);
    }

    // ---- SMS codes ----

    /** Makes a 4-digit code for mobile and type, keeps it, prints it and returns it. */
    String sendCode(String mobile, String type) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS)});
        smsLog.add(new String[]{mobile, type, code});
        System.out.println("[stub-server] SMS to " + mobile + " (" + type + "): " + code);
        return code;
    }

    /** Whether code is the live code for mobile and type; a matching code is used up. */
    boolean useCode(String mobile, String type, String code) {
        String[] sent = codes.get(mobile + "|" + type);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis() || !sent[0].equals(code)) {
            return false;
        }
        codes.remove(mobile + "|" + type);
        return true;
    }

    String lastCode(String mobile) {
        for (int i = smsLog.size() - 1; i >= 0; i--) {
            if (smsLog.get(i)[0].equals(mobile)) {
                return smsLog.get(i)[2];
            }
        }
        return null;
    }

    // ---- uploaded files ----

    UploadRecord store(Integer uid, Call.Upload file, JsonObject fields) {
        UploadRecord record = new UploadRecord(uploads.size() + 1, uid, file.name, file.fileName, file.bytes, fields.deepCopy());
        uploads.add(record);
        return record;
    }

    List<UploadRecord> uploads() {
        return uploads;
    }

    UploadRecord upload(String path) {
        for (UploadRecord record : uploads) {
            if (record.path().equals(path)) {
                return record;
            }
        }
        return null;
    }

    // ---- records of what the app reported ----

    void record(String name, JsonObject entry) {
        entry.addProperty("time", System.currentTimeMillis() / 1000);
        records.computeIfAbsent(name, k -> new JsonArray()).add(entry);
    }

    JsonArray records(String name) {
        JsonArray list = records.get(name);
        return list == null ? new JsonArray() : list.deepCopy();
    }
}
