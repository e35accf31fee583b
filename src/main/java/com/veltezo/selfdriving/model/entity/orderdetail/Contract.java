/*
 * Holds a contract's display name and the address of its content as two independent strings, read
 * and written through plain accessors with no checks.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

public class Contract {
    private String contractName;
    /**
     * Kept exactly as set and null until setContractContentUrl runs; nothing here checks that it
     * is a well-formed address.
     */
    private String contractContentUrl;

    public String getContractContentUrl() {
        return contractContentUrl;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractContentUrl(String contractContentUrl) {
        this.contractContentUrl = contractContentUrl;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }
}
