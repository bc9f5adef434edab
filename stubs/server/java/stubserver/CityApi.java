/* Stand-in backend: api/cityApi.php. */
package stubserver;

public class CityApi {
    /** Every city the shop delivers to. */
    public static Res getCityList(Req r) {
        return Res.ok(Res.map("list", Store.rows("cities")));
    }
}
