/*
 * Holds the base address and the relative PHP endpoint paths that requests pair together, as in
 * PostUtil.PostWithMapBack(URLs.URL, URLs.MEMBER, map, ...).
 */
package com.eldaria.as_pdd.net;

public class URLs {
     /**
      * Ends with a slash while the paths below start without one, so the two join directly.
      */
     public static final String URL= "https://api.shop.example/";
    public static final String HOME = "api/homeApi.php";
    //会员接口
    public static final String MEMBER = "api/memberApi.php";
    //地址接口
    public static final String ADDRESS = "api/addressApi.php";
    //订单接口
    public static final String ORDER = "api/orderApi.php";

    //商品接口
    public static final String PRODUCT = "api/productApi.php";
    //购物车
    public static final String CART = "api/cartApi.php";

    public static final String COUPON = "api/couponApi.php";

    public static final String ARTICLE = "api/newsApi.php";

    public static final String SHOP = "api/shopApi.php";
    public static final String SYSTEM = "api/systemApi.php";

    public static final String MARKET = "api/marketApi.php";
    /**
     * Same path as CART.
     */
    public static final String SHOPPING_CART = "api/cartApi.php";
    public static final String GET_CITY = "api/cityApi.php";

      public static final String GOODS_INFO_WEB= "api/product_details_h5.php";
    //短信
    public static final String SMS1= "http://sms.service.example/";
    /**
     * This path is relative to SMS1, not to URL.
     */
    public static final String SMS2= "kangfu.php";

}
