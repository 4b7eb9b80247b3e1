/*
 * Represents one order-state tab: a local id, a state code, and a string resource for the tab
 * title, plus the paging fields required by PageBuzObj. The predefined constants are the available
 * tabs. The local id and the state code are separate values, and for several tabs they differ.
 * getIdStr exposes the state code and getStartTag exposes the server-time field to the paging
 * framework.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.bean;

import android.support.annotation.StringRes;

import com.welbelia.Module.moduleImpl.model.buzObj.PageBuzObj;
import com.welbelia.mainland.cic_merchant.R;

import java.io.Serializable;

public class OrderStateBean implements PageBuzObj, Serializable {

    /**
     * Constructor arguments are (local id, state code, title); they match for 0, 1, 3, 5 and 9 but
     * differ elsewhere, e.g. STATE_4_waiting_to_pick_up is id 2 with state code 4.
     */
    public static final OrderStateBean STATE_0_all = new OrderStateBean(0, 0, R.string.tab_title_all);
    public static final OrderStateBean STATE_1_waiting_to_apy = new OrderStateBean(1, 1, R.string.tab_title_waiting_to_apy);
    public static final OrderStateBean STATE_4_waiting_to_pick_up = new OrderStateBean(2, 4, R.string.tab_title_waiting_to_pick_up);
    public static final OrderStateBean STATE_5_closed = new OrderStateBean(5, 5, R.string.tab_title_closed);
    public static final OrderStateBean STATE_9_finished = new OrderStateBean(9, 9, R.string.tab_title_finished);
    public static final OrderStateBean STATE_3_waiting_to_delivery = new OrderStateBean(3, 3, R.string.tab_title_waiting_to_delivery);
    public static final OrderStateBean STATE_6_waiting_to_receive = new OrderStateBean(4, 6, R.string.tab_title_waiting_to_receive);
    public static final OrderStateBean STATE_13_waiting_buyer_send_back_product = new OrderStateBean(7, 13, R.string.tab_title_waiting_buyer_send_back_product);
    public static final OrderStateBean STATE_12_cardapp_service_interrupt = new OrderStateBean(6, 12, R.string.tab_title_cardapp_service_interrupt);
    public static final OrderStateBean STATE_10_title_waiting_seller_dealing = new OrderStateBean(8, 10, R.string.tab_title_waiting_seller_dealing);
    public static final OrderStateBean STATE_23_offline_order = new OrderStateBean(10, 23, R.string.tab_title_offline_order);

    /**
     * here is addition local id
     */
    public static final String ID_LOCAL_ADDITION = "LOCAL_ADDITION_ID_RepairState";

    private final int mId;
    @StringRes
    private int StateNameResId;
    private int RepairStateId;
    /**
     * Nothing in this class assigns it; both getCurrentServerTime and getStartTag return it.
     */
    private String CurrentServerTime;

    /**
     * Written only through the PageBuzObj setters and 0 until then.
     */
    private int mPagination;
    private int mRowNumber;



    public OrderStateBean(int id, int repairReqStateId, @StringRes int stateNameResId) {
        mId = id;
        this.StateNameResId = stateNameResId;
        this.RepairStateId = repairReqStateId;
    }



    public int getId() {
        return mId;
    }

    public int getRepairStateId() {
        return RepairStateId;
    }

    @StringRes
    public int getStateNameResId() {
        return StateNameResId;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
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
        // Returns the state code, not mId: STATE_6_waiting_to_receive gives "6" while getId
        // returns 4.
        return String.valueOf(RepairStateId);
    }

    public static OrderStateBean newAdditionInstance() {
        // Returns the shared constant rather than a new object, so paging values set on the result
        // are seen by every holder of STATE_4_waiting_to_pick_up.
        return STATE_4_waiting_to_pick_up;
    }
}
