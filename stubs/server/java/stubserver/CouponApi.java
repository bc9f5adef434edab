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
    /** Coupon offers ("tickets") for the product, its shop or its category, 10 a page. */
    public static Res canGetCoupon(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : Store.rows("tickets")) {
            for (String k : new String[]{"p_id", "shop_id", "ft_id", "ft_parent"}) {
                if (r.num(k, 0) > 0 && Store.num(t.get(k)) == r.num(k, 0)) {
                    list.add(t);
                    break;
                }
            }
        }
        return Res.page(list, r.num("page", 1), 10);
    }
}
