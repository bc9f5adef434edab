/* Stand-in backend: api/cartApi.php (table "carts", one row per member and spec). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartApi {

    // --- cart list, quantity, delete (w7b) ---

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
    // --- end cart list, quantity, delete (w7b) ---
}
