/* Stand-in backend: api/memberApi.php. */
package stubserver;

import java.util.List;
import java.util.Map;

public class MemberApi {
    // --- shop application and messages (my/ActivityIdentity, news/ActivityNews2) ---

    /** Keeps a shop application as sent. */
    public static Res createShopApply(Req r) {
        Map<String, Object> row = Res.map("sa_id", Store.nextId("shop_apply", "sa_id"));
        row.putAll(r.params);
        row.remove("cmd");
        Store.rows("shop_apply").add(row);
        return Res.ok(Res.map("sa_id", row.get("sa_id")));
    }

    /** The member's messages of one type, 10 a page. */
    public static Res myMsg(Req r) {
        List<Map<String, Object>> rows = Store.where("messages", "mem_id", r.memId());
        rows.removeIf(m -> Store.num(m.get("type")) != r.num("type", 0));
        return Res.page(rows, r.num("page", 1), 10);
    }

    public static Res myMsgUpdate(Req r) {
        Map<String, Object> msg = Store.find("messages", "msg_id", r.num("msg_id", 0));
        if (msg == null) return Res.flag(0);
        msg.put("msg_read", 1);
        return Res.flag(1);
    }

    public static Res myMsgDelete(Req r) {
        return Res.flag(Store.rows("messages").remove(Store.find("messages", "msg_id", r.num("msg_id", 0))) ? 1 : 0);
    }
    // --- end shop application and messages ---

    // reviews
    /** The member's own reviews, newest first, 10 a page. */
    public static Res myAppriaseList_product(Req r) {
        return Res.page(ProductApi.reviews("mem_id", r.memId()), r.num("page", 1), 10);
    }
}
