/* Stand-in backend: api/orderApi.php. */
package stubserver;

import java.util.Map;

public class OrderApi {
    // --- uploads and feedback (my/ActivityIdentity, setting/ActivityAdvise, order/Activity_Eva) ---

    /** Keeps the bytes of a file in "uploads" and answers the path it is stored under. */
    static String keep(byte[] bytes) {
        int id = Store.nextId("uploads", "up_id");
        String path = "upload/" + id + ".jpg";
        Store.rows("uploads").add(Res.map("up_id", id, "path", path, "bytes", bytes));
        return path;
    }

    /** An image sent in the multipart field "pic". */
    public static Res picUpload(Req r) {
        byte[] pic = r.file("pic");
        if (pic == null || pic.length == 0) return Res.flag(0);
        return Res.ok(Res.map("path", keep(pic)));
    }

    /** Feedback text and phone, with a photo in the multipart field "f_pic" or f_pic="". */
    public static Res createFeedback(Req r) {
        if (r.str("f_content").isEmpty()) return Res.flag(0);
        byte[] pic = r.file("f_pic");
        Map<String, Object> row = Res.map("f_id", Store.nextId("feedback", "f_id"), "mem_id", r.memId(),
                "f_content", r.str("f_content"), "f_tel", r.str("f_tel"), "f_pic", pic == null ? "" : keep(pic));
        Store.rows("feedback").add(row);
        return Res.ok(Res.map("f_id", row.get("f_id")));
    }
    // --- end uploads and feedback ---
}
