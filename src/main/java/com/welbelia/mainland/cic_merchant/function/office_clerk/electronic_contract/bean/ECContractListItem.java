/*
 * Declares an empty interface that contract list item beans implement as a shared type.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean;

public interface ECContractListItem {
}
