/*
 * Holds one menu record together with its paging state, and exposes it through PageBuzObj so
 * shared paging code can read the page number, row count, start tag and id. getStartTag answers
 * with CurrentServerTime and getIdStr with MenuId, so those two fields are what paging and
 * identification rely on. The two-argument constructor fills MenuId and Name, which is how
 * MenuListPresenter builds its default list; MenuName stays null in beans made that way.
 */
package com.welbelia.fun.merchant.menuManagement.menu.model.bean;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;

public class MenuBean implements PageBuzObj {
    // 当前服务器时间
    private String CurrentServerTime;
    // 分页标记
    private int mPagination;
    // 当页数量
    private int mRowNumber;
    // 菜单ID
    private String MenuId;
    // 菜单名字
    private String MenuName;
    //  菜单原始图片地址
    private String OriginalImgPath;
    public String getOriginalImgPath() {
        return OriginalImgPath;
    }
    public void setOriginalImgPath(String originalImgPath) {
        OriginalImgPath = originalImgPath;
    }
    public void setCurrentServerTime(String currentServerTime) {
        CurrentServerTime = currentServerTime;
    }
    public String getMenuName() {
        return MenuName;
    }
    public void setMenuName(String menuName) {
        MenuName = menuName;
    }
    public String getImgUrl() {
        return ImgUrl;
    }
    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }
    public long getOrderIndex() {
        return OrderIndex;
    }
    public void setOrderIndex(long orderIndex) {
        OrderIndex = orderIndex;
    }
    public int getActiveStatus() {
        return ActiveStatus;
    }
    public void setActiveStatus(int activeStatus) {
        ActiveStatus = activeStatus;
    }
    public boolean isHasShop() {
        return HasShop;
    }
    public void setHasShop(boolean hasShop) {
        HasShop = hasShop;
    }
    public boolean isHasCoupon() {
        return HasCoupon;
    }
    public void setHasCoupon(boolean hasCoupon) {
        HasCoupon = hasCoupon;
    }
    // 菜单图片地址
    private String ImgUrl;
    // 排序索引
    private long OrderIndex;
    // 活动状态
    private int ActiveStatus;
    // 是否有商品
    private boolean HasShop;
    // 是否有优惠券
    private boolean HasCoupon;
    //商户菜单ID
    private String MerchantMenuId;


    public MenuBean() {

    }
    // 测试数据使用
    public MenuBean(String menuId, String name) {
        this.MenuId = menuId;
        this.Name = name;
    }

    /**
     * Returns a bean with every field unset, including MenuId.
     */
    public static MenuBean newAdditionInstance(){
        return new MenuBean();
    }

    /**
     * Set only by the two-argument constructor, because this class has no setter for it.
     */
    private String Name;

    public String getName() {
        return Name;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getMenuId() {
        return MenuId;
    }

    @Override
    public int getPagination() {
        return mPagination;
    }

    @Override
    public void setPagination(int pagination) {
        mPagination = pagination;
    }

    @Override
    public int getRowNumber() {
        return mRowNumber;
    }

    @Override
    public void setRowNumber(int rowNumber) {
        mRowNumber = rowNumber;
    }

    @Override
    public String getStartTag() {
        return CurrentServerTime;
    }

    @Override
    public String getIdStr() {
        return MenuId;
    }
    /**
     * Constant identifier string; no shown method in this class reads it.
     */
    public static final String ID_LOCAL_ADDITION = "LOCAL_ADDITION_ID_Menu";

    public String getMerchantMenuId() {
        return MerchantMenuId;
    }

    public void setMerchantMenuId(String merchantMenuId) {
        MerchantMenuId = merchantMenuId;
    }
}
