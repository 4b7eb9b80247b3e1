package com.welbelia.fun.merchant.merchantsign.view.inter;

import android.view.View;

import com.welbelia.Module.moduleImpl.view.inter.CaBaseTitleBarView;

/**
 * Fluent title bar: every show and click method returns MerchantSignTitleBarView, so calls can be
 * chained, e.g. bar.showSave(true).clickSave(listener). The interface passes itself as the type
 * argument to CaBaseTitleBarView. Showing a button and setting its listener are separate calls, so
 * a shown button has no listener until its click method is called.
 */
public interface MerchantSignTitleBarView extends CaBaseTitleBarView<MerchantSignTitleBarView> {
    /**
     * 显示或隐藏 名片入口 按钮
     *
     * @param isShow
     * @return
     */
    MerchantSignTitleBarView showEcard(boolean isShow);

    /**
     * 设置名片入口点击监听
     *
     * @param onClickListener
     * @return
     */
    MerchantSignTitleBarView clickEcard(View.OnClickListener onClickListener);

    /**
     * 显示或隐藏 客服电话 按钮
     *
     * @param isShow
     * @return
     */
    MerchantSignTitleBarView showCSPhone(boolean isShow);

    /**
     * 设置客服电话点击监听
     *
     * @param onClickListener
     * @return
     */
    MerchantSignTitleBarView clickCSPhone(View.OnClickListener onClickListener);

    /**
     * 显示或隐藏 Setting 按钮
     *
     * @param isShow
     * @return
     */
    MerchantSignTitleBarView showSetting(boolean isShow);

    /**
     * 设置Setting点击监听
     *
     * @param onClickListener
     * @return
     */
    MerchantSignTitleBarView clickSetting(View.OnClickListener onClickListener);

    /**
     * 显示或隐藏 保存 按钮
     *
     * @param isShow
     * @return
     */
    MerchantSignTitleBarView showSave(boolean isShow);

    /**
     * 设置保存点击监听
     *
     * @param onClickListener
     * @return
     */
    MerchantSignTitleBarView clickSave(View.OnClickListener onClickListener);

    /**
     * 显示或隐藏扫描按钮
     *
     * @param isShow
     * @return
     */
    MerchantSignTitleBarView showScan(boolean isShow);

    /**
     * 设置扫一扫的点击监听
     *
     * @param onClickListener
     * @return
     */
    MerchantSignTitleBarView clickScan(View.OnClickListener onClickListener);

    /**
     * 设置消息列表显示
     *
     * @param isShow
     * @return
     */
    MerchantSignTitleBarView showInboxMsg(boolean isShow);

    /**
     * 设置消息列表点击
     *
     * @param onClickListener
     * @return
     */
    MerchantSignTitleBarView clickInboxMsg(View.OnClickListener onClickListener);

    /**
     * 设置回执单显示
     * @param isShow
     * @return
     */
    MerchantSignTitleBarView showReceiptView(boolean isShow);

    /**
     * 设置回执单点击监听
     * @param onClickListener
     * @return
     */
    MerchantSignTitleBarView clickReceiptView(View.OnClickListener onClickListener);

    /**
     * 设置是否存在返回按钮 do not use it
     *
     * @return
     */
    MerchantSignTitleBarView setHasBackBtn();

    /**
     * This is the only method here that returns void, so it ends a chain instead of continuing it.
     * The count is a long.
     */
    public void setUnReadMsgCount(long unReadMsgCount);
}
