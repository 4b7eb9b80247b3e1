/*
 * Holds one shared static MenuDataModel and forwards cache destruction to it.
 */
package com.welbelia.fun.merchant.menuManagement.menu.model;

public class MenuDataManager {

    public static MenuDataModel sMenuDataModel = new MenuDataModel();
    public static void destroyAllCache(){
        sMenuDataModel.destroyAllCache();
    }
}
