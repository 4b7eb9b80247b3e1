/*
 * Holds the one static data model instance shared by all callers and forwards cache clearing to
 * it.
 */
package com.welbelia.fun.merchant.contractpaycredential.model;

public class ContractPayCredentialDataManager {
    public static ContractPayCredentialDataModel sContractPayCredentialDataModel = new ContractPayCredentialDataModel();

    public static void destroyAllCache() {
        sContractPayCredentialDataModel.destroyAllCache();
    }
}
