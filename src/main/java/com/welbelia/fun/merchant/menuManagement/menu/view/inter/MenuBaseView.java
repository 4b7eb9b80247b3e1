/*
 * Lets a host forward back presses and activity results to a menu page.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.inter;

import android.content.Intent;

public interface MenuBaseView {
    /** 处理返回事件，若页面返回处理完毕(即消耗掉返回事件)，返回true，否则false */
    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
