/*
 * Settings screen with back, feedback and sign-out actions. Sign-out calls LocalDate.exit, shows a
 * toast, sets the shared StringUtil.fragment field to 1 and closes the screen.
 */
package com.eldaria.as_pdd.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;
import com.eldaria.as_pdd.net.LocalDate;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.StringUtil;

/** Settings: feedback, and signing out (back on the home tab). */
public class ActivitySetting extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_advise, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_advise:
                startActivity(new Intent(this, ActivityAdvise.class));
                break;
            case R.id.tv_exit:
                LocalDate.exit(this);
                Mytoast.show(this, "已退出登录");
                // This static value is left for another screen to read after this one finishes;
                // the class comment ties 1 to the home tab.
                StringUtil.fragment = 1;
                finish();
                break;
        }
    }
}
