/* Stand-in backend: api/cartApi.php (table "carts", one row per member and spec). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartApi {

    // cart list, quantity, delete

    /** The member's cart rows, each shop's rows together (shops in order of first row), and the best sellers (hotList). */
    public static Res cartList(Req r) {
        List<Map<String, Object>> mine = Store.where("carts", "mem_id", r.memId());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : mine) {
            if (!list.contains(c)) for (Map<String, Object> same : mine) if (Store.same(same.get("shop_id"), c.get("shop_id"))) list.add(same);
        }
        List<Map<String, Object>> hot = new ArrayList<>(Store.rows("products"));
        hot.sort((a, b) -> Store.num(b.get("sale")) - Store.num(a.get("sale")));
        return Res.flag(list.isEmpty() ? 0 : 1, Res.map("list", list, "hotList", hot.subList(0, Math.min(6, hot.size()))));
    }

    /** A new quantity for one of the member's rows: at least 1 and within the spec's stock. */
    public static Res updateCart(Req r) {
        Map<String, Object> c = Store.find("carts", "c_id", r.num("c_id", 0));
        int amount = r.num("c_amount", 0);
        if (c == null || Store.num(c.get("mem_id")) != r.memId() || amount < 1) return Res.flag(0);
        Map<String, Object> spec = Store.find("specs", "sp_id", c.get("sp_id"));
        if (spec == null || amount > Store.num(spec.get("sp_stock"))) return Res.flag(0);
        c.put("c_amount", amount);
        return Res.flag(1);
    }

    /** Removes the rows listed as [{"c_id":n}]; flag 0 when none of them is in a cart. */
    public static Res deleteCart(Req r) {
        List<Map<String, Object>> ids = new Gson().fromJson(r.str("list"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        boolean removed = false;
        for (Map<String, Object> id : ids == null ? new ArrayList<Map<String, Object>>() : ids) {
            removed |= Store.rows("carts").remove(Store.find("carts", "c_id", id.get("c_id")));
        }
        return Res.flag(removed ? 1 : 0);
    }

    // add to cart
    /** Puts c_amount of spec sp_id into the member's cart (table carts), adding to a row of the same spec; flag 0 past the stock. */
    public static Res addCart(Req r) {
        Map<String, Object> sp = Store.find("specs", "sp_id", r.num("sp_id", 0));
        Map<String, Object> p = sp == null ? null : Store.find("products", "p_id", sp.get("p_id"));
        int amount = r.num("c_amount", 0);
        if (p == null || amount < 1 || Store.find("members", "mem_id", r.memId()) == null) return Res.flag(0);
        Map<String, Object> row = null;
        for (Map<String, Object> c : Store.where("carts", "mem_id", r.memId())) if (Store.same(c.get("sp_id"), sp.get("sp_id"))) row = c;
        int total = amount + (row == null ? 0 : Store.num(row.get("c_amount")));
        if (total > Store.num(sp.get("sp_stock"))) return Res.flag(0);
        if (row == null) {
            Map<String, Object> shop = Store.find("shops", "shop_id", p.get("shop_id"));
            row = Res.map("c_id", Store.nextId("carts", "c_id"), "mem_id", r.memId(), "p_id", Store.num(p.get("p_id")),
                    "p_code", p.get("p_code"), "p_name", p.get("p_name"), "p_logo", p.get("p_logo"),
                    "shop_id", Store.num(p.get("shop_id")), "shop_name", shop == null ? "" : shop.get("shop_name"),
                    "shop_logo", shop == null ? "" : shop.get("shop_logo"), "sp_id", Store.num(sp.get("sp_id")));
            for (int i = 1; i <= 6; i++) row.put("sp" + i, sp.get("sp" + i));
            row.put("sp_price2", sp.get("sp_price2"));
            Store.rows("carts").add(row);
        }
        row.put("c_amount", total);
        return Res.ok(Res.map());
    }
}
