/*
 * Checks that the settings screen, reached from the me tab for member 600, opens feedback. It also
 * checks that signing out finishes the screen, so that the me tab then asks for sign-in again.
 */
package com.eldaria.as_pdd.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.eldaria.as_pdd.MainTabActivity;
import com.eldaria.as_pdd.MeTabTestBase;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.login.ActivityLogin;

import org.junit.Test;

public class ActivitySettingTest extends MeTabTestBase {

    @Test
    public void fromTheMeTabFeedbackOpensAndSignOutMakesTheTabAskForSignInAgain() {
        login(600);
        MainTabActivity main = startApp();
        ActivitySetting setting = fromMeTab(main, R.id.tc_setting);
        setting.findViewById(R.id.ll_advise).performClick();
        idle();
        assertTrue(follow(setting) instanceof ActivityAdvise);

        setting.findViewById(R.id.tv_exit).performClick();
        idle();
        assertEquals("已退出登录", toast());
        assertTrue(setting.isFinishing());
        // Switching away to tab 0 and back to tab 4 makes the me tab check the sign-in again, and
        // it starts ActivityLogin.
        tab(main, 0);
        tab(main, 4);
        assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
