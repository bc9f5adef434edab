/* Stand-in backend: api/couponApi.php. */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponApi {
    /** The member's coupons, 10 a page. */
    public static Res myCoupon(Req r) {
        return Res.page(Store.where("coupons", "mem_id", r.memId()), r.num("page", 1), 10);
    }

    // claimable coupons
    /**
     * Coupon offers ("tickets") for the product, its shop or its category, and those that name
     * none of them (they apply everywhere), 10 a page.
     */
    public static Res canGetCoupon(Req r) {
        String[] keys = {"p_id", "shop_id", "ft_id", "ft_parent"};
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : Store.rows("tickets")) {
            boolean take = true;
            for (String k : keys) take &= Store.num(t.get(k)) == 0;
            for (String k : keys) take |= r.num(k, 0) > 0 && Store.num(t.get(k)) == r.num(k, 0);
            if (take) list.add(t);
        }
        return Res.page(list, r.num("page", 1), 10);
    }
}
