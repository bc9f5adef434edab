/*
 * Wires the goods-detail fragment's layout to that fragment's fields. The constructor walks the
 * inflated tree under source id by id, checks each found view's type and writes it straight into
 * the target's fields, so those fields cannot be private. Views that also take taps are looked up
 * untyped, cast separately, kept in a private slot of this binding and given a listener. unbind
 * later reads those private slots to detach the listeners and then forgets them. It therefore
 * depends on the constructor having finished.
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
 * Binds views found under source to fields of FragmentGoodsDetail2 and sends clicks on ten of
 * them to its onViewClicked. One instance serves one target, and unbind can succeed only once.
 */
public class FragmentGoodsDetail2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses a null here to detect a second
   * call.
   */
  private FragmentGoodsDetail2 target;

  /**
   * One slot per view that gets a listener, typed as plain View because unbind only needs
   * setOnClickListener; each is set once in the constructor and cleared in unbind.
   */
  private View mlJuanView;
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
   * Must run on the main thread, as it touches views and installs listeners. A missing id or wrong
   * view type makes ButterKnife throw partway through. Fields set before that point stay set on
   * target, and because the constructor never returns there is no binding to unbind them.
   */
  @UiThread
  public FragmentGoodsDetail2_ViewBinding(final FragmentGoodsDetail2 target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup so the same view can be both cast
    // into target's field and kept as a listener slot.
    View view;
    // Lookups run in field order. The quoted description only shows up in the exception message,
    // when R.id.roll is absent from source or is not a RollPagerView.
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
    // Found without a type first because the description covers both the field and the click
    // method; castView then checks that it is a MyLine and throws with the id and description if
    // not.
    view = Utils.findRequiredView(source, R.id.ml_juan, "field 'mlJuan' and method 'onViewClicked'");
    target.mlJuan = Utils.castView(view, R.id.ml_juan, "field 'mlJuan'", MyLine.class);
    // Kept here so unbind can still remove the listener after target.mlJuan has been nulled.
    mlJuanView = view;
    // target is the final constructor parameter, so each anonymous listener holds the fragment
    // itself, not this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the tapped view, here the ml_juan view.
        target.onViewClicked(v);
      }
    });
    target.rgLabel = Utils.findRequiredViewAsType(source, R.id.rg_label, "field 'rgLabel'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ml_spec, "field 'mlSpec' and method 'onViewClicked'");
    target.mlSpec = Utils.castView(view, R.id.ml_spec, "field 'mlSpec'", MyLine.class);
    mlSpecView = view;
    // The debouncing listener drops taps that follow too quickly, so a double tap reaches
    // onViewClicked once. All ten clickable views share that one method, so it has to tell them
    // apart by v's id.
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
    // Tapping anywhere on the ll_shop row triggers the click. castView checks for LinearLayout, so
    // changing the layout to another container type fails here at bind time rather than on later
    // use.
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.civ_cart, "field 'civCart' and method 'onViewClicked'");
    target.civCart = Utils.castView(view, R.id.civ_cart, "field 'civCart'", ImageView.class);
    civCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // civShare is bound without a listener, so taps on it do not reach onViewClicked through this
    // binding.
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
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    tvCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last four views are plain bindings with no listener. If any of them is absent, the
    // throw comes after all ten listeners are already attached.
    target.tvShowState2 = Utils.findRequiredViewAsType(source, R.id.tv_show_state2, "field 'tvShowState2'", TextView.class);
    target.llUnstart = Utils.findRequiredViewAsType(source, R.id.ll_unstart, "field 'llUnstart'", LinearLayout.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.llStop = Utils.findRequiredViewAsType(source, R.id.ll_stop, "field 'llStop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGoodsDetail2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned, forty in all, so the fragment's references
    // to the old views through these fields are dropped.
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
    target.tvShowState2 = null;
    target.llUnstart = null;
    target.llStart = null;
    target.llStop = null;

    // Each anonymous listener captures target, so leaving a listener on a surviving view would
    // keep the fragment reachable. These calls rely on the constructor having completed and stored
    // all ten views.
    mlJuanView.setOnClickListener(null);
    // Clearing the slot after detaching also drops this binding's own reference to the view.
    mlJuanView = null;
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
