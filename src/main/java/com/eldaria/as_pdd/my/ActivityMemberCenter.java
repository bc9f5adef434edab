/*
 * Member-center screen that inflates its layout, binds its views and closes when the back icon is
 * tapped. onCreate registers the activity with the application, sets mContext, binds views after
 * setContentView and then calls init.
 */
package com.eldaria.as_pdd.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pdd.App;
import com.eldaria.as_pdd.R;

import java.util.List;
import java.util.Map;

//个人中心
public class ActivityMemberCenter extends Activity {
    Context mContext;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.xlistview_header_progressbar)
    ProgressBar xlistviewHeaderProgressbar;
    @BindView(R.id.swipe_refresh_header)
    SwipeRefreshHeaderLayout swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    SwipeLoadMoreFooterLayout swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    List<Map<String, Object>> list;
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App ap = (App) getApplication();
        // The activity is added to the application's shared activities list, the same way other
        // screens register.
        ap.activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_member_center);
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view.
        ButterKnife.bind(this);
        init();
    }

    void init() {

    }


    /**
     * Tapping the back icon closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
