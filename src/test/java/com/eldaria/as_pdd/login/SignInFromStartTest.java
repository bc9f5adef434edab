/*
 * Tests the sign-in flow as the app reaches it: liking a product while signed out opens the login
 * screen, and opening the cart or me tab does too. signIn fills a fixed phone number with the
 * given password, so "000000" fails and "123456" succeeds. After a successful sign-in the tests
 * repeat the action that needed it and check that it now goes through.
 */
package com.eldaria.as_pdd.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentTabHost;
import android.widget.ImageView;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.goods_detail.ActivityGoodsDetail;
import com.eldaria.as_pdd.goods_detail.GoodsDetailFromStartTest;
import com.eldaria.as_pdd.net.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

public class SignInFromStartTest extends AppTestBase {

    private static void signIn(ActivityLogin login, String password) {
        login.etPhone.setText("13800000001");
        login.etPassword.setText(password);
        login.findViewById(R.id.tv_login).performClick();
        idle();
    }

    @Test
    public void likeAsksForSignInAWrongPasswordIsRefusedAndTheRightOneLetsTheLikeGoOn() {
        ActivityGoodsDetail detail = GoodsDetailFromStartTest.openFromHome(startApp(), 401);
        // While signed out, tapping like starts the login screen instead of liking.
        detail.findViewById(R.id.ll_like).performClick();
        idle();
        ActivityLogin login = follow(detail);
        signIn(login, "000000");
        assertEquals("手机号或密码错误", toast());
        // A wrong password keeps the login screen open and nobody is signed in.
        assertFalse(login.isFinishing());
        assertFalse(LocalDate.ifLogin(login));

        signIn(login, "123456");
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        // The same detail instance is still open, and a second tap now stores the like.
        detail.findViewById(R.id.ll_like).performClick();
        idle();
        assertEquals(1, Store.where("product_focus", "p_id", 401).size());
        assertEquals(R.drawable.collection,
                shadowOf(((ImageView) detail.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cartAndMeTabsAskForSignInAndTheMeTabShowsTheMemberAfterIt() {
        // Builds MainTabActivity directly and keeps its controller so the test can pause and
        // resume it later.
        ActivityController<MainTabActivity> app = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = app.get();
        idle();
        tab(main, 2);
        // Opening the cart tab (tab 2) starts the login screen.
        assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab(main, 4);
        ActivityLogin login = follow(main);
        signIn(login, "123456");
        assertTrue(login.isFinishing());

        // Pausing and resuming after sign-in leaves the app on Tab1, and the me tab now holds its
        // "my0" fragment.
        app.pause().resume();
        idle();
        assertEquals(MainTabActivity.Tab1, ((FragmentTabHost) main.findViewById(R.id.tabhost)).getCurrentTabTag());
        assertNotNull(tab(main, 4).getChildFragmentManager().findFragmentByTag("my0"));
    }
}
