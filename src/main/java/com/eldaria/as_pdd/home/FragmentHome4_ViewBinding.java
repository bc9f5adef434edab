/*
 * Binds nineteen views from a root view into a FragmentHome4 and routes clicks on four text views
 * to the fragment's onViewClicked. The constructor fills the fragment's fields and also keeps its
 * own references to the four clickable views. unbind sets the fragment's fields to null first,
 * then uses those kept references to detach the listeners. Each listener captures the final target
 * parameter, so it keeps calling the fragment until unbind removes it. The constructor must run on
 * the UI thread, and unbind may run only once.
 */
package com.eldaria.as_pdd.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;

public class FragmentHome4_ViewBinding implements Unbinder {
  private FragmentHome4 target;

  /**
   * Private references to the clickable views, kept so unbind can still reach them after it has
   * set the matching fragment fields to null.
   */
  private View tvDefaultView;
  private View tvNewView;
  private View tvSaleView;
  private View tvPriceView;

  @UiThread
  public FragmentHome4_ViewBinding(final FragmentHome4 target, View source) {
    this.target = target;

    // Reused for each of the four clickable views: it is found, cast into the fragment field,
    // saved in a private field, then given a listener.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.lyTab = Utils.findRequiredViewAsType(source, R.id.ly_tab, "field 'lyTab'", LinearLayout.class);
    target.lvTab = Utils.findRequiredViewAsType(source, R.id.lv_tab, "field 'lvTab'", HorizontalScrollView.class);
    target.rpHome = Utils.findRequiredViewAsType(source, R.id.rp_home, "field 'rpHome'", RollPagerView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    target.llPin = Utils.findRequiredViewAsType(source, R.id.ll_pin, "field 'llPin'", LinearLayout.class);
    target.gvShops = Utils.findRequiredViewAsType(source, R.id.gv_shops, "field 'gvShops'", NoScrollGridView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", NoScrollListView.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'sv1'", ScrollView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.gvTypeShop = Utils.findRequiredViewAsType(source, R.id.gv_type_shop, "field 'gvTypeShop'", NoScrollGridView.class);
    target.lvSelectGoods = Utils.findRequiredViewAsType(source, R.id.lv_select_goods, "field 'lvSelectGoods'", NoScrollListView.class);
    target.tvTopShopName = Utils.findRequiredViewAsType(source, R.id.tv_top_shop_name, "field 'tvTopShopName'", TextView.class);
    target.tvTopShopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_shop_content, "field 'tvTopShopContent'", TextView.class);
    // The description names both the field and the method, so if tv_default is missing the error
    // message mentions both uses of the view.
    view = Utils.findRequiredView(source, R.id.tv_default, "field 'tvDefault' and method 'onViewClicked'");
    // findRequiredView has already thrown if the id was absent. castView then checks the view
    // against TextView and throws IllegalStateException on a mismatch.
    target.tvDefault = Utils.castView(view, R.id.tv_default, "field 'tvDefault'", TextView.class);
    tvDefaultView = view;
    // The debouncing listener drops any click that arrives before its posted re-enable has run on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, which lets one fragment method serve all four text views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    tvSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome4 target = this.target;
    // A second unbind fails here, because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.lyTab = null;
    target.lvTab = null;
    target.rpHome = null;
    target.llNew = null;
    target.llPin = null;
    target.gvShops = null;
    target.lvGoods = null;
    target.sv1 = null;
    target.llAll = null;
    target.llType = null;
    target.gvTypeShop = null;
    target.lvSelectGoods = null;
    target.tvTopShopName = null;
    target.tvTopShopContent = null;
    target.tvDefault = null;
    target.tvNew = null;
    target.tvSale = null;
    target.tvPrice = null;

    // Listeners are removed after the fragment fields are cleared. Without this step the views
    // would keep listeners that still reach the fragment through the captured target.
    tvDefaultView.setOnClickListener(null);
    tvDefaultView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvSaleView.setOnClickListener(null);
    tvSaleView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
  }
}
