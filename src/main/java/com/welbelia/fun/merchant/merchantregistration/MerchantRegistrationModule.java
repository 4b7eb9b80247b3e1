/*
 * Holds the shared setup for the merchant registration feature and passes it on to the other
 * merchant modules. A single lazily created instance stores the Android context, background server
 * option, estate and owner-side flag that init receives. MerchantRegistrationDataModel reads the
 * context, server option and language back through the getters. init also initialises fifteen
 * merchant sub-modules, each with the server option from ServerUtil and false as the side flag.
 * The static initMerchantType then sets the side flag of this instance and twelve of those
 * sub-modules together, and destroyAllCache hands off to the data manager's static cache reset.
 */
package com.welbelia.fun.merchant.merchantregistration;

import android.content.Context;

import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.fun.merchant.contractpaycredential.ContractPayCredentialModule;
import com.welbelia.fun.merchant.estatedistributionmap.EstateDistributionMapModule;
import com.welbelia.fun.merchant.merchantaddress.MerchantAddressModule;
import com.welbelia.fun.merchant.merchantappestate.MerchantAppEstateModule;
import com.welbelia.fun.merchant.merchantdetialimage.MerchantDetialImageModule;
import com.welbelia.fun.merchant.merchantfavorableinfo.MerchantFavorableInfoModule;
import com.welbelia.fun.merchant.merchantmanager.MerchantManagerModule;
import com.welbelia.fun.merchant.merchantotherinfo.MerchantOtherInfoModule;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantserviceplan.MerchantServicePlanModule;
import com.welbelia.fun.merchant.merchantshoptype.MerchantShopTypeModule;
import com.welbelia.fun.merchant.merchantsign.MerchantSignModule;
import com.welbelia.fun.merchant.merchantsignpayway.MerchantSignPayWayModule;
import com.welbelia.fun.merchant.merchantsignrecord.MerchantSignRecordModule;
import com.welbelia.fun.merchant.merchanttype.MerchantTypeModule;
import com.welbelia.fun.merchant.other.OtherModule;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

public class MerchantRegistrationModule {
    /**
     * Set only by init and null until then, so anything that reads getContext before init gets
     * null.
     */
    private Context mContext;
    private ServerOption mBgServerOption;
    /**
     * Declared as the wider EstateInterface, although init always stores an
     * AppMerchantEstateInterface here.
     */
    private EstateInterface mEstate;
    /**
     * Written by both init and setIsOwnerSide, so whichever of init and initMerchantType runs last
     * decides what isOwnerSide reports.
     */
    private boolean mIsOwnerSide;
    
    /**
     * Changes only this instance's flag; initMerchantType calls it alongside the matching setter
     * of each sub-module so they stay in step.
     */
    public void setIsOwnerSide(boolean isOwnerSide) {
        mIsOwnerSide = isOwnerSide;
    }

    /**
     * Created by the first getInstance call and never replaced afterwards.
     */
    private static MerchantRegistrationModule sMerchantRegistrationModule;

