/* Stand-in backend: one request's form fields and uploaded files. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request: its form fields and uploaded files. */
public class Req {
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    public String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    public int num(String key, int def) {
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int memId() {
        return num("mem_id", 0);
    }

    public byte[] file(String key) {
        return files.get(key);
    }
}
