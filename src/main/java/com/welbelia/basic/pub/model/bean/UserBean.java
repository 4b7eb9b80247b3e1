/*
 * Holds a user's account values and answers both the User and UserInterface contracts from one
 * object. Getters read private fields: getUserId returns AppUserId, and getAppStaffPermission
 * turns the stored comma-separated text into an array. initDataBeforSave copies AppUserId into
 * UserId, the only place in this class where UserId is assigned.
 */
package com.welbelia.basic.pub.model.bean;

import android.text.TextUtils;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.mainland.publibs.personalcenter.User;

import java.util.Locale;

public class UserBean implements User, UserInterface {
    /**
     * Account id that getUserId returns; the UserId field only mirrors it after initDataBeforSave
     * runs.
     */
    private String AppUserId;
    private String Alias;
    private int UserType;
    private String UserToken;
    private long UserGroupClass;
    private String QRCodeInfo;
    private String NickName;
    private String UserName;
    private String UserId;
    private String Mobile;
    private String TagsList;
    private boolean ActivatebyEmail;
    private String Password;

    /**
     * Comma-separated permission codes, stored as one string and handed out split by
     * getAppStaffPermission.
     */
    private String AppStaffPermission;


    /**
     * Splits on commas, so "a,b" gives ["a","b"] and "a,,b" gives ["a","","b"]. String.split drops
     * trailing empty parts, so "a,b," also gives two entries. Null or empty text yields an empty
     * array rather than null, so callers can loop without a check.
     */
    public String[] getAppStaffPermission() {
        if (!TextUtils.isEmpty(AppStaffPermission)) {
            return AppStaffPermission.split(",");
        }
        return new String[]{};
    }

    public void setAppStaffPermission(String appStaffPermission) {
        this.AppStaffPermission = appStaffPermission;
    }

    public boolean isActivatebyEmail() {
        return ActivatebyEmail;
    }

    @Override
    public void setUserType(int userType) {
        this.UserType = userType;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    @Override
    public String getPassword() {
        return Password;
    }

    @Override
    public void setPassword(String password) {
        this.Password = password;
    }

    @Override
    public int getUserType() {
        return UserType;
    }

    @Override
    public String getUserId() {
        // The id handed to callers comes from AppUserId, not from the UserId field.
        return AppUserId;
    }


    @Override
    public String getUserToken() {
        return UserToken;
    }


    public String getAlias() {
        return Alias;
    }

    public long getUserGroupClass() {
        return UserGroupClass;
    }

    public String getQRCodeInfo() {
        return QRCodeInfo;
    }

    @Override
    public String getNickName() {
        return NickName;
    }

    @Override
    public void setNickName(String nickNme) {
        this.NickName = nickNme;
    }

    @Override
    public String getMobilePhone() {
        return Mobile;
    }

    public String getUserName() {
        return UserName;
    }

    public String getTagsList() {
        return TagsList;
    }


    @Override
    public String getAddress8LanguageMode(Locale languageMode) {
        return null;
    }

    @Override
    public void setAddress8LanguageMode(Locale languageMode, String addres) {

    }

    @Override
    public String getAppUserChiName() {
        return null;
    }

    @Override
    public void setAppUserChiName(String userChiName) {

    }

    @Override
    public String getAvator() {
        return null;
    }

    @Override
    public void setAvator(String avator) {

    }

    @Override
    public long getGroupId() {
        return 0;
    }

    @Override
    public void setGroupId(long groupId) {

    }

    @Override
    public String getIdCard() {
        return null;
    }

    @Override
    public void setIdCard(String card) {

    }

    @Override
    public boolean isHasPayPwd() {
        return false;
    }

    @Override
    public void setHasPayPwd(boolean hasPayPwd) {

    }

    @Override
    public String getLastLoginTime() {
        return null;
    }

    @Override
    public void setLastLoginTime(String lastLoginTime) {

    }

    @Override
    public String getNickName8LanguageMode(Locale languageMode) {
        return null;
    }

    @Override
    public void setNickName8LanguageMode(Locale languageMode, String nickName) {

    }

    @Override
    public String getPayPassword() {
        return null;
    }

    @Override
    public void setPayPassword(String payPwd) {

    }

    @Override
    public String getUserName8LanguageMode(Locale languageMode) {
        return null;
    }

    @Override
    public void setUserName8LanguageMode(Locale languageMode, String username) {

    }

    @Override
    public String getVerifiedEstateIdList() {
        return null;
    }

    @Override
    public void setVerifiedEstateIdList(String estateIdList) {

    }

    @Override
    public boolean isVisitor() {
        return false;
    }

    @Override
    public void setIsVisitor(boolean liStr) {

    }

    @Override
    public void setUserId(String uid) {

    }

    @Override
    public void setMobilePhone(String mobile) {

    }

    @Override
    public void setUserToken(String uuid) {

    }

    /**
     * Call this after AppUserId holds its value; until then UserId keeps whatever it had before,
     * which is null for a fresh bean.
     */
    public void initDataBeforSave() {
        this.UserId = AppUserId;
    }
}
