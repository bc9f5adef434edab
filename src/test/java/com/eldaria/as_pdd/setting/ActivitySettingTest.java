package com.eldaria.as_pdd.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.eldaria.as_pdd.AppTestBase;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivitySettingTest extends AppTestBase {

    @Test
    public void opensFeedbackAndSignsOut() {
        login(1);
        ActivitySetting activity = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        activity.findViewById(R.id.ll_advise).performClick();
        idle();
        assertEquals(ActivityAdvise.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.tv_exit).performClick();
        idle();
        assertFalse(LocalDate.ifLogin(activity));
        assertTrue(activity.isFinishing());
    }
}
