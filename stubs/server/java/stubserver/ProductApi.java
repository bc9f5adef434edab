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

    // w6a: browsing
    /**
     * Products of a category (ft_id, or ft_parent for a top category; 0 = any) whose names hold
     * keyword, sorted by type (0 default by p_id, 1 newest first, 2 best selling, 3 cheapest), 10 a page.
     */
    public static Res productList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : Store.rows("products")) {
            if ((r.num("ft_id", 0) == 0 || Store.num(p.get("ft_id")) == r.num("ft_id", 0))
                    && (r.num("ft_parent", 0) == 0 || Store.num(p.get("ft_parent")) == r.num("ft_parent", 0))
                    && String.valueOf(p.get("p_name")).contains(r.str("keyword"))) list.add(p);
        }
        java.util.Comparator<Map<String, Object>> byId = java.util.Comparator.comparingInt(p -> Store.num(p.get("p_id")));
        switch (r.num("type", 0)) {
            case 1: list.sort(byId.reversed()); break;
            case 2: list.sort(java.util.Comparator.comparingInt((Map<String, Object> p) -> -Store.num(p.get("sale")))); break;
            case 3: list.sort(java.util.Comparator.comparingDouble(p -> Double.parseDouble(String.valueOf(p.get("min_price"))))); break;
            default: list.sort(byId);
        }
        return Res.page(list, r.num("page", 1), 10);
    }
}
