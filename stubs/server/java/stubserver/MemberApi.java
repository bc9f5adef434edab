/* Stand-in backend: api/memberApi.php. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemberApi {
    // ---- login, member center, liked products (loop L2) ----

    /** Signs a member in by mem_phone and mem_password: {"map": member without the password}, or flag 0. */
    public static Res login(Req r) {
        Map<String, Object> m = Store.find("members", "mem_phone", r.str("mem_phone"));
        if (m == null || !String.valueOf(m.get("mem_password")).equals(r.str("mem_password"))) return Res.flag(0);
        Map<String, Object> member = new LinkedHashMap<>(m);
        member.remove("mem_password");
        return Res.ok(Res.map("map", member));
    }

    /** The member with its extras (member_extras) and counts, and the best-selling products (hotList). */
    public static Res memberCenter(Req r) {
        Map<String, Object> m = Store.find("members", "mem_id", r.memId());
        if (m == null) return Res.flag(0);
        Map<String, Object> map = new LinkedHashMap<>(m);
        map.remove("mem_password");
        Map<String, Object> extras = Store.find("member_extras", "mem_id", r.memId());
        if (extras != null) map.putAll(extras);
        map.put("pcount", Store.where("product_focus", "mem_id", r.memId()).size());
        map.put("scount", Store.where("shop_focus", "mem_id", r.memId()).size());
        map.put("hcount", Store.where("history", "mem_id", r.memId()).size());
        List<Map<String, Object>> hot = new ArrayList<>(Store.rows("products"));
        hot.sort((a, b) -> Store.num(b.get("sale")) - Store.num(a.get("sale")));
        return Res.ok(Res.map("map", map, "hotList", hot.subList(0, Math.min(6, hot.size()))));
    }

    /** The products the member liked (product_focus rows, with the product's fields), 10 a page. */
    public static Res getProductFocusList(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : Store.where("product_focus", "mem_id", r.memId())) {
            Map<String, Object> row = new LinkedHashMap<>(f);
            Map<String, Object> p = Store.find("products", "p_id", f.get("p_id"));
            if (p != null) row.putAll(p);
            rows.add(row);
        }
        return Res.page(rows, r.num("page", 1), 10);
    }
    // ---- end loop L2 ----
}
