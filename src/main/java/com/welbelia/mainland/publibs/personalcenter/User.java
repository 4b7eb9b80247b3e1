/*
 * Declares the user record that shared modules read and write: identity and session (user id,
 * token, user type, visitor flag), a login password and a separate pay password with a flag for
 * whether one is set, and profile fields. Address, nick name and user name also have accessors
 * that take a Locale, so the value read or written depends on the language mode passed.
 */
package com.welbelia.mainland.publibs.personalcenter;

import java.util.Locale;

/**
 * The logged-in user as the shared modules see it.
 */
public interface User {
    void setUserType(int userType);

    String getPassword();

    void setPassword(String password);

    int getUserType();

    String getUserId();

    /**
     * UserHttpRequestable sends this value as the first request argument, named UserToken.
     */
    String getUserToken();

    String getNickName();

    void setNickName(String nickNme);

    String getMobilePhone();

    String getAddress8LanguageMode(Locale languageMode);

    void setAddress8LanguageMode(Locale languageMode, String addres);

    String getAppUserChiName();

    void setAppUserChiName(String userChiName);

    String getAvator();

    void setAvator(String avator);

    long getGroupId();

    void setGroupId(long groupId);

    String getIdCard();

    void setIdCard(String card);

    boolean isHasPayPwd();

    void setHasPayPwd(boolean hasPayPwd);

    String getLastLoginTime();

    void setLastLoginTime(String lastLoginTime);

    String getNickName8LanguageMode(Locale languageMode);

    void setNickName8LanguageMode(Locale languageMode, String nickName);

    String getPayPassword();

    void setPayPassword(String payPwd);

    String getUserName8LanguageMode(Locale languageMode);

    void setUserName8LanguageMode(Locale languageMode, String username);

    String getVerifiedEstateIdList();

    void setVerifiedEstateIdList(String estateIdList);

    boolean isVisitor();

    void setIsVisitor(boolean liStr);

    void setUserId(String uid);

    void setMobilePhone(String mobile);

    void setUserToken(String uuid);
}
