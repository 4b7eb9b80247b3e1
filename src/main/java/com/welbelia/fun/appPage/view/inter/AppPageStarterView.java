package com.welbelia.fun.appPage.view.inter;

import android.net.Uri;

import com.welbelia.utils.mvp.BaseView;

/**
 * Opens the page an app URI or web link names. AppPageStarterPresenter picks the method by the
 * URI: web links go to startWebPage, app URIs (App://com.welbelia.local/<module>/<page>) go to
 * the method of their module; any module not listed goes to startAppModule3_projectCustom.
 */
public interface AppPageStarterView extends BaseView {

    void startWebPage(Uri uri);

    /** Module "common". */
    void startAppModule1_0Common(Uri uri);

    /** Module "hongkongCommon". */
    void startAppModule1_1HongkongCommon(Uri uri);

    /** Module "mainlandCommon". */
    void startAppModule1_2MainlandCommon(Uri uri);

    /** Module "goShopEcommerce". */
    void startAppModule2_1GoShopEcommerce(Uri uri);

    /** Module "hkOldMerchant". */
    void startAppModule2_2hkOldMerchant(Uri uri);

    /** Module "clubBooking". */
    void startAppModule2_3ClubBooking(Uri uri);

    /** Module "announce". */
    void startAppModule2_4Announce(Uri uri);

    /** Module "universalAnnounce". */
    void startAppModule2_5UniversalAnnounce(Uri uri);

    /** Module "easyLife". */
    void startAppModule2_6EasyLife(Uri uri);

    /** Module "patrolTask". */
    void startAppModule2_7PatrolTask(Uri uri);

    /** Module "easyActivity". */
    void startAppModule2_8EasyActivity(Uri uri);

    /** Module "easyMeeting". */
    void startAppModule2_9EasyMeeting(Uri uri);

    /**
     * The project's own modules; returns true when the URI was recognised.
     */
    boolean startAppModule3_projectCustom(Uri uri);
}
