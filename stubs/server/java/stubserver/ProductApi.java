/* Stand-in backend: api/productApi.php. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductApi {
    // reviews
    /** A product's reviews (by p_code), newest first, 10 a page. */
    public static Res productAppriaseList(Req r) {
        return Res.page(reviews("p_code", r.str("p_code")), r.num("page", 1), 10);
    }

    /** Rows of "reviews" with key = value, newest first, each with its writer's mem_icon and mem_nickname. */
    static List<Map<String, Object>> reviews(String key, Object value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : Store.where("reviews", key, value)) {
            Map<String, Object> m = new LinkedHashMap<>(row);
            Map<String, Object> member = Store.find("members", "mem_id", row.get("mem_id"));
            m.put("mem_icon", member == null ? "" : member.get("mem_head"));
            m.put("mem_nickname", member == null ? "" : member.get("mem_nickname"));
            list.add(0, m);
        }
        return list;
    }
}
