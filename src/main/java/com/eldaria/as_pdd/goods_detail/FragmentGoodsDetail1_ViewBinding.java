/*
 * Binds a FragmentGoodsDetail1 to its inflated layout through Butter Knife. The constructor looks
 * up thirty-seven views by resource id under source and stores each one in a fragment field. Ten
 * of those views get a debounced click listener that forwards to target.onViewClicked, which
 * receives the clicked View. unbind runs once: it nulls every fragment field, then removes the ten
 * listeners through the binding's private copies of those views. Compared with the binding for
 * FragmentGoodsDetail0, the price and name views at the top differ, and five more views are bound
 * after the last listener is set.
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

public class FragmentGoodsDetail1_ViewBinding implements Unbinder {
  /**
   * Cleared to null as the first step of unbind. A later call sees the null and throws instead of
   * clearing again.
   */
  private FragmentGoodsDetail1 target;

  /**
   * These private references let unbind reach the ten clickable views after the fragment's fields
   * for them have already been set to null.
   */
  private View mlJuanClick;
  private View mlSpecClick;
  private View mlEvaluateClick;
  private View llShopClick;
  private View ivBackClick;
  private View civCartClick;
  private View llLikeClick;
  private View llBottomShopClick;
  private View llTelClick;
  private View tvCartClick;

  /**
   * Has to be called on the main thread. source must contain every id bound below, because each
   * lookup is required and there is no optional path.
   */
  @UiThread
  public FragmentGoodsDetail1_ViewBinding(final FragmentGoodsDetail1 target, View source) {
    this.target = target;

    // Reused for each clickable view. The untyped View is what receives the listener and what
    // unbind later clears, while the fragment field gets the cast result.
    View view;
    // A missing id, or a view of another class, makes the lookup throw IllegalStateException
    // naming the field. Binding stops there: earlier fields keep their views and later fields
    // remain unset.
    target.roll = Utils.findRequiredViewAsType(source, R.id.roll, "field 'roll'", RollPagerView.class);
    target.tvMPrice = Utils.findRequiredViewAsType(source, R.id.tv_m_price, "field 'tvMPrice'", TextView.class);
    target.tvMPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_m_price2, "field 'tvMPrice2'", TextView.class);
    target.tvMNum = Utils.findRequiredViewAsType(source, R.id.tv_m_num, "field 'tvMNum'", TextView.class);
    target.tvMSale = Utils.findRequiredViewAsType(source, R.id.tv_m_sale, "field 'tvMSale'", TextView.class);
    target.tvGoodsNameMiao = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_miao, "field 'tvGoodsNameMiao'", TextView.class);
    // This container is bound here with no listener of its own, so clicks on it never reach
    // onViewClicked.
    target.llMiao = Utils.findRequiredViewAsType(source, R.id.ll_miao, "field 'llMiao'", LinearLayout.class);
    // Split lookup for a clickable view: findRequiredView gives the plain View, and castView then
    // checks it is a MyLine before it is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ml_juan, "field 'mlJuan' and method 'onViewClicked'");
    target.mlJuan = Utils.castView(view, R.id.ml_juan, "field 'mlJuan'", MyLine.class);
    mlJuanClick = view;
    // DebouncingOnClickListener ignores a click that comes in before the re-enable it posts after
    // an accepted click has run. A double tap on this or another debounced view reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgLabel = Utils.findRequiredViewAsType(source, R.id.rg_label, "field 'rgLabel'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ml_spec, "field 'mlSpec' and method 'onViewClicked'");
    target.mlSpec = Utils.castView(view, R.id.ml_spec, "field 'mlSpec'", MyLine.class);
    mlSpecClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten clickable views share this one handler, which has to tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.tvBuyNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'tvBuyNumber'", TextView.class);
    target.xmv1 = Utils.findRequiredViewAsType(source, R.id.xmv_1, "field 'xmv1'", XMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.ml_evaluate, "field 'mlEvaluate' and method 'onViewClicked'");
    target.mlEvaluate = Utils.castView(view, R.id.ml_evaluate, "field 'mlEvaluate'", MyLine.class);
    mlEvaluateClick = view;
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
    // This layout and llBottomShop below are separate ids with separate listeners, though both
    // forward to the same method on target.
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // webView, gv and sv1 are bound without listeners. Any click handling for them has to be set
    // up outside this binding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", NoScrollGridView.class);
    target.sv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'sv1'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_cart, "field 'civCart' and method 'onViewClicked'");
    target.civCart = Utils.castView(view, R.id.civ_cart, "field 'civCart'", ImageView.class);
    civCartClick = view;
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
    llLikeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_shop, "field 'llBottomShop' and method 'onViewClicked'");
    target.llBottomShop = Utils.castView(view, R.id.ll_bottom_shop, "field 'llBottomShop'", LinearLayout.class);
    llBottomShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tel, "field 'llTel' and method 'onViewClicked'");
    target.llTel = Utils.castView(view, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    llTelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Tenth and last click binding. From here on only plain lookups remain, none of which adds a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    tvCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views are bound after every listener is attached. If one of their ids is missing,
    // the constructor throws with all ten listeners already set and forwarding to target.
    target.tvShowState = Utils.findRequiredViewAsType(source, R.id.tv_show_state, "field 'tvShowState'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMim = Utils.findRequiredViewAsType(source, R.id.tv_mim, "field 'tvMim'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsDetail1 target = this.target;
    // Second-call guard. Without it, a repeat call would reach setOnClickListener on click fields
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-seven view fields are nulled, including the five bound last, so the fragment
    // holds none of the old view tree.
    target.roll = null;
    target.tvMPrice = null;
    target.tvMPrice2 = null;
    target.tvMNum = null;
    target.tvMSale = null;
    target.tvGoodsNameMiao = null;
    target.llMiao = null;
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
    target.tvShowState = null;
    target.tvHour = null;
    target.tvMim = null;
    target.tvSec = null;
    target.llTime = null;

    // Clearing each listener removes the view's reference to the anonymous listener and, through
    // it, to target. The click field is nulled right after, so the binding drops the view as well.
    mlJuanClick.setOnClickListener(null);
    mlJuanClick = null;
    mlSpecClick.setOnClickListener(null);
    mlSpecClick = null;
    mlEvaluateClick.setOnClickListener(null);
    mlEvaluateClick = null;
    llShopClick.setOnClickListener(null);
    llShopClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    civCartClick.setOnClickListener(null);
    civCartClick = null;
    llLikeClick.setOnClickListener(null);
    llLikeClick = null;
    llBottomShopClick.setOnClickListener(null);
    llBottomShopClick = null;
    llTelClick.setOnClickListener(null);
    llTelClick = null;
    tvCartClick.setOnClickListener(null);
    tvCartClick = null;
  }
}
