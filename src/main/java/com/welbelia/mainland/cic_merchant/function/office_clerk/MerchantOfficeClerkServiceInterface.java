/*
 * Declares an empty class with no fields or methods.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk;

public class MerchantOfficeClerkServiceInterface {
}
