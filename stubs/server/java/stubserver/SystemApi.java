/* Stand-in backend: api/systemApi.php. */
package stubserver;

public class SystemApi {
    /** Every province, city and area. */
    public static Res sysAddress(Req r) {
        return Res.ok(Res.map("prolist", Store.rows("provinces"), "citylist", Store.rows("cities"),
                "arealist", Store.rows("areas")));
    }
}
