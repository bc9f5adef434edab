/* Stand-in backend: api/memberApi.php. */
package stubserver;

public class MemberApi {
    // reviews
    /** The member's own reviews, newest first, 10 a page. */
    public static Res myAppriaseList_product(Req r) {
        return Res.page(ProductApi.reviews("mem_id", r.memId()), r.num("page", 1), 10);
    }
}
