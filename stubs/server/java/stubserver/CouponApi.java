/* Stand-in backend: api/couponApi.php. */
package stubserver;

public class CouponApi {
    /** The member's coupons, 10 a page. */
    public static Res myCoupon(Req r) {
        return Res.page(Store.where("coupons", "mem_id", r.memId()), r.num("page", 1), 10);
    }
}
