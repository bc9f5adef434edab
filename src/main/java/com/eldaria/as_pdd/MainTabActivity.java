/*
 * Hosts the app's five-tab main screen. initView builds one FragmentTabHost tab for each entry of
 * the parallel fragment, icon and title arrays, and each title also serves as that tab's tag. A
 * change listener stores the selected tag in mTab, which onKeyDown reads so that Back first
 * returns to the first tab and only then asks whether to leave. Through the static mTabHost, other
 * code can switch tabs or hide and show the tab bar, and onResume applies a pending tab request
 * held in StringUtil.fragment.
 */
package com.eldaria.as_pdd;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldaria.as_pdd.cart.FragmentCart0;
import com.eldaria.pattonutil1_0.util.StringUtil;

public class MainTabActivity extends FragmentActivity {
    /**
     * Static so that toFragment, TabWidgetHide and TabWidgetShow can be called without an
     * instance. Each of them needs initView to have run first and the activity not yet destroyed,
     * otherwise mTabHost is null.
     */
    private static FragmentTabHost mTabHost;
    Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The three arrays are parallel and are indexed together by initView and getTabItemView, so
     * they must keep the same length and order: position i pairs fragment i with icon i and title
     * i.
     */
    private Class<?> mFragmentArray[] = {FragmentHome.class,
            FragmentDiscovery.class, FragmentCart0.class,
            FragmentNews.class, FragmentMy.class};
    private int mImageArray[] = {R.drawable.home, R.drawable.find,
            R.drawable.cart,R.drawable.news,
            R.drawable.my};
    /**
     * Static constants are initialised before any instance field, so this array can refer to them
     * even though they are declared below.
     */
    private String mTextArray[] = {Tab1, Tab2, Tab3, Tab4, Tab5};

    /**
     * The titles double as tab tags, so setCurrentTabByTag, the change listener and onKeyDown all
     * match against these exact strings.
     */
    public static final String Tab1 = "首页";
    public static final String Tab2 = "分类";
    public static final String Tab3 = "购物车";
    public static final String Tab4 = "消息";
    public static final String Tab5 = "我的";
    /**
     * Tag of the selected tab; it starts at the first tab because the host shows the first added
     * tab at startup.
     */
    String mTab = Tab1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab);
        ButterKnife.bind(this);
        ((App) this.getApplication()).activities.add(this);
        // initView must run before onResume or any of the static helpers touch mTabHost.
        initView();
        mContext=this;
    }

    private void initView() {
        mLayoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        // setup has to come before addTab; the support fragment manager places each tab's fragment
        // into the realtabcontent container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = mFragmentArray.length;
        for (int i = 0; i < count; i++) {
            // The title is used as the tag, so every title must be unique for tag lookups to find
            // the right tab.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextArray[i])
                    .setIndicator(getTabItemView(i));
            // With null arguments, each fragment is created without a Bundle.
            mTabHost.addTab(tabSpec, mFragmentArray[i], null);
        }

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Each branch stores the tag only when it equals one of the five titles, so any
                // other tag leaves mTab unchanged.
                if (tabId.equals(Tab1)) {
                    mTab = tabId;
                }

                if (tabId.equals(Tab2)) {
                    mTab = tabId;
                }
                if (tabId.equals(Tab3)) {
                    mTab = tabId;
                }
                if (tabId.equals(Tab4)) {
                    mTab = tabId;
                }
                if (tabId.equals(Tab5)) {
                    mTab = tabId;
                }
            }
        });
        // Removes the dividers drawn between tab indicators.
        mTabHost.getTabWidget().setDividerDrawable(null);
    }

    /**
     * Selects the tab with the given tag and then makes the tab bar visible, so a bar hidden with
     * TabWidgetHide comes back on every switch made this way.
     */
    public static void toFragment(String tag) {
        mTabHost.setCurrentTabByTag(tag);
        TabWidgetShow();
    }
    /**
     * GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
     */
    public static void TabWidgetHide(){
        mTabHost.getTabWidget().setVisibility(View.GONE);
    }
    public static void TabWidgetShow(){
        mTabHost.getTabWidget().setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // StringUtil.fragment acts as a shared one-shot request. Values 1 to 5 select the
            // matching tab and are then reset to 0, so the switch happens only once. A value of 0
            // or any other number keeps the current tab. For example, 3 selects Tab3 and clears
            // the request.
            switch (StringUtil.fragment) {
                case 0:
                    break;

                case 1:
                    mTabHost.setCurrentTabByTag(Tab1);
                    StringUtil.fragment = 0;
                    break;
                case 2:
                    mTabHost.setCurrentTabByTag(Tab2);
                    StringUtil.fragment = 0;
                    break;
                case 3:
                    mTabHost.setCurrentTabByTag(Tab3);
                    StringUtil.fragment = 0;
                    break;
                case 4:
                    mTabHost.setCurrentTabByTag(Tab4);
                    StringUtil.fragment = 0;
                    break;
                case 5:
                    mTabHost.setCurrentTabByTag(Tab5);
                    StringUtil.fragment = 0;
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception here is only logged, and the current tab stays selected.
            e.printStackTrace();
        }
    }

    /**
     * Inflates the indicator for the tab at index from tab_list and fills its icon and title from
     * the arrays at that same index. With a null parent, the root's layout parameters from the XML
     * are not applied.
     */
    private View getTabItemView(int index) {
        View view = mLayoutInflater.inflate(R.layout.tab_list, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.ima_list);
        imageView.setImageResource(mImageArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.tv_list);
        textView.setText(mTextArray[index]);

        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On any tab other than the first, Back switches to the first tab and returns without
            // calling super, so the activity stays open. Only on the first tab does Back open the
            // leave dialog.
            if (!mTab.equals(Tab1)) {
                toFragment(Tab1);
                return false;
            }
            String str = getString(R.string.app_name);
            new AlertDialog.Builder(this).setMessage("是否离开" + str)
                    .setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The negative button holds the confirm label, so confirming
                                    // passes every registered activity to exitApplication.
                                    App app = (App) getApplication();
                                    app.exitApplication(app.activities);
                                }
                            })
                    .setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // 点击“取消”后不做任何操作
                                }
                            }).show();

            // Returning true consumes Back, so the activity is not finished while the dialog is
            // showing.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static host only if it still belongs to this activity, so a newer instance
        // that has already run initView keeps its own host.
        if (mTabHost != null && mTabHost.getContext() == this) {
            mTabHost = null;
        }
        super.onDestroy();
    }
}
