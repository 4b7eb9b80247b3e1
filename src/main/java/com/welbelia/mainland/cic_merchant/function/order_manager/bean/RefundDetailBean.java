/*
 * Carries the data of one refund request: the applicant's reason, the refusal reason, proof images
 * and a history of steps. All of these are fixed at construction and exposed only through getters.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

import com.welbelia.mainland.cic_merchant.common.bean.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 退款详情数据
 */
public class RefundDetailBean implements Serializable {
    /**
     * 申请退款的理由
     */
    String ApplyReason;
    /**
     * 拒绝退款的理由
     */
    String RefuseReason;
    /**
     * 退款凭证
     */
    ArrayList<ImageBean> ImageList;
    /**
     * 历史
     */
    ArrayList<RefundHistoryBean> History;

    /**
     * Stores the lists as given, without copying, so later changes a caller makes to them show
     * through getImageList and getHistory. Java serialization of this bean also needs the list
     * elements to be serializable.
     */
    public RefundDetailBean(String applyReason,
                            String refuseReason,
                            ArrayList<ImageBean> imageList,
                            ArrayList<RefundHistoryBean> history) {
        ApplyReason = applyReason;
        RefuseReason = refuseReason;
        ImageList = imageList;
        History = history;
    }

    public String getApplyReason() {
        return ApplyReason;
    }

    public String getRefuseReason() {
        return RefuseReason;
    }

    public ArrayList<ImageBean> getImageList() {
        return ImageList;
    }

    public ArrayList<RefundHistoryBean> getHistory() {
        return History;
    }
}
