/*
 * Wraps a single FilePath string in a serializable bean with a getter only.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean;

import java.io.Serializable;

public class ElectronicContractPdfBean implements Serializable {
    String FilePath;

    public String getFilePath() {
        return FilePath;
    }
}
