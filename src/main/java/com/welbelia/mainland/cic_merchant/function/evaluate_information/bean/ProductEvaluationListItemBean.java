/*
 * Holds one product evaluation: the product, the customer's score, comment, images and the shop's
 * reply. It has getters only, so its fields are filled by code with package-level or reflective
 * access. It is Serializable, so it can travel in standard Java serialization.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information.bean;

import com.welbelia.mainland.cic_merchant.common.bean.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductEvaluationListItemBean implements Serializable {

    long ProductId;
    long FeedbackId;
    String ProductName;
    String ProductLogo;
    int Score;
    String UserId;
    String UserAvator;
    String UserName;
    /**
     * The adapter passes this string through Helper_Date.Date_Transform before display; ReplyTime
     * is treated the same way.
     */
    String FeedbackTime;
    String Feedback;
    /**
     * This may be null, and the adapter checks for that before building the image grid; a null
     * list clears the row's grid adapter.
     */
    ArrayList<ImageBean> ImageList;
    /**
     * The adapter only tests this for equality with 2, which shows the reply fields and hides the
     * reply button.
     */
    int ReplyState;
    String ShopUserId;
    String ShopUserName;
    String ReplyContent;
    String ReplyTime;
    String CurrentServerTime;

    public long getFeedbackId() {
        return FeedbackId;
    }

    public long getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductLogo() {
        return ProductLogo;
    }

    public int getScore() {
        return Score;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserAvator() {
        return UserAvator;
    }

    public String getUserName() {
        return UserName;
    }

    public String getFeedbackTime() {
        return FeedbackTime;
    }

    public String getFeedback() {
        return Feedback;
    }

    public ArrayList<ImageBean> getImageList() {
        return ImageList;
    }

    public int getReplyState() {
        return ReplyState;
    }

    public String getShopUserId() {
        return ShopUserId;
    }

    public String getShopUserName() {
        return ShopUserName;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }
}
