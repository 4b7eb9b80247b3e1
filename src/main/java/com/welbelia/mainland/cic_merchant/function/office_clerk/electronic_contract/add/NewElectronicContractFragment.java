/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.add;

public class NewElectronicContractFragment {
}
