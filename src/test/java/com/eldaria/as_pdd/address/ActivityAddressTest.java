/*
 * Runs the address list and its form: listing to the end, setting the default, deleting, handing a
 * picked address back, adding a first address and editing it, and the form's checks. Each step
 * checks the rows of the backend's store as well as the screen, so a test shows what the app sent
 * and what it shows.
 */
package com.eldaria.as_pdd.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

public class ActivityAddressTest extends AppTestBase {

    /**
     * Kept so the add test can pause and resume the list after the form closes.
     */
    private ActivityController<ActivityAddress> controller;

    /**
     * The "tab" extra picks the mode: 0 manages the list, 1 is pick mode, where a tapped row is
     * returned as the result.
     */
    private ActivityAddress open(int tab) {
        controller = Robolectric.buildActivity(ActivityAddress.class, new Intent().putExtra("tab", tab)).setup();
        idle();
        return controller.get();
    }

    /**
     * A row is built fresh from the adapter, so it exists even if the list has not laid it out.
     */
    private static View row(ActivityAddress activity, int i) {
        return activity.swipeTarget.getAdapter().getView(i, null, activity.swipeTarget);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }


    /** A click on a ButterKnife-bound view; idle() lets its debouncer take the next click. */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    @Test
    public void listsSetsTheDefaultAndDeletes() {
        login(1);
        ActivityAddress activity = open(0);
        assertEquals(2, activity.swipeTarget.getAdapter().getCount());
        // Member 1 has exactly two addresses, so asking for more brings the end-of-list toast
        // instead of rows.
        activity.swipeToLoad.setLoadingMore(true);
        idle();
        assertEquals("到底了", toast());
        View second = row(activity, 1);
        assertEquals("广东省 深圳市 福田区-中心路2号", text(second, R.id.tv_address));
        assertEquals("公司", text(second, R.id.tv_address_name));

        second.findViewById(R.id.tv_default).performClick();
        idle();
        assertEquals("设置成功", toast());
        // Making address 2 the default must also clear the flag on address 1 in the store.
        assertEquals(1, Store.num(Store.find("addresses", "a_id", 2).get("a_default")));
        assertEquals(0, Store.num(Store.find("addresses", "a_id", 1).get("a_default")));

        // Delete asks first; only the dialog's positive button removes the row, after which the
        // list holds one.
        row(activity, 0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertEquals(1, activity.swipeTarget.getAdapter().getCount());
    }

    @Test
    public void pickModeHandsTheTappedAddressBack() {
        login(1);
        ActivityAddress activity = open(1);
        // Tapping the second row in pick mode sets RESULT_OK at once, with no idle(), carrying the
        // address's id, name, phone, detail and area as extras.
        activity.swipeTarget.performItemClick(row(activity, 1), 1, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(2, data.getIntExtra("address_id", 0));
        assertEquals("小明", data.getStringExtra("address_name"));
        assertEquals("13800000001", data.getStringExtra("address_phone"));
        assertEquals("中心路2号", data.getStringExtra("address_detail"));
        assertEquals("广东省 深圳市 福田区", data.getStringExtra("a_address"));
    }

    @Test
    public void addsAFirstAddressAsDefaultAndEditsIt() {
        login(2);
        ActivityAddress activity = open(0);
        // Member 2 starts with no addresses, so the empty toast shows and the adapter is empty.
        assertEquals("暂无地址列表", toast());
        assertEquals(0, activity.swipeTarget.getAdapter().getCount());

        click(activity.tvAdd);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityAddressAdd.class.getName(), add.getComponent().getClassName());
        // type 0 opens the form to add; the edit button below opens it with type 1 and the fields
        // filled from the row.
        assertEquals(0, add.getIntExtra("type", -1));
        ActivityAddressAdd form = Robolectric.buildActivity(ActivityAddressAdd.class, add).setup().get();
        form.etLinkman.setText("小红");
        form.etPhone.setText("13800000002");
        form.etAddress.setText("北京市 朝阳区");
        form.etDetailed.setText("建国路3号");
        form.etName.setText("家");
        click(form.tvSave);
        idle();
        assertEquals("保存成功", toast());
        assertEquals(true, form.isFinishing());

        // Pausing and resuming is what coming back from the form does to the list; only after it
        // does the new row show.
        controller.pause().resume();
        idle();
        assertEquals(1, activity.swipeTarget.getAdapter().getCount());
        View row = row(activity, 0);
        assertEquals("北京市 朝阳区-建国路3号", text(row, R.id.tv_address));

        row.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, edit.getIntExtra("type", -1));
        form = Robolectric.buildActivity(ActivityAddressAdd.class, edit).setup().get();
        assertEquals("小红", form.etLinkman.getText().toString());
        form.etDetailed.setText("建国路4号");
        click(form.tvSave);
        idle();
        // The edit changes the member's one stored row rather than adding another, and that first
        // address stays default.
        Map<String, Object> stored = Store.where("addresses", "mem_id", 2).get(0);
        assertEquals("建国路4号", stored.get("a_detailed"));
        assertEquals(1, Store.num(stored.get("a_default")));
    }

    @Test
    public void theFormRefusesAMissingNameABadPhoneAndAMissingAddress() {
        login(2);
        ActivityAddressAdd form = Robolectric.buildActivity(ActivityAddressAdd.class,
                new Intent().putExtra("type", 0)).setup().get();
        // Checks run in field order, one toast per save: all fields empty reports the name, then
        // the five-digit phone, then the missing address, and member 2 still has no stored row.
        click(form.tvSave);
        assertEquals("请输入收货人", toast());
        form.etLinkman.setText("小红");
        form.etPhone.setText("12345");
        click(form.tvSave);
        assertEquals("请输入正确的手机号", toast());
        form.etPhone.setText("13800000002");
        click(form.tvSave);
        assertEquals("请输入收货地址", toast());
        assertEquals(0, Store.where("addresses", "mem_id", 2).size());
    }
}
