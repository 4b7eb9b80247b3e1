/*
 * Holds one shop evaluation with the same customer and reply fields as the product variant. It
 * also keeps the shop name in three forms and has a setter for every field, so it can be built or
 * changed in code. getShopName picks which of the name forms is displayed.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information.bean;

import com.welbelia.mainland.cic_merchant.common.bean.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopEvaluationListItemBean implements Serializable {
    long FeedbackId;
    String ShopLogo;
    /**
     * Three name variants are stored. getShopName considers only ShopNameTra and ShopName, and
     * ShopNameEng is reachable only through its own getter.
     */
    String ShopName, ShopNameTra, ShopNameEng;
    int Score;
    String UserId;
    String UserAvator;
    String UserName;
    String FeedbackTime;
    String Feedback;
    ArrayList<ImageBean> ImageList;
    int ReplyState;
    String ShopUserId;
    String ShopUserName;
    String ReplyContent;
    String ReplyTime;
    String CurrentServerTime;

    public long getFeedbackId() {
        return FeedbackId;
    }
    public String getShopLogo() {
        return ShopLogo;
    }
    /**
     * The method returns ShopNameTra when it is non-null and non-empty, and ShopName otherwise,
     * which may itself be null. For example, ShopNameTra "" with ShopName "Shop A" gives "Shop A",
     * while ShopNameTra "B" gives "B" whatever ShopName holds.
     */
    public String getShopName() {
        if (ShopNameTra!=null&&!"".equals(ShopNameTra)){
            return ShopNameTra;
        }
        return ShopName;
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

    public void setFeedbackId(long feedbackId) {
        FeedbackId = feedbackId;
    }

    public void setShopLogo(String shopLogo) {
        ShopLogo = shopLogo;
    }

    /**
     * This sets only ShopName, so as long as ShopNameTra holds a non-empty value, getShopName
     * keeps returning ShopNameTra and this change doesn't show.
     */
    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public void setScore(int score) {
        Score = score;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserAvator(String userAvator) {
        UserAvator = userAvator;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setFeedbackTime(String feedbackTime) {
        FeedbackTime = feedbackTime;
    }

    public void setFeedback(String feedback) {
        Feedback = feedback;
    }

    /**
     * The given list object is stored as is, so later changes the caller makes to it are seen
     * through getImageList.
     */
    public void setImageList(ArrayList<ImageBean> imageList) {
        ImageList = imageList;
    }

    /**
     * The adapter in this package treats the value 2 as an item that already has a reply; the same
     * meaning presumably applies to this field.
     */
    public void setReplyState(int replyState) {
        ReplyState = replyState;
    }

    public void setShopUserId(String shopUserId) {
        ShopUserId = shopUserId;
    }

    public void setShopUserName(String shopUserName) {
        ShopUserName = shopUserName;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }

    public void setCurrentServerTime(String currentServerTime) {
        CurrentServerTime = currentServerTime;
    }

    public String getShopNameTra() {
        return ShopNameTra;
    }

    public void setShopNameTra(String shopNameTra) {
        ShopNameTra = shopNameTra;
    }

    public String getShopNameEng() {
        return ShopNameEng;
    }

    public void setShopNameEng(String shopNameEng) {
        ShopNameEng = shopNameEng;
    }
}
