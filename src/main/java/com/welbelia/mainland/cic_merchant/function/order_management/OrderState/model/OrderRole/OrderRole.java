/*
 * Defines the role-type codes as string constants, plus the accessors an order participant must
 * supply: identity, building, floor and unit, contact emails, and the permission codes that
 * OrderRoleHelper matches against these constants.
 */
package com.welbelia.mainland.cic_merchant.function.order_management.OrderState.model.OrderRole;

public interface OrderRole {
    String ROLE_TYPE_1_HPML_EForm = "1";
    String ROLE_TYPE_2_HPML_Hoa = "2";

    String ROLE_TYPE_3_PM_AssessmentTeam = "3";
    String ROLE_TYPE_4_Contrator = "4";
    String ROLE_TYPE_5_PM_AcceptanceTeam = "5";
    String ROLE_TYPE_6_HPML_CheckTeam = "6";
    String ROLE_TYPE_7_HPML_Hoa_Read = "7";

    String ROLE_TYPE_8_HPML_Hoa_FollowUp = "8";

    /**
     * Owner code; OrderRoleHelper.getObj8RoleType also falls back to the owner slot for any code
     * not listed here.
     */
    String ROLE_TYPE_Owner = "-1";

    String getRoleId();

    String getBuilding();

    String getFloor();

    String getUnit();

    String getUserName();

    String getEmail();

    String getEmail2();

    /**
     * Each element is compared with the constants above by the OrderRoleHelper checks; a user may
     * hold several codes at once.
     */
    String[] getHoaFulAppStaffPermission();


}
