/*
 * Tests the feedback screen ActivityAdvise for member 1: sending without a photo, sending with one
 * picked through the takephoto.pick system property, and refusing bad input. Each send fills the
 * text and phone fields, taps save, and checks the toast and Store's feedback and uploads tables.
 */
package com.eldaria.as_pdd.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.eldaria.as_pdd.AppTestBase;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

public class ActivityAdviseTest extends AppTestBase {

    private ActivityAdvise open() {
        login(1);
        return Robolectric.buildActivity(ActivityAdvise.class).setup().get();
    }

    private static void send(ActivityAdvise a, String content, String phone) {
        a.etInput.setText(content);
        a.etPhone.setText(phone);
        a.tvSave.performClick();
        idle();
    }

    @After
    public void forgetPick() {
        // Clears the pick path after each test, so a file set by one test is not picked in the
        // next.
        System.clearProperty("takephoto.pick");
    }

    @Test
    public void sendsFeedbackWithoutAPhoto() {
        ActivityAdvise a = open();
        send(a, "发货太慢", "13800000001");
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
        Map<String, Object> f = Store.find("feedback", "mem_id", 1);
        assertEquals("发货太慢", f.get("f_content"));
        assertEquals("13800000001", f.get("f_tel"));
        // Without a photo, f_pic is stored as an empty string.
        assertEquals("", f.get("f_pic"));
    }

    @Test
    public void sendsFeedbackWithAPhoto() throws Exception {
        File pic = File.createTempFile("pick", ".jpg");
        // A four-byte temp file whose bytes are later compared with the uploaded copy.
        Files.write(pic.toPath(), new byte[] {1, 2, 3, 4});
        // The property is set before the screen opens and before the dialog is used.
        System.setProperty("takephoto.pick", pic.getPath());
        ActivityAdvise a = open();
        a.ivPhoto.performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the photo dialog picks from the album.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        idle();
        send(a, "包装破损", "13800000001");
        assertEquals("提交成功", toast());
        // The first upload gets the path upload/1.jpg and keeps the file's bytes.
        assertEquals("upload/1.jpg", Store.find("feedback", "mem_id", 1).get("f_pic"));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, (byte[]) Store.find("uploads", "path", "upload/1.jpg").get("bytes"));
    }

    @Test
    public void refusesAnEmptyTextOrAWrongPhone() {
        ActivityAdvise a = open();
        // The checks run in this order: empty text, then empty phone, then phone format; none of
        // them writes a row.
        send(a, "", "13800000001");
        assertEquals("请输入您的意见", toast());
        send(a, "很好", "");
        assertEquals("请输入您的手机号", toast());
        send(a, "很好", "12345");
        assertEquals("请输入正确的手机号格式", toast());
        assertTrue(Store.rows("feedback").isEmpty());
    }
}
