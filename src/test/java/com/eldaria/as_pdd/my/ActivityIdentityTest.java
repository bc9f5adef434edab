/*
 * Robolectric tests for the shop application form. The main path picks a shop type from the dialog
 * showing on open and a region from the picker. It then uploads four photos through the
 * gallery-or-camera choice, fills the text fields and submits, and checks the shop_apply row in
 * the Store. The other test walks the validation order and shows that a refused submit saves
 * nothing.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.ImageRequests;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

public class ActivityIdentityTest extends AppTestBase {

    private ActivityIdentity open() {
        ActivityIdentity activity = Robolectric.buildActivity(ActivityIdentity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps a photo slot and picks from the gallery (1) or the camera (0); the pick is uploaded. */
    private static void photo(View slot, int source) {
        slot.performClick();
        idle();
        // The chooser must be the latest dialog, so each call finishes its upload before the next
        // slot is tapped.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        idle();
        assertEquals("上传图片成功", toast());
    }

    private static void fillTexts(ActivityIdentity a) {
        a.etName.setText("张三");
        a.etTel.setText("13800000001");
        a.etShopName.setText("小店");
        a.etShopAddress.setText("中山路1号");
    }

    @Test
    public void appliesForAShopWithTypeRegionAndFourPhotos() throws Exception {
        login(1);
        ActivityIdentity a = open();
        // The type chooser is already showing once the activity is set up; item 2 puts 数码 into the
        // type field.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("数码", a.etShopType.getText().toString());

        a.etShopRegion.performClick();
        idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Clicking item 1 alone does not fill the field; the positive button applies the choice,
        // giving 浙江省杭州市西湖区.
        shadowOf(picker).clickOnItem(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("浙江省杭州市西湖区", a.etShopRegion.getText().toString());

        photo(a.ivHealth, 1);
        // Uploads are numbered in order, so the first photo, from the health slot, becomes
        // upload/1.jpg, and an image request for that URL follows.
        assertTrue(ImageRequests.await("https://shop.example/upload/1.jpg"));
        photo(a.ivIdentityFront, 0);
        photo(a.ivIdentityBack, 1);
        photo(a.ivIdentityHead, 0);
        // Four picks give four rows in the uploads table, and the pick order fixes which file
        // lands in which apply column.
        assertEquals(4, Store.rows("uploads").size());

        fillTexts(a);
        a.tvSure.performClick();
        idle();
        assertEquals("申请成功", toast());
        Map<String, Object> apply = Store.find("shop_apply", "mem_id", 1);
        assertEquals("小店", apply.get("shop_name"));
        // The first upload, from the health slot, is sent as shop_license1, and the fourth, from
        // the head slot, is sent as shop_card3.
        assertEquals("upload/1.jpg", apply.get("shop_license1"));
        assertEquals("upload/4.jpg", apply.get("shop_card3"));
        // the picked type and region go out as their ids: 数码 is st_id 3, 杭州市 2, 西湖区 2
        assertEquals("3", apply.get("st_id"));
        assertEquals("1", apply.get("province_id"));
        assertEquals("2", apply.get("city_id"));
        assertEquals("2", apply.get("area_id"));
    }

    @Test
    public void refusesAnEmptyFieldOrAMissingPhoto() {
        login(1);
        ActivityIdentity a = open();
        // With every field empty, the first check to fail is the real name.
        a.tvSure.performClick();
        assertEquals("请输入真实姓名", toast());
        fillTexts(a);
        // Three digits fail the phone format check, while the 11-digit number set back below gets
        // past it.
        a.etTel.setText("123");
        idle();
        a.tvSure.performClick();
        assertEquals("请输入正确的手机号格式", toast());
        a.etTel.setText("13800000001");
        // The address is cleared after name and phone pass, which shows the checks run name, then
        // phone, then address.
        a.etShopAddress.setText("");
        idle();
        a.tvSure.performClick();
        assertEquals("请输入店铺地址", toast());
        fillTexts(a);
        idle();
        a.tvSure.performClick();
        // With all text fields valid, the photo check comes next and starts with the business
        // licence front.
        assertEquals("请上传营业执照正面照片", toast());
        assertTrue(Store.rows("shop_apply").isEmpty());
    }
}
