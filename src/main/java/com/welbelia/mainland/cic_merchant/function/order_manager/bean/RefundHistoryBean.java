/*
 * Holds one entry of a refund's history: a time and an explanation, plus traditional-Chinese and
 * English variants of the explanation.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.bean;

import java.io.Serializable;

/**
 * 退款详情中的 历史数据 Model
 */
public class RefundHistoryBean implements Serializable {
    /**
     * 日志时间
     */
    String HistoryTime;
    /**
     * 操作描述
     */
    String HistoryExplain;
    String HistoryExplainTra;
    String HistoryExplainEng;

    /**
     * Leaves both variants null, so getHistoryExplain returns historyExplain until
     * setHistoryExplainTra stores non-empty text.
     */
    public RefundHistoryBean(String historyTime, String historyExplain) {
        HistoryTime = historyTime;
        HistoryExplain = historyExplain;
    }

    public String getHistoryTime() {
        return HistoryTime;
    }

    public String getHistoryExplain() {
        // Delegates to getHistoryExplainTra, so callers get the traditional-Chinese text when
        // present and the base HistoryExplain otherwise. HistoryExplainEng is never consulted.
        return getHistoryExplainTra();
    }

    public void setHistoryTime(String historyTime) {
        HistoryTime = historyTime;
    }

    public void setHistoryExplain(String historyExplain) {
        HistoryExplain = historyExplain;
    }

    public String getHistoryExplainTra() {
        if (HistoryExplainTra != null && !"".equals(HistoryExplainTra)) {
            return HistoryExplainTra;
        } else {
            return HistoryExplain;
        }
    }

    public void setHistoryExplainTra(String historyExplainTra) {
        HistoryExplainTra = historyExplainTra;
    }

    public String getHistoryExplainEng() {
        return HistoryExplainEng;
    }

    public void setHistoryExplainEng(String historyExplainEng) {
        HistoryExplainEng = historyExplainEng;
    }
}
