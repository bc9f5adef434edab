/* Stand-in backend: api/memberApi.php. */
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemberApi {
    // shop application and messages (my/ActivityIdentity, news/ActivityNews2)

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

    // reviews
    /** The member's own reviews, newest first, 10 a page. */
    public static Res myAppriaseList_product(Req r) {
        return Res.page(ProductApi.reviews("mem_id", r.memId()), r.num("page", 1), 10);
    }
    // account, bank cards, withdrawal, points, consumption, fans, promotion orders

    /** The member's account row (money = balance, score = points), made on first use. */
    static Map<String, Object> account(int memId) {
        Map<String, Object> a = Store.find("accounts", "mem_id", memId);
        if (a == null) {
            a = Res.map("mem_id", memId, "money", 0.0, "score", 0);
            Store.rows("accounts").add(a);
        }
        return a;
    }

    public static Res myMoney(Req r) {
        return Res.ok(Res.map("money", account(r.memId()).get("money")));
    }

    /** Takes money off the balance to the member's card mc_id; refuses more than the balance. */
    public static Res memberWithdraw(Req r) {
        Map<String, Object> a = account(r.memId());
        Map<String, Object> card = Store.find("member_cards", "mc_id", r.num("mc_id", 0));
        double money;
        try {
            money = Double.parseDouble(r.str("money"));
        } catch (NumberFormatException e) {
            return Res.flag(0);
        }
        double balance = ((Number) a.get("money")).doubleValue();
        if (card == null || Store.num(card.get("mem_id")) != r.memId() || money <= 0 || money > balance) {
            return Res.flag(0);
        }
        a.put("money", balance - money);
        return Res.ok(Res.map("money", a.get("money")));
    }

    public static Res memberCardList(Req r) {
        return Res.page(Store.where("member_cards", "mem_id", r.memId()), r.num("page", 1), 10);
    }

    public static Res createMemberCard(Req r) {
        if (r.memId() == 0 || r.str("mc_code").isEmpty()) return Res.flag(0);
        int id = Store.nextId("member_cards", "mc_id");
        Store.rows("member_cards").add(Res.map("mc_id", id, "mem_id", r.memId(), "mc_name", r.str("mc_name"),
                "mc_mobile", r.str("mc_mobile"), "mc_bank", r.str("mc_bank"), "mc_code", r.str("mc_code")));
        return Res.ok(Res.map("mc_id", id));
    }

    public static Res deleteMemberCard(Req r) {
        return Store.rows("member_cards").removeIf(c -> Store.num(c.get("mc_id")) == r.num("mc_id", 0))
                ? Res.ok(Res.map()) : Res.flag(0);
    }

    /** Points balance (money) and today's sign-ins (count). */
    public static Res myScore(Req r) {
        return Res.ok(Res.map("money", account(r.memId()).get("score"), "count", signsToday(r.memId())));
    }

    static int signsToday(int memId) {
        int n = 0;
        for (Map<String, Object> p : Store.where("points_in", "mem_id", memId)) {
            if (Store.num(p.get("in_type")) == 4 && String.valueOf(p.get("in_time")).startsWith(LocalDate.now().toString())) n++;
        }
        return n;
    }

    /** Signs in once a day: 10 points and an income row of type 4. */
    public static Res memberSign(Req r) {
        if (r.memId() == 0 || signsToday(r.memId()) > 0) return Res.flag(0);
        Map<String, Object> a = account(r.memId());
        a.put("score", Store.num(a.get("score")) + 10);
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Store.rows("points_in").add(0, Res.map("in_id", Store.nextId("points_in", "in_id"), "mem_id", r.memId(),
                "in_type", 4, "in_time", now, "in_money", "10"));
        return Res.ok(Res.map("score", a.get("score")));
    }

    public static Res getPointsInList(Req r) {
        return Res.page(Store.where("points_in", "mem_id", r.memId()), r.num("page", 1), 10);
    }

    public static Res getPointsOutList(Req r) {
        return Res.page(Store.where("points_out", "mem_id", r.memId()), r.num("page", 1), 10);
    }

    /** The member's paid orders (o_pay_state 1), newest first, 10 a page, with their total (money). */
    public static Res orderTotal(Req r) {
        List<Map<String, Object>> paid = Store.where("orders", "mem_id", r.memId());
        paid.removeIf(o -> Store.num(o.get("o_pay_state")) != 1);
        java.util.Collections.reverse(paid);
        Res page = Res.page(paid, r.num("page", 1), 10);
        if (page.flag != 1) return page;
        double total = 0;
        for (Map<String, Object> o : paid) total += ((Number) o.get("o_pay_price")).doubleValue();
        ((Map<String, Object>) page.data).put("money", total);
        return page;
    }

    /** Members the member invited (fans rows are keyed by the inviter's mem_id). */
    public static Res getChildMemberList(Req r) {
        return Res.page(Store.where("fans", "mem_id", r.memId()), r.num("page", 1), 10);
    }

    /** Orders of the members the member promoted. */
    public static Res getPushOrderList(Req r) {
        return Res.page(Store.where("push_orders", "mem_id", r.memId()), r.num("page", 1), 10);
    }
    // login, member center, liked products

    /**
     * Signs a member in by mem_phone and mem_password: {"map": member without the password, with
     * its balance (money)}, or flag 0.
     */
    public static Res login(Req r) {
        Map<String, Object> m = Store.find("members", "mem_phone", r.str("mem_phone"));
        if (m == null || !String.valueOf(m.get("mem_password")).equals(r.str("mem_password"))) return Res.flag(0);
        Map<String, Object> member = new LinkedHashMap<>(m);
        member.remove("mem_password");
        member.put("money", account(Store.num(m.get("mem_id"))).get("money"));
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
    // liked shops, browsing history

    /** The shops the member follows (shop_focus rows with the shop's fields), 10 a page. */
    public static Res getShopFocusList(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : Store.where("shop_focus", "mem_id", r.memId())) {
            Map<String, Object> row = new LinkedHashMap<>(f);
            Map<String, Object> shop = Store.find("shops", "shop_id", f.get("shop_id"));
            if (shop != null) row.putAll(shop);
            rows.add(row);
        }
        return Res.page(rows, r.num("page", 1), 10);
    }

    /** The products the member opened (history rows with the product's fields), newest date first,
     *  a product once per date, 10 a page. */
    public static Res getHistoryList(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        List<Map<String, Object>> visits = Store.where("history", "mem_id", r.memId());
        java.util.Collections.reverse(visits);
        visits.sort((a, b) -> String.valueOf(b.get("h_date")).compareTo(String.valueOf(a.get("h_date"))));
        for (Map<String, Object> h : visits) {
            Map<String, Object> p = Store.find("products", "p_id", h.get("p_id"));
            if (p == null || !seen.add(Store.num(h.get("p_id")) + " " + h.get("h_date"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(p);
            row.put("h_date", h.get("h_date"));
            rows.add(row);
        }
        return Res.page(rows, r.num("page", 1), 10);
    }
}
