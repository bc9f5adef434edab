/* Stand-in backend: an answer as the app's HttpResult reads it, {"flag":N,"data":{...}}. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Res {
    final int flag;
    final Object data;

    private Res(int flag, Object data) {
        this.flag = flag;
        this.data = data;
    }

    public static Res ok(Object data) {
        return new Res(1, data);
    }

    public static Res flag(int flag) {
        return new Res(flag, new LinkedHashMap<>());
    }

    public static Res flag(int flag, Object data) {
        return new Res(flag, data);
    }

    /** Builds a map from key, value pairs. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of rows as {"list": [...]}, or flag 0 when the page holds none. */
    public static Res page(List<?> rows, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        if (from >= rows.size()) return flag(0);
        return ok(map("list", rows.subList(from, Math.min(from + size, rows.size()))));
    }
}
