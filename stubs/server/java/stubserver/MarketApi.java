/* Stand-in backend: api/marketApi.php. */
package stubserver;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MarketApi {
    // flash sale, discounts, group buy

    /** A product row with one of its specs' fields and the given extra fields on top. */
    static Map<String, Object> goods(Object pId, Object spId, Map<String, Object> extra) {
        Map<String, Object> row = new LinkedHashMap<>();
        Map<String, Object> p = Store.find("products", "p_id", pId);
        Map<String, Object> sp = Store.find("specs", "sp_id", spId);
        if (p != null) row.putAll(p);
        if (sp != null) row.putAll(sp);
        row.putAll(extra);
        return row;
    }

    /** Start and end of a session (as_from minutes from now, lasting as_minutes). */
    static LocalDateTime[] span(Map<String, Object> s) {
        LocalDateTime start = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).plusMinutes(Store.num(s.get("as_from")));
        return new LocalDateTime[]{start, start.plusMinutes(Store.num(s.get("as_minutes")))};
    }

    /** A session time as today's HH:mm:ss, kept within today. */
    static String clock(LocalDateTime t) {
        LocalDateTime day = LocalDateTime.now().truncatedTo(ChronoUnit.DAYS);
        LocalTime c = t.isBefore(day) ? LocalTime.MIN : t.isBefore(day.plusDays(1)) ? t.toLocalTime() : LocalTime.of(23, 59, 59);
        return c.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    /** Today's flash-sale sessions of as_type, with as_time1/as_time2 as HH:mm:ss, or flag 0. */
    public static Res getActivityList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : Store.where("seckill_sessions", "as_type", r.num("as_type", 1))) {
            LocalDateTime[] t = span(s);
            list.add(Res.map("as_id", s.get("as_id"), "as_type", s.get("as_type"), "as_time1", clock(t[0]), "as_time2", clock(t[1])));
        }
        return list.isEmpty() ? Res.flag(0) : Res.ok(Res.map("list", list));
    }

    /** Flash-sale goods of session as_id, or without it of the running (seckill_type 1) or coming (2) sessions. */
    public static Res getSeckillList(Req r) {
        int asId = r.num("as_id", 0), type = r.num("seckill_type", 1);
        LocalDateTime now = LocalDateTime.now();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> sec : Store.rows("seckills")) {
            Map<String, Object> s = Store.find("seckill_sessions", "as_id", sec.get("as_id"));
            if (s == null) continue;
            LocalDateTime[] t = span(s);
            boolean take = asId > 0 ? Store.num(s.get("as_id")) == asId
                    : type == 2 ? t[0].isAfter(now) : !t[0].isAfter(now) && t[1].isAfter(now);
            if (take) list.add(goods(sec.get("p_id"), sec.get("sp_id"), Res.map("sec_id", sec.get("sec_id"),
                    "as_id", s.get("as_id"), "sec_price", sec.get("sec_price"), "sec_time1", clock(t[0]), "sec_time2", clock(t[1]))));
        }
        return Res.page(list, r.num("page", 1), 10);
    }

    /**
     * Discounted specs of discount_type (1 on now, 2 coming), 10 a page, with the window's
     * ad_time1/ad_time2 handed as today's HH:mm:ss, as the discount page reads them.
     */
    public static Res getDiscountList(Req r) {
        DateTimeFormatter at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : Store.where("discounts", "discount_type", r.num("discount_type", 1))) {
            Map<String, Object> row = goods(d.get("p_id"), d.get("sp_id"), d);
            for (String k : new String[]{"ad_time1", "ad_time2"}) row.put(k, clock(LocalDateTime.parse((String) d.get(k), at)));
            list.add(row);
        }
        return Res.page(list, r.num("page", 1), 10);
    }

    /** The group buys on offer, 10 a page. */
    public static Res getTeamList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : Store.rows("teams")) list.add(goods(t.get("p_id"), t.get("sp_id"), t));
        return Res.page(list, r.num("page", 1), 10);
    }

    /**
     * The member's own group buys in state type (1 to pay, 2 not yet formed, 3 formed), 10 a page:
     * the product with min_price = the group price paid and sale = the amount bought.
     */
    public static Res getMyTeamList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : Store.where("team_orders", "mem_id", r.memId())) {
            Map<String, Object> t = Store.find("teams", "at_id", o.get("at_id"));
            if (t == null || Store.num(o.get("to_state")) != r.num("type", 1)) continue;
            Map<String, Object> row = goods(t.get("p_id"), t.get("sp_id"), t);
            row.putAll(o);
            row.put("min_price", t.get("at_price"));
            row.put("sale", o.get("to_amount"));
            list.add(row);
        }
        return Res.page(list, r.num("page", 1), 10);
    }
}
