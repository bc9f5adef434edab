/*
 * Binds thirty-six views from the inflated goods-detail layout under source into fields of
 * FragmentGoodsDetail3 and routes taps on nine of them to its onViewClicked. The constructor looks
 * up each id in field order, checks the view type and writes the view into target directly. For
 * clickable views it also keeps the raw View in a private slot and attaches a debouncing listener.
 * unbind must follow a completed construction: it clears target, nulls every bound field and then
 * detaches and forgets the nine listeners, throwing if called a second time.
 */
package com.eldaria.as_pdd.goods_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.eldaria.as_pdd.R;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.pattonutil1_0.views.MyScrollView;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.stx.xmarqueeview.XMarqueeView;

/**
 * Holds only what unbind needs: the target and the nine views that carry listeners.
 */
public class FragmentGoodsDetail3_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; a null here is how a repeat call is
   * detected.
   */
  private FragmentGoodsDetail3 target;

  /**
   * Typed as plain View because unbind only calls setOnClickListener(null) on them; ml_juan has no
   * slot since it gets no listener.
   */
  private View mlSpecView;
  private View mlEvaluateView;
  private View llShopView;
  private View ivBackView;
  private View civCartView;
  private View llLikeView;
  private View llBottomShopView;
  private View llTelView;
  private View tvCartView;

  /**
   * Main-thread only. If an id is missing or a view has the wrong type, ButterKnife throws midway.
   * Earlier fields and listeners stay set on target, and there is no binding object to unbind
   * them.
   */
  @UiThread
  public FragmentGoodsDetail3_ViewBinding(final FragmentGoodsDetail3 target, View source) {
    this.target = target;

    View view;
    target.roll = Utils.findRequiredViewAsType(source, R.id.roll, "field 'roll'", RollPagerView.class);
    target.tvJPrice = Utils.findRequiredViewAsType(source, R.id.tv_j_price, "field 'tvJPrice'", TextView.class);
    target.tvJPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_j_price2, "field 'tvJPrice2'", TextView.class);
    target.tvJSale = Utils.findRequiredViewAsType(source, R.id.tv_j_sale, "field 'tvJSale'", TextView.class);
    target.tvShowState = Utils.findRequiredViewAsType(source, R.id.tv_show_state, "field 'tvShowState'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvGoodsNameJu = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_ju, "field 'tvGoodsNameJu'", TextView.class);
    target.llJu = Utils.findRequiredViewAsType(source, R.id.ll_ju, "field 'llJu'", LinearLayout.class);
    // ml_juan is bound with a type check only and gets no listener, so taps on it never reach
    // onViewClicked through this binding.
    target.mlJuan = Utils.findRequiredViewAsType(source, R.id.ml_juan, "field 'mlJuan'", MyLine.class);
    target.rgLabel = Utils.findRequiredViewAsType(source, R.id.rg_label, "field 'rgLabel'", RadioGroup.class);
    // A clickable view is found untyped first so the description can name both the field and the
    // method in any error; castView then requires a MyLine.
    view = Utils.findRequiredView(source, R.id.ml_spec, "field 'mlSpec' and method 'onViewClicked'");
    target.mlSpec = Utils.castView(view, R.id.ml_spec, "field 'mlSpec'", MyLine.class);
    mlSpecView = view;
    // The listener captures the final target parameter, not this binding, and ignores taps that
    // arrive too soon after a previous one. All nine listeners call the one onViewClicked, which
    // must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
    target.xmv1 = Utils.findRequiredViewAsType(source, R.id.xmv_1, "field 'xmv1'", XMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.ml_evaluate, "field 'mlEvaluate' and method 'onViewClicked'");
    target.mlEvaluate = Utils.castView(view, R.id.ml_evaluate, "field 'mlEvaluate'", MyLine.class);
    mlEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvEvaluate = Utils.findRequiredViewAsType(source, R.id.lv_evaluate, "field 'lvEvaluate'", NoScrollListView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tv_shop_number, "field 'tvShopNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // webView, gv and sv1 are plain type-checked bindings. NoScrollGridView and MyScrollView are
    // checked by class, so a layout that puts a stock widget there fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'sv1'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // civ_cart is cast to ImageView and is clickable, while civ_share below is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.civ_cart, "field 'civCart' and method 'onViewClicked'");
    target.civCart = Utils.castView(view, R.id.civ_cart, "field 'civCart'", ImageView.class);
    civCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civShare = Utils.findRequiredViewAsType(source, R.id.civ_share, "field 'civShare'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_shop, "field 'llBottomShop' and method 'onViewClicked'");
    target.llBottomShop = Utils.castView(view, R.id.ll_bottom_shop, "field 'llBottomShop'", LinearLayout.class);
    llBottomShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tel, "field 'llTel' and method 'onViewClicked'");
    target.llTel = Utils.castView(view, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    llTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_cart is the last lookup, so once it passes, every field and all nine listeners are in
    // place.
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsDetail3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirty-six fields the constructor filled, so target keeps no reference to the
    // old views through them.
    target.roll = null;
    target.tvJPrice = null;
    target.tvJPrice2 = null;
    target.tvJSale = null;
    target.tvShowState = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.llTime = null;
    target.tvGoodsNameJu = null;
    target.llJu = null;
    target.mlJuan = null;
    target.rgLabel = null;
    target.mlSpec = null;
    target.tvBuyNumber = null;
    target.xmv1 = null;
    target.mlEvaluate = null;
    target.lvEvaluate = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvShopNumber = null;
    target.llShop = null;
    target.webView = null;
    target.gv = null;
    target.sv1 = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.civCart = null;
    target.civShare = null;
    target.rlTitle = null;
    target.ivLike = null;
    target.tvLike = null;
    target.llLike = null;
    target.llBottomShop = null;
    target.llTel = null;
    target.tvCart = null;

    // Each listener holds target, so it is removed from its view before the slot is cleared. These
    // calls assume the constructor ran to completion; otherwise the slots would be null.
    mlSpecView.setOnClickListener(null);
    mlSpecView = null;
    mlEvaluateView.setOnClickListener(null);
    mlEvaluateView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    civCartView.setOnClickListener(null);
    civCartView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llBottomShopView.setOnClickListener(null);
    llBottomShopView = null;
    llTelView.setOnClickListener(null);
    llTelView = null;
    tvCartView.setOnClickListener(null);
    tvCartView = null;
  }
}
