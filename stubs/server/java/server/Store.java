// Part of the back end stand-in (see BackEnd): what the app sends, kept in memory, and the seed file's
// records of what only other parties would create.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {
    /** Organisations by id: the fields the app sends and reads back (userName, password, nickName, ...). */
    public final Map<String, Map<String, Object>> orgs = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Uploaded files by the path they are served back under. */
    public final Map<String, BackEnd.Upload> files = new ConcurrentHashMap<>();
    /** Named collections of records (courses, teachers, groups, ...), each started from the seed file's entry of that name. */
    public final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final BackEnd backEnd;
    private final JsonObject seed;
    private final Random random = new Random();

    Store(BackEnd backEnd, JsonObject seed) {
        this.backEnd = backEnd;
        this.seed = seed;
    }

    /** The seed file's records under one name, as mutable maps. */
    public List<Map<String, Object>> seed(String name) {
        JsonElement element = seed.get(name);
        if (element == null) return new ArrayList<>();
        return BackEnd.GSON.fromJson(element, new TypeToken<List<LinkedHashMap<String, Object>>>() {
        }.getType());
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>(seed(n)));
    }

    /** The first record of a table whose field equals the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> record : table(table)) {
            if (String.valueOf(record.get(field)).equals(String.valueOf(value))) return record;
        }
        return null;
    }

    /** The records of a table whose field equals the value (compared as text); none for a null value. */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : table(table)) {
            if (value != null && String.valueOf(record.get(field)).equals(String.valueOf(value))) found.add(record);
        }
        return found;
    }

    public Map<String, Object> orgByUserName(String userName) {
        for (Map<String, Object> org : orgs.values()) {
            if (userName.equals(org.get("userName"))) return org;
        }
        return null;
    }

    public String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("[back end] SMS code for " + phone + ": " + code);
        return code;
    }

    public boolean codeMatches(String phone, String code) {
        return code != null && phone != null && code.equals(smsCodes.get(phone));
    }

    /** Keeps an upload and returns the path (under /skl) it is served back from. */
    public String keepFile(BackEnd.Upload upload) {
        String path = "/upload/" + backEnd.newId() + "_" + upload.fileName;
        files.put(path, upload);
        return path;
    }
}
