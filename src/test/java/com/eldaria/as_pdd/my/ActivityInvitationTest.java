/*
 * Opening the invitation screen as member 2 must request the QR code image for mem_id 2, and the
 * back arrow must finish the activity.
 */
package com.eldaria.as_pdd.my;

import static org.junit.Assert.assertTrue;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.ImageRequests;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityInvitationTest extends AppTestBase {
    @Test
    public void asksForTheMembersQrCodeAndGoesBack() throws Exception {
        login(2);
        ActivityInvitation activity = Robolectric.buildActivity(ActivityInvitation.class).setup().get();
        assertTrue(ImageRequests.await("https://app.example/api/qrcode.php?mem_id=2"));
        activity.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
