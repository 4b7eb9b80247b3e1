/*
 * Maps role-type codes to values and tests a user's permission codes against groups of roles.
 * getObj8RoleType selects one of nine candidate values by code. The string-level checks pass fixed
 * booleans as candidates, which turns that selector into a lookup table. The user-level checks
 * walk getHoaFulAppStaffPermission and stop at the first code the matching string-level check
 * accepts.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.OrderRole;

import android.support.annotation.NonNull;

public class OrderRoleHelper  {

    /**
     * Picks the object matching the given role type; unknown role types fall back to the owner object.
     */
    public
    @NonNull
    static <T> T getObj8RoleType(String roleType, T OwnerObj, T HoaObj, T EFormObj, T AssessmentTeamObj, T ContratorObj, T AcceptanceTeamObj, T CheckTeamObj, T HoaReadObj, T HoaFollowUpObj) {
        T lObj;
        // A switch on a String throws NullPointerException when roleType is null, so callers must
        // pass a non-null code.
        switch (roleType) {
            case OrderRole.ROLE_TYPE_2_HPML_Hoa: {
                lObj = HoaObj;
                break;
            }
            case OrderRole.ROLE_TYPE_1_HPML_EForm: {
                lObj = EFormObj;
                break;
            }
            case OrderRole.ROLE_TYPE_3_PM_AssessmentTeam: {
                lObj = AssessmentTeamObj;
                break;
            }
            case OrderRole.ROLE_TYPE_4_Contrator: {
                lObj = ContratorObj;
                break;
            }
            case OrderRole.ROLE_TYPE_5_PM_AcceptanceTeam: {
                lObj = AcceptanceTeamObj;
                break;
            }
            case OrderRole.ROLE_TYPE_6_HPML_CheckTeam: {
                lObj = CheckTeamObj;
                break;
            }
            case OrderRole.ROLE_TYPE_7_HPML_Hoa_Read: {
                lObj = HoaReadObj;
                break;
            }
            case OrderRole.ROLE_TYPE_8_HPML_Hoa_FollowUp: {
                lObj = HoaFollowUpObj;
                break;
            }
            // Both "-1" and any unmatched code, such as "9" or "", yield OwnerObj.
            case OrderRole.ROLE_TYPE_Owner:
            default: {
                lObj = OwnerObj;
                break;
            }
        }
        return lObj;
    }

    /**
     * Compares each code directly with "-1" rather than going through getObj8RoleType, since the
     * selector's default would also treat unknown codes as owner; an empty permission array gives
     * false.
     */
    public static boolean checkIfUser(OrderRole user) {
        boolean lIsUser = false;
        final String[] lAppStaffPermissions = user.getHoaFulAppStaffPermission();
        for (String lAppStaffRole : lAppStaffPermissions) {
            final Boolean lIsFulUser = OrderRole.ROLE_TYPE_Owner.equals(lAppStaffRole);
            if (lIsFulUser) {
                lIsUser = true;
                break;
            }

        }
        return lIsUser;
    }

    /**
     * True if any permission code is in the group accepted by checkIfFulStaff(String). A user with
     * ["2","4"] passes both this check and checkIfHoaStaff.
     */
    public static boolean checkIfFulStaff(OrderRole user) {
        boolean lIsFulStaff = false;
        final String[] lAppStaffPermissions = user.getHoaFulAppStaffPermission();
        for (String lAppStaffRole : lAppStaffPermissions) {

            if (checkIfFulStaff(lAppStaffRole)) {
                lIsFulStaff = true;
                break;
            }
        }
        return lIsFulStaff;
    }

    public static boolean checkIfFulStaff(String lAppStaffRole) {
        // Argument order follows the parameter list (Owner, Hoa, EForm, AssessmentTeam, Contrator,
        // AcceptanceTeam, CheckTeam, HoaRead, HoaFollowUp), so true comes only for codes "3", "4",
        // "5", "6" and "8"; for example "4" selects ContratorObj, which is true.
        return getObj8RoleType(lAppStaffRole, false, false, false, true, true, true, true, false,true);
    }

    public static boolean checkIfHoaStaff(OrderRole user) {
        boolean lIsHoaStaff = false;
        final String[] lAppStaffPermissions = user.getHoaFulAppStaffPermission();
        for (String lAppStaffRole : lAppStaffPermissions) {
            if (checkIfHoaStaff(lAppStaffRole)) {
                lIsHoaStaff = true;
                break;
            }
        }
        return lIsHoaStaff;
    }

    public static boolean checkIfHoaStaff(String lAppStaffRole) {
        // True only for "2" (Hoa) and "7" (HoaRead); "8" (HoaFollowUp) is false here but true in
        // checkIfFulStaff.
        return getObj8RoleType(lAppStaffRole, false, true, false, false, false, false,false, true,false);
    }

    @NonNull
    public static Boolean isRoleHoaFollowUp(String appStaffRole) {
      // True only for "8"; the boolean result is autoboxed to Boolean.
      return getObj8RoleType(appStaffRole, false, false, false, false, false, false,false, false,true);
    }
}
