/* Stand-in backend: api/homeApi.php. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {
    /** The home page: ads, categories, the six best sellers, shops and all goods with their shop's name. */
    public static Res home(Req r) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> p : Store.rows("products")) {
            Map<String, Object> g = new LinkedHashMap<>(p);
            Map<String, Object> shop = Store.find("shops", "shop_id", Store.num(p.get("shop_id")));
            g.put("shop_name", shop == null ? "" : shop.get("shop_name"));
            goods.add(g);
        }
        List<Map<String, Object>> hot = new ArrayList<>(goods);
        hot.sort((a, b) -> Store.num(b.get("sale")) - Store.num(a.get("sale")));
        return Res.ok(Res.map("adList", Store.rows("ads"), "typeList", Store.rows("types"),
                "hotList", hot.subList(0, Math.min(6, hot.size())), "shopList", Store.rows("shops"),
                "goodList", goods));
    }
}
