/*
 * Gathers one feedback entry from a user, an order and one of that order's products. The
 * constructor copies the identity fields, and the score, image URL and feedback text are filled in
 * afterwards through setters.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

import com.welbelia.mainland.e_commerce.publibs.bean.OrderBean;
import com.welbelia.mainland.e_commerce.publibs.bean.OrderProduct;
import com.welbelia.mainland.publibs.personalcenter.User;

public class Feedback4UploadBean {


    private long PointId;
    private String UserId;
    private String UserName;
    private String Avator;
    private int Score;
    private String ImageUrl;
    private long ShopUserId;
    private String ShopUserName;
    private CharSequence Feedback;

    /**
     * PointId takes the product id. The order must have a non-null shop, because its id and name
     * are read directly from getShop().
     */
    public Feedback4UploadBean(User user, OrderBean orderBean, OrderProduct orderProduct) {
        PointId = orderProduct.getProductId();
        UserId = user.getUserId();
        UserName = user.getAppUserChiName();
        Avator = user.getAvator();
        ShopUserId = orderBean.getShop().getShopId();
        ShopUserName = orderBean.getShop().getShopName();
    }

    public void setScore(int score) {
        Score = score;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setFeedback(CharSequence feedback) {
        Feedback = feedback;
    }
}
