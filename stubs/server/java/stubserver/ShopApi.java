/* Stand-in backend: api/shopApi.php. */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopApi {
    /** The names of the shop types, as a list of strings. */
    public static Res shopTypeList(Req r) {
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> t : Store.rows("shop_types")) names.add(t.get("st_name"));
        return names.isEmpty() ? Res.flag(0) : Res.ok(Res.map("list", names));
    }
}
