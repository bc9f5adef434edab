/* Stand-in backend: api/addressApi.php (table "addresses"). */
package stubserver;

import java.util.List;
import java.util.Map;

public class AddressApi {
    /** The member's addresses, 10 a page. */
    public static Res getMemberAddressList(Req r) {
        return Res.page(Store.where("addresses", "mem_id", r.memId()), r.num("page", 1), 10);
    }

    public static Res deleteAddress(Req r) {
        return Res.flag(Store.rows("addresses").remove(Store.find("addresses", "a_id", r.num("a_id", 0))) ? 1 : 0);
    }

    /** Makes a_id the member's only default address. */
    public static Res updateDefault(Req r) {
        List<Map<String, Object>> mine = Store.where("addresses", "mem_id", r.memId());
        Map<String, Object> row = Store.find("addresses", "a_id", r.num("a_id", 0));
        if (row == null || !mine.contains(row)) return Res.flag(0);
        for (Map<String, Object> a : mine) a.put("a_default", a == row ? 1 : 0);
        return Res.flag(1);
    }

    /** A new address; the member's first one becomes the default. */
    public static Res addAddress(Req r) {
        if (r.memId() < 1) return Res.flag(0);
        Map<String, Object> row = Res.map("a_id", Store.nextId("addresses", "a_id"), "mem_id", r.memId(),
                "a_default", Store.where("addresses", "mem_id", r.memId()).isEmpty() ? 1 : 0, "a_type", "");
        fill(row, r);
        Store.rows("addresses").add(row);
        return Res.flag(1);
    }

    public static Res updateAddress(Req r) {
        Map<String, Object> row = Store.find("addresses", "a_id", r.num("a_id", 0));
        if (row == null || Store.num(row.get("mem_id")) != r.memId()) return Res.flag(0);
        fill(row, r);
        return Res.flag(1);
    }

    private static void fill(Map<String, Object> row, Req r) {
        for (String k : new String[]{"a_linkman", "a_phone", "a_address", "a_detailed", "a_name"}) row.put(k, r.str(k));
    }
}
