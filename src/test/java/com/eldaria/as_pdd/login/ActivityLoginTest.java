/*
 * Checks that an empty password is refused with a toast and that nobody is signed in afterwards.
 */
package com.eldaria.as_pdd.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityLoginTest extends AppTestBase {

    /**
     * Builds a fresh login screen for each call, fills both fields and taps the login button.
     */
    private ActivityLogin signIn(String phone, String password) {
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        activity.etPhone.setText(phone);
        activity.etPassword.setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        idle();
        return activity;
    }

    @Test
    public void refusesAnEmptyPassword() {
        ActivityLogin activity = signIn("13800000001", "");
        assertEquals("请输入密码", toast());
        assertFalse(LocalDate.ifLogin(activity));
    }
}
