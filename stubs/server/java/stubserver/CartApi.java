/* Stand-in backend: api/cartApi.php. */
package stubserver;

import java.util.Map;

public class CartApi {
    // ---- w7a: add to cart ----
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
    // ---- end w7a ----
}
