/*
 * Binds the generic BaseBuzObjDataManager pipeline to order states. Each protected hook either
 * builds an OrderStateServerInterface request for the base class to send, or turns a server JSON
 * reply into OrderStateBean or ResultTypeBean objects with Gson. Context, server option and locale
 * are read from the OrderListModule singleton on every call. Paged loading goes through the inner
 * RepairStateMultiPageBuzObjCache, which the base class obtains from getBuzObjMultiPageCache; that
 * call stores the latest list argument in the cache before the cache builds its first-page
 * requester. Destroying caches replaces the cache field rather than clearing it, so callers that
 * kept the old instance still hold it.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean.OrderStateBean;
import com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean.ResultTypeBean;
import com.welbelia.mainland.cic_merchant.function.order_management.orderlist.OrderListModule;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;

public class OrderStateDataModel extends BaseBuzObjDataManager<
        OrderStateBean,
        ResultTypeBean,
        OrderStateServerInterface.UploadRepairStateArg,
        OrderStateServerInterface.DeleteRepairStateArg,
        OrderStateServerInterface.GetRepairStateDetailArg,
        OrderStateServerInterface.GetRepairStateDetail4EditingArg,
        OrderStateServerInterface.GetRepairStateListArg,
        OrderStateServerInterface.GetRepairStateMultiListArg,
        OrderStateServerInterface.ModifyRepairStateArg> {
    private static final String TAG = OrderStateDataModel.class.getSimpleName ();
    /**
     * Page size is 10 here and in both rebuild sites below, so change all three together.
     */
    public RepairStateMultiPageBuzObjCache mRepairStateMultiPageCache = new RepairStateMultiPageBuzObjCache (10);

    @Override
    public void destroyAllCache () {
        // The base-class caches are cleared first, then an empty paged cache is swapped in, which
        // also drops the list argument stored in the old one.
        super.destroyAllCache ();
        mRepairStateMultiPageCache = new RepairStateMultiPageBuzObjCache (10);
    }

    @NonNull
    @Override
    protected Context getContext () {
        return OrderListModule.getInstance ().getContext ();
    }

    @NonNull
    @Override
    protected ServerOption getServerOption () {
        return OrderListModule.getInstance ().getBgServerOption ();
    }

    @NonNull
    @Override
    protected Locale getLanguageMode () {
        return OrderListModule.getInstance ().getLanguageMode ();
    }

    /**
     * Resets only the paged cache; the caches held by the base class are left as they are.
     */
    public void destroyBuzObjMultiCache () {
        mRepairStateMultiPageCache = new RepairStateMultiPageBuzObjCache (10);
    }

    public RepairStateMultiPageBuzObjCache getRepairStateMultiPageCache () {
        return mRepairStateMultiPageCache;
    }

    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable (Locale languageMode, int page, OrderStateServerInterface.GetRepairStateMultiListArg getBuzObjMultiListArg) {
        return OrderStateServerInterface.GetMultiRepairStateList.getInstance (getBuzObjMultiListArg, languageMode);
    }

    @Override
    protected MultiPageBuzObjDataSet<OrderStateBean> getBuzObjMultiPageCache (OrderStateServerInterface.GetRepairStateMultiListArg getBuzObjMultiListArg) {
        // Storing the argument here is what lets createFirstPageRequester use the caller's current
        // filter. The returned cache is the shared field, so each call overwrites the previous
        // argument.
        mRepairStateMultiPageCache.setGetBuzObjMultiListArg (getBuzObjMultiListArg);
        return mRepairStateMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable (Locale languageMode, OrderStateServerInterface.GetRepairStateListArg getRepairStateListArg) {
        return OrderStateServerInterface.GetRepairStateList.newInstance (languageMode, getRepairStateListArg);
    }

    @NonNull
    @Override
    protected List<OrderStateBean> parseBuzObjListFromResult (String result) {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise lose, so Gson builds OrderStateBean elements instead of generic maps.
        return new Gson ().fromJson (result, new TypeToken<ArrayList<OrderStateBean>> () {
        }.getType ());
    }

    @Override
    protected OrderStateBean createDefaultBuzObjObservable (OrderStateServerInterface.GetRepairStateDetail4EditingArg getBuzObjDetail4EditingArg) {
        // Returns OrderStateBean.newAdditionInstance() whatever the editing argument holds.
        return OrderStateBean.newAdditionInstance ();
    }

    @Override
    protected String serializationBuzObj (OrderStateBean buzObj) {
        return new Gson ().toJson (buzObj);
    }

    @Override
    protected OrderStateBean parseSingleBuzObjFromResult (String result) {
        return new Gson ().fromJson (result, OrderStateBean.class);
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable (Locale languageMode, OrderStateServerInterface.GetRepairStateDetailArg getBuzObjDetailArg) {
        return OrderStateServerInterface.GetRepairStateDetail.newInstance (languageMode, getBuzObjDetailArg);
    }

    @NonNull
    @Override
    protected ResultTypeBean parseResultTypeFromResult (String result) {
        return new Gson ().fromJson (result, ResultTypeBean.class);
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable (Locale languageMode, OrderStateServerInterface.UploadRepairStateArg arg) {
        return OrderStateServerInterface.UploadRepairState.newAdditionInstance (languageMode, arg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable (Locale languageMode, OrderStateServerInterface.DeleteRepairStateArg deleteRepairStateArg) {
        return OrderStateServerInterface.DeleteRepairState.newInstance (languageMode, deleteRepairStateArg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable (Locale languageMode, OrderStateServerInterface.ModifyRepairStateArg modifyRepairStateArg) {
        // An edit reuses the upload request through its modification factory, so adding and
        // editing both go to the same server method. The user comes from the argument itself.
        return OrderStateServerInterface.UploadRepairState.newModificationInstance (modifyRepairStateArg.getUser (), languageMode, modifyRepairStateArg);
    }

    /**
     * Builds a fixed list of eleven state beans without any server call and emits it once through
     * Observable.just. Consumers receive the beans in list order, starting with STATE_0_all, not
     * in the numeric order of the states. A new ArrayList is built on every call.
     */
    public Observable<ArrayList<OrderStateBean>> getRepairStateListObservable () {
        ArrayList<OrderStateBean> lValue = new ArrayList<> ();
        lValue.add (OrderStateBean.STATE_0_all);
        lValue.add (OrderStateBean.STATE_3_waiting_to_delivery);
        lValue.add (OrderStateBean.STATE_10_title_waiting_seller_dealing);
        lValue.add (OrderStateBean.STATE_9_finished);
        lValue.add (OrderStateBean.STATE_5_closed);
        lValue.add (OrderStateBean.STATE_1_waiting_to_apy);
        lValue.add (OrderStateBean.STATE_4_waiting_to_pick_up);
        lValue.add (OrderStateBean.STATE_6_waiting_to_receive);
        lValue.add (OrderStateBean.STATE_13_waiting_buyer_send_back_product);
        lValue.add (OrderStateBean.STATE_12_cardapp_service_interrupt);
        lValue.add (OrderStateBean.STATE_23_offline_order);
        return Observable.just (lValue);
    }

    /**
     * A non-static inner class, so the first-page requester can reach the outer model's locale and
     * request factory.
     */
    public class RepairStateMultiPageBuzObjCache extends MultiPageBuzObjDataSet<OrderStateBean> {
        /**
         * This stays null until setGetBuzObjMultiListArg runs, so getBuzObjMultiPageCache must be
         * called before the cache requests its first page.
         */
        private OrderStateServerInterface.GetRepairStateMultiListArg mGetBuzObjMultiListArg;

        public RepairStateMultiPageBuzObjCache (int pageSize) {
            super (pageSize);
        }

        public void setGetBuzObjMultiListArg (OrderStateServerInterface.GetRepairStateMultiListArg getBuzObjMultiListArg) {
            mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        @Override
        protected MutiPageRequester createFirstPageRequester () {
            Locale lLanguageMode = OrderStateDataModel.this.getLanguageMode ();
            // The page number is fixed at 1 because this hook builds only the first-page
            // requester.
            return OrderStateDataModel.this.createGetBuzObjMultiListRequestable (lLanguageMode, 1, mGetBuzObjMultiListArg);
        }
    }

}
