/*
 * Stand-in backend: the in-memory store, seeded from the JSON files in stubs/server/data (each an
 * object of table name -> rows; tables named in several files are joined).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Store {
    private static final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    /** Drops every change and reloads the seed data. */
    public static synchronized void reset() {
        tables.clear();
        File[] files = new File(System.getProperty("stubserver.data", "stubs/server/data")).listFiles();
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (!f.getName().endsWith(".json")) continue;
            try {
                Map<String, List<LinkedHashMap<String, Object>>> seed = new Gson().fromJson(
                        new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
                seed.forEach((t, rows) -> rows(t).addAll(rows));
            } catch (IOException e) {
                throw new IllegalStateException(f + ": " + e);
            }
        }
    }

    public static synchronized List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** One more than the largest number under idKey in the table. */
    public static synchronized int nextId(String table, String idKey) {
        int max = 0;
        for (Map<String, Object> row : rows(table)) max = Math.max(max, num(row.get(idKey)));
        return max + 1;
    }

    public static synchronized Map<String, Object> find(String table, String key, Object value) {
        List<Map<String, Object>> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The rows whose value under key equals value (numbers compare by their int value). */
    public static synchronized List<Map<String, Object>> where(String table, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) {
            if (same(row.get(key), value)) found.add(row);
        }
        return found;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number || b instanceof Number) {
            try {
                return Double.parseDouble(String.valueOf(a)) == Double.parseDouble(String.valueOf(b));
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return Objects.equals(a, b);
    }

    /** A stored value as int (Gson reads numbers as Double; form values arrive as strings). */
    public static int num(Object v) {
        try {
            return v == null ? 0 : (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
