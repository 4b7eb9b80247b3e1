/*
 * Carries one electronic contract list entry as a serializable bean and maps its ProtocolLoseType
 * code to a label drawable through a static lookup table.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean;

import com.welbelia.mainland.cic_merchant.R;

import java.io.Serializable;

public class ElectronicContractListItemBean implements Serializable, ECContractListItem {
    public static final int TIMEUP_FORBID = 0;

    public static final int AHEAD_FORBID = 1;

    String SecondPartName;

    String CurrentServerTime;
    String ProtocolId;
    String OldProtocolNum;
    String ProtocolNum;
    String UserName;
    String UserAccount;
    String CreateTime;
    int ProtocolLoseType;


    /**
     * Indexed by ProtocolLoseType: 0 selects econtract_expired_list_bg_label_2 and 1 selects
     * econtract_expired_list_bg_label_1, so the order of entries decides which label each code
     * shows.
     */
    private static int[] sContractStateList = {R.drawable.econtract_expired_list_bg_label_2,
            R.drawable.econtract_expired_list_bg_label_1
    };

    public String getSecondPartName() {

        return SecondPartName;
    }

    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public String getProtocolId() {
        return ProtocolId;
    }

    public String getOldProtocolNum() {
        return OldProtocolNum;
    }

    public String getProtocolNum() {
        return ProtocolNum;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getProtocolLoseType() {
        return ProtocolLoseType;
    }

    /**
     * Delegates to the static lookup so callers get a drawable resource id straight from this
     * item's ProtocolLoseType.
     */
    public int getContractStateByProtocolLoseType(){
        return getContractStateDrawable(ProtocolLoseType);
    }


    /**
     * 根据协议失效状态获取后台返回对应的协议状态图片
     */
    private static int getContractStateDrawable(int protocolLoseType) {
        // Any code outside 0..1, such as 2 or -1, throws ArrayIndexOutOfBoundsException, which is
        // caught and logged, and the method then returns the literal 3 instead of an entry from
        // the table.
        try {
            return sContractStateList[protocolLoseType];
        } catch (Exception e) {
            e.printStackTrace();
            return 3;
        }
    }
}
