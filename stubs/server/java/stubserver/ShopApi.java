/* Stand-in backend: api/shopApi.php. */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopApi {
    /** The names of the shop types, as a list of strings in st_id order (the app sends position + 1). */
    public static Res shopTypeList(Req r) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> t : Store.rows("shop_types")) names.add(t.get("st_name"));
        return names.isEmpty() ? Res.flag(0) : Res.ok(Res.map("list", names));
    }
    // shop page, follow a shop

    /**
     * The shop ({"map": shop with ifFocus 1 when mem_id follows it}), its goods (list) and its three
     * best sellers (hotList, left out when it has no goods), or flag 0 for an unknown shop.
     */
    public static Res shopDetail(Req r) {
        Map<String, Object> shop = Store.find("shops", "shop_id", r.num("shop_id", 0));
        if (shop == null) return Res.flag(0);
        Map<String, Object> map = new java.util.LinkedHashMap<>(shop);
        map.put("ifFocus", focus(r) == null ? 0 : 1);
        List<Map<String, Object>> goods = Store.where("products", "shop_id", shop.get("shop_id"));
        List<Map<String, Object>> hot = new ArrayList<>(goods);
        hot.sort((a, b) -> Store.num(b.get("sale")) - Store.num(a.get("sale")));
        Map<String, Object> data = Res.map("map", map, "list", goods);
        if (!hot.isEmpty()) data.put("hotList", hot.subList(0, Math.min(3, hot.size())));
        return Res.ok(data);
    }

    /** Follows the shop for the member, or unfollows it when followed; the shop's fans count follows. */
    public static Res focusShop(Req r) {
        Map<String, Object> shop = Store.find("shops", "shop_id", r.num("shop_id", 0));
        if (shop == null || Store.find("members", "mem_id", r.memId()) == null) return Res.flag(0);
        Map<String, Object> f = focus(r);
        if (f == null) Store.rows("shop_focus").add(Res.map("mem_id", r.memId(), "shop_id", shop.get("shop_id")));
        else Store.rows("shop_focus").remove(f);
        shop.put("fans", String.valueOf(Store.num(shop.get("fans")) + (f == null ? 1 : -1)));
        return Res.ok(Res.map());
    }

    /** The member's shop_focus row for the shop, or null. */
    static Map<String, Object> focus(Req r) {
        for (Map<String, Object> f : Store.where("shop_focus", "mem_id", r.memId())) {
            if (Store.num(f.get("shop_id")) == r.num("shop_id", 0)) return f;
        }
        return null;
    }
}
