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

    // browsing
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
    // product detail, like
    /** A product with its shop, specs, same-price products, buyers and newest reviews; records the member's visit. */
    public static Res productDetail(Req r) {
        Map<String, Object> p = Store.find("products", "p_id", r.num("p_id", 0));
        if (p == null) return Res.flag(0);
        Map<String, Object> map = new LinkedHashMap<>(p);
        Map<String, Object> shop = Store.find("shops", "shop_id", p.get("shop_id"));
        map.put("shop_name", shop == null ? "" : shop.get("shop_name"));
        map.put("shop_logo", shop == null ? "" : shop.get("shop_logo"));
        map.put("scount", Store.where("products", "shop_id", p.get("shop_id")).size());
        boolean liked = false;
        for (Map<String, Object> f : Store.where("product_focus", "mem_id", r.memId())) liked |= Store.same(f.get("p_id"), p.get("p_id"));
        map.put("isFocus", liked ? 1 : 0);
        List<Map<String, Object>> same = new ArrayList<>();
        for (Map<String, Object> o : Store.where("products", "min_price", p.get("min_price"))) if (o != p) same.add(o);
        List<Map<String, Object>> buyers = new ArrayList<>();
        for (Map<String, Object> g : Store.where("order_goods", "p_code", p.get("p_code"))) {
            Map<String, Object> o = Store.find("orders", "o_id", g.get("o_id"));
            Map<String, Object> m = o == null ? null : Store.find("members", "mem_id", o.get("mem_id"));
            Map<String, Object> b = m == null ? null : Res.map("mem_nickname", m.get("mem_nickname"), "mem_icon", m.get("mem_head"));
            if (b != null && !buyers.contains(b)) buyers.add(b);
        }
        List<Map<String, Object>> eva = reviews("p_code", p.get("p_code"));
        if (r.memId() > 0) {
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            Store.rows("history").removeIf(h -> Store.same(h.get("mem_id"), r.memId())
                    && Store.same(h.get("p_id"), p.get("p_id")) && today.equals(h.get("h_date")));
            Store.rows("history").add(Res.map("mem_id", r.memId(), "p_id", Store.num(p.get("p_id")), "h_date", today));
        }
        return Res.ok(Res.map("map", map, "specList", Store.where("specs", "p_id", p.get("p_id")), "sameList", same,
                "buyList", buyers, "evaList", eva.subList(0, Math.min(3, eva.size()))));
    }

    /** Likes the product for the member, or unlikes it when liked already (table product_focus). */
    public static Res focusProduct(Req r) {
        if (Store.find("members", "mem_id", r.memId()) == null || Store.find("products", "p_id", r.num("p_id", 0)) == null) {
            return Res.flag(0);
        }
        List<Map<String, Object>> rows = Store.rows("product_focus");
        if (!rows.removeIf(f -> Store.same(f.get("mem_id"), r.memId()) && Store.same(f.get("p_id"), r.num("p_id", 0)))) {
            rows.add(Res.map("mem_id", r.memId(), "p_id", r.num("p_id", 0)));
        }
        return Res.ok(Res.map());
    }
}