    public static MerchantRegistrationModule getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (null == sMerchantRegistrationModule) {
            synchronized (MerchantRegistrationModule.class) {
                if (null == sMerchantRegistrationModule) {
                    sMerchantRegistrationModule = new MerchantRegistrationModule();
                }
            }
        }
        return sMerchantRegistrationModule;
    }

    // Type 3 switches all merchant modules to the owner side, types 4 and 5 to the other side.
    public static void initMerchantType(int type) {
        // Any type other than 3, 4 or 5 falls through and changes no flag. Example:
        // initMerchantType(4) and initMerchantType(5) both set every listed module to false.
        switch (type) {
            case 3: {
                // MerchantFavorableInfoModule, MerchantDetialImageModule and OtherModule are set
                // up by init but are not touched in either branch.
                getInstance().setIsOwnerSide(true);

                MerchantTypeModule.getInstance().setIsOwnerSide(true);

                MerchantSignModule.getInstance().setIsOwnerSide(true);

                MerchantServicePlanModule.getInstance().setIsOwnerSide(true);

                MerchantManagerModule.getInstance().setIsOwnerSide(true);

                MerchantSignRecordModule.getInstance().setIsOwnerSide(true);

                MerchantAddressModule.getInstance().setIsOwnerSide(true);

                MerchantSignPayWayModule.getInstance().setIsOwnerSide(true);

                ContractPayCredentialModule.getInstance().setIsOwnerSide(true);

                MerchantAppEstateModule.getInstance().setIsOwnerSide(true);

                MerchantShopTypeModule.getInstance().setIsOwnerSide(true);

                MerchantOtherInfoModule.getInstance().setIsOwnerSide(true);

                EstateDistributionMapModule.getInstance().setIsOwnerSide(true);

                break;
            }
            case 4:
            case 5: {
                getInstance().setIsOwnerSide(false);

                MerchantTypeModule.getInstance().setIsOwnerSide(false);

                MerchantSignModule.getInstance().setIsOwnerSide(false);

                MerchantServicePlanModule.getInstance().setIsOwnerSide(false);

                MerchantManagerModule.getInstance().setIsOwnerSide(false);

                MerchantSignRecordModule.getInstance().setIsOwnerSide(false);

                MerchantAddressModule.getInstance().setIsOwnerSide(false);

                MerchantSignPayWayModule.getInstance().setIsOwnerSide(false);

                ContractPayCredentialModule.getInstance().setIsOwnerSide(false);

                MerchantAppEstateModule.getInstance().setIsOwnerSide(false);

                MerchantShopTypeModule.getInstance().setIsOwnerSide(false);

                MerchantOtherInfoModule.getInstance().setIsOwnerSide(false);

                EstateDistributionMapModule.getInstance().setIsOwnerSide(false);

                break;
            }
        }
    }

    /**
     * Stores the four arguments on this instance. It then initialises each sub-module with the
     * same context and estate, but passes ServerUtil.getGoShopBgServerOption() rather than
     * bgServerOption, and false rather than isOwnerSide.
     */
    public void init(Context context, ServerOption bgServerOption, AppMerchantEstateInterface appMerchantEstate,
                     boolean isOwnerSide) {
        mContext = context;
        mBgServerOption = bgServerOption;
        mEstate = appMerchantEstate;
        mIsOwnerSide = isOwnerSide;

        // Every sub-module receives false as its side flag here. initMerchantType with type 3 is
        // the path that sets it to true.
        MerchantTypeModule.getInstance()
                          .init(context, ServerUtil.getGoShopBgServerOption(), appMerchantEstate,
                                  false);

        MerchantSignModule.getInstance()
                          .init(context, ServerUtil.getGoShopBgServerOption(), appMerchantEstate,
                                  false);

        MerchantServicePlanModule.getInstance()
                                 .init(context, ServerUtil.getGoShopBgServerOption(),
                                         appMerchantEstate, false);

        MerchantManagerModule.getInstance()
                             .init(context, ServerUtil.getGoShopBgServerOption(), appMerchantEstate,
                                     false);

        MerchantSignRecordModule.getInstance()
                                .init(context, ServerUtil.getGoShopBgServerOption(),
                                        appMerchantEstate, false);

        MerchantAddressModule.getInstance()
                             .init(context, ServerUtil.getGoShopBgServerOption(), appMerchantEstate,
                                     false);

        MerchantSignPayWayModule.getInstance()
                                .init(context, ServerUtil.getGoShopBgServerOption(),
                                        appMerchantEstate, false);

        ContractPayCredentialModule.getInstance()
                                   .init(context, ServerUtil.getGoShopBgServerOption(),
                                           appMerchantEstate, false);

        MerchantAppEstateModule.getInstance()
                               .init(context, ServerUtil.getGoShopBgServerOption(), appMerchantEstate,
                                       false);

        MerchantShopTypeModule.getInstance()
                              .init(context, ServerUtil.getGoShopBgServerOption(), appMerchantEstate,
                                      false);

        MerchantOtherInfoModule.getInstance()
                               .init(context, ServerUtil.getGoShopBgServerOption(), appMerchantEstate,
                                       false);

        MerchantFavorableInfoModule.getInstance()
                                   .init(context, ServerUtil.getGoShopBgServerOption(),
                                           appMerchantEstate, false);

        MerchantDetialImageModule.getInstance()
                                 .init(context, ServerUtil.getGoShopBgServerOption(), appMerchantEstate,
                                         false);

        EstateDistributionMapModule.getInstance()
                                   .init(context, ServerUtil.getGoShopBgServerOption(),
                                           appMerchantEstate, false);

        OtherModule.getInstance()
                   .init(context, ServerUtil.getGoShopBgServerOption(), appMerchantEstate,
                           false);
    }

    /**
     * Resets the static caches held by MerchantRegistrationDataManager and touches no field of
     * this instance.
     */
    public void destroyAllCache() {
        MerchantRegistrationDataManager.destroyAllCache();
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    /**
     * Read from BaseAppConfiguration on every call rather than stored. A language change there
     * therefore applies to the next request the data model builds.
     */
    public Locale getLanguageMode() {
        return BaseAppConfiguration.getInstance().getLanguageMode();
    }

    public EstateInterface getEstate() {
        return mEstate;
    }

    /**
     * Reflects the most recent of init, setIsOwnerSide or initMerchantType.
     */
    public boolean isOwnerSide() {
        return mIsOwnerSide;
    }
}
