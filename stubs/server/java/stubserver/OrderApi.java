/*
 * Stand-in backend: api/orderApi.php. An order's life: createOrder (state 0, unpaid; stock taken
 * off) -> doTestPay (paid, waiting for delivery) -> orderComfirm once delivered (state 1) ->
 * orderApprise (rated). orderCancel (unpaid: state -1, stock put back) and orderApplyBack (paid:
 * state -2, refund asked) end it early. Orders live in "orders", their goods in "order_goods".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {
    private static final java.lang.reflect.Type LIST = new TypeToken<List<Map<String, Object>>>() {}.getType();

    /** One order per shop map of orderListJson (as the cart builds it); -3 when a spec lacks stock. */
    public static Res createOrder(Req r) {
        List<Map<String, Object>> shops = new Gson().fromJson(r.str("orderListJson"), LIST);
        if (shops == null || shops.isEmpty()) return Res.flag(0);
        Map<Integer, Integer> need = new HashMap<>();
        for (Map<String, Object> shop : shops) {
            List<Map<String, Object>> details = details(shop);
            if (Store.num(shop.get("mem_id")) < 1 || str(shop, "o_address").trim().isEmpty() || details.isEmpty()) {
                return Res.flag(0);
            }
            for (Map<String, Object> d : details) {
                int spId = Store.num(d.get("sp_id"));
                if (Store.find("specs", "sp_id", spId) == null || Store.num(d.get("d_amount")) < 1) return Res.flag(0);
                need.merge(spId, Store.num(d.get("d_amount")), Integer::sum);
            }
        }
        for (Map.Entry<Integer, Integer> e : need.entrySet()) {
            if (Store.num(Store.find("specs", "sp_id", e.getKey()).get("sp_stock")) < e.getValue()) return Res.flag(-3);
        }
        for (Map<String, Object> shop : shops) {
            int oId = Store.nextId("orders", "o_id");
            int memId = Store.num(shop.get("mem_id"));
            Store.rows("orders").add(Res.map("o_id", oId, "o_code", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + oId,
                    "mem_id", memId, "shop_id", Store.num(shop.get("shop_id")), "shop_name", str(shop, "shop_name"),
                    "shop_logo", str(shop, "shop_logo"), "a_name", str(shop, "shop_name"), "a_logo", str(shop, "shop_logo"),
                    "o_total_price", shop.get("o_total_price"), "o_yunfei", shop.get("o_freight_price"),
                    "o_pay_price", shop.get("o_pay_price"), "o_discount", 0, "o_note", str(shop, "o_note"),
                    "o_linkman", str(shop, "o_linkman"), "o_linkphone", str(shop, "o_linkphone"), "o_address", str(shop, "o_address"),
                    "o_state", 0, "o_pay_state", 0, "o_delivery_state", 0, "o_back_state", 0, "o_appraise_state", 0,
                    "o_pay_type", 0, "o_pay_time", "", "o_delivery_type", "", "o_delivery_code", "", "o_date", now()));
            for (Map<String, Object> d : details(shop)) {
                Map<String, Object> spec = Store.find("specs", "sp_id", Store.num(d.get("sp_id")));
                spec.put("sp_stock", Store.num(spec.get("sp_stock")) - Store.num(d.get("d_amount")));
                Map<String, Object> line = Res.map("d_id", Store.nextId("order_goods", "d_id"), "o_id", oId,
                        "p_code", str(d, "p_code"), "sp_id", Store.num(d.get("sp_id")), "p_name", str(d, "goodsName"),
                        "p_logo", str(d, "goodsPic"), "d_price1", d.get("d_price1"), "d_price2", d.get("d_price2"),
                        "d_amount", Store.num(d.get("d_amount")), "ap_freight", d.get("ap_freight"));
                for (int i = 1; i <= 6; i++) line.put("sp" + i, str(spec, "sp" + i));
                Store.rows("order_goods").add(line);
                Store.rows("carts").removeIf(c -> Store.num(c.get("mem_id")) == memId && Store.same(c.get("sp_id"), spec.get("sp_id")));
            }
        }
        return Res.flag(1);
    }

    /** The member's orders, newest first, of one tab: 0 all, 1 unpaid, 2 to ship, 3 shipped, 7 to rate, 8 refunds. */
    public static Res orderList(Req r) {
        List<Map<String, Object>> mine = Store.where("orders", "mem_id", r.memId());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (inTab(mine.get(i), r.num("type", 0))) rows.add(withGoods(mine.get(i)));
        }
        return Res.page(rows, r.num("page", 1), 10);
    }

    public static Res getOrderDetail(Req r) {
        Map<String, Object> o = Store.find("orders", "o_code", r.str("o_code"));
        return o == null ? Res.flag(0) : Res.ok(Res.map("map", withGoods(o)));
    }

    /** Pays an unpaid order (no payment service: the test payment always succeeds). */
    public static Res doTestPay(Req r) {
        Map<String, Object> o = order(r, "o_id", r.num("o_id", 0));
        if (!is(o, 0, 0, 0)) return Res.flag(0);
        o.put("o_pay_state", 1);
        o.put("o_pay_type", 1);
        o.put("o_pay_time", now());
        return Res.flag(1);
    }

    /** Cancels an unpaid order and puts its goods back in stock. */
    public static Res orderCancel(Req r) {
        Map<String, Object> o = order(r, "o_id", r.num("o_id", 0));
        if (!is(o, 0, 0, 0)) return Res.flag(0);
        o.put("o_state", -1);
        for (Map<String, Object> g : Store.where("order_goods", "o_id", o.get("o_id"))) {
            Map<String, Object> spec = Store.find("specs", "sp_id", g.get("sp_id"));
            if (spec != null) spec.put("sp_stock", Store.num(spec.get("sp_stock")) + Store.num(g.get("d_amount")));
        }
        return Res.flag(1);
    }

    /** Asks for a refund of a paid order that has not been shipped. */
    public static Res orderApplyBack(Req r) {
        Map<String, Object> o = order(r, "o_id", r.num("o_id", 0));
        if (!is(o, 0, 1, 0)) return Res.flag(0);
        o.put("o_state", -2);
        o.put("o_back_state", 0);
        return Res.flag(1);
    }

    /** Reminds the shop to ship a paid order. */
    public static Res orderRemind(Req r) {
        Map<String, Object> o = order(r, "o_id", r.num("o_id", 0));
        if (!is(o, 0, 1, 0)) return Res.flag(0);
        o.put("o_remind", Store.num(o.get("o_remind")) + 1);
        return Res.flag(1);
    }

    /** Confirms receipt of a shipped order; it then waits for a rating. */
    public static Res orderComfirm(Req r) {
        Map<String, Object> o = order(r, "o_code", r.str("o_code"));
        if (!is(o, 0, 1, 1)) return Res.flag(0);
        o.put("o_state", 1);
        return Res.flag(1);
    }

    /** Rates a received order: the shop's three marks on the order, one row per product in "reviews". */
    public static Res orderApprise(Req r) {
        Map<String, Object> o = Store.find("orders", "o_code", r.str("o_code"));
        List<Map<String, Object>> items = new Gson().fromJson(r.str("list"), LIST);
        if (o == null || Store.num(o.get("o_state")) != 1 || Store.num(o.get("o_appraise_state")) != 0 || items == null) {
            return Res.flag(0);
        }
        o.put("o_appraise_state", 1);
        o.put("a_describe", r.num("a_describe", 5));
        o.put("a_logistics", r.num("a_logistics", 5));
        o.put("a_server", r.num("a_server", 5));
        for (Map<String, Object> item : items) {
            Map<String, Object> review = Res.map("d_id", Store.nextId("reviews", "d_id"), "mem_id", Store.num(o.get("mem_id")),
                    "p_code", str(item, "p_code"), "o_code", r.str("o_code"), "d_score", Store.num(item.get("d_score")),
                    "d_content", str(item, "d_content"), "d_time", now());
            for (int i = 1; i <= 5; i++) review.put("d_pic" + i, str(item, "d_pic" + i));
            Store.rows("reviews").add(review);
        }
        return Res.flag(1);
    }

    private static boolean inTab(Map<String, Object> o, int type) {
        switch (type) {
            case 1: return is(o, 0, 0, 0);
            case 2: return is(o, 0, 1, 0);
            case 3: return is(o, 0, 1, 1);
            case 7: return Store.num(o.get("o_state")) == 1 && Store.num(o.get("o_appraise_state")) == 0;
            case 8: return Store.num(o.get("o_state")) == -2;
            default: return true;
        }
    }

    /** Whether the order exists with this state, pay state and delivery state. */
    private static boolean is(Map<String, Object> o, int state, int pay, int delivery) {
        return o != null && Store.num(o.get("o_state")) == state && Store.num(o.get("o_pay_state")) == pay
                && Store.num(o.get("o_delivery_state")) == delivery;
    }

    /** The order under key, or null when it is missing or belongs to another member than a sent mem_id. */
    private static Map<String, Object> order(Req r, String key, Object value) {
        Map<String, Object> o = Store.find("orders", key, value);
        return o == null || (r.params.containsKey("mem_id") && r.memId() != Store.num(o.get("mem_id"))) ? null : o;
    }

    private static Map<String, Object> withGoods(Map<String, Object> o) {
        Map<String, Object> copy = new LinkedHashMap<>(o);
        copy.put("productList", Store.where("order_goods", "o_id", o.get("o_id")));
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> details(Map<String, Object> shop) {
        Object d = shop.get("orderDetailsList");
        return d instanceof List ? (List<Map<String, Object>>) d : new ArrayList<>();
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // uploads and feedback (my/ActivityIdentity, setting/ActivityAdvise, order/Activity_Eva)

    /** Keeps the bytes of a file in "uploads" and answers the path it is stored under. */
    static String keep(byte[] bytes) {
        int id = Store.nextId("uploads", "up_id");
        String path = "upload/" + id + ".jpg";
        Store.rows("uploads").add(Res.map("up_id", id, "path", path, "bytes", bytes));
        return path;
    }

    /** An image sent in the multipart field "pic". */
    public static Res picUpload(Req r) {
        byte[] pic = r.file("pic");
        if (pic == null || pic.length == 0) return Res.flag(0);
        return Res.ok(Res.map("path", keep(pic)));
    }

    /** Feedback text and phone, with a photo in the multipart field "f_pic" or f_pic="". */
    public static Res createFeedback(Req r) {
        if (r.str("f_content").isEmpty()) return Res.flag(0);
        byte[] pic = r.file("f_pic");
        Map<String, Object> row = Res.map("f_id", Store.nextId("feedback", "f_id"), "mem_id", r.memId(),
                "f_content", r.str("f_content"), "f_tel", r.str("f_tel"), "f_pic", pic == null ? "" : keep(pic));
        Store.rows("feedback").add(row);
        return Res.ok(Res.map("f_id", row.get("f_id")));
    }

    // shipping: no seller app calls it; the order's shop ships, and the buyer gets an order message

    /** Ships a paid order (o_id) and leaves the member an order message (type 1) that opens it by o_code. */
    public static void ship(int oId, String deliveryType, String deliveryCode) {
        Map<String, Object> o = Store.find("orders", "o_id", oId);
        if (!is(o, 0, 1, 0)) throw new IllegalStateException("order " + oId + " is not waiting for delivery");
        o.put("o_delivery_state", 1);
        o.put("o_delivery_type", deliveryType);
        o.put("o_delivery_code", deliveryCode);
        Store.rows("messages").add(Res.map("msg_id", Store.nextId("messages", "msg_id"), "mem_id", Store.num(o.get("mem_id")),
                "type", 1, "msg_read", 0, "msg_date", now(), "msg_content", "您的订单" + o.get("o_code") + "已发货",
                "o_code", o.get("o_code")));
    }
}
