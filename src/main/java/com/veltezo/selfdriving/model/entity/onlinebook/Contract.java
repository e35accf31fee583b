/*
 * Pairs a contract name with a string address for its document. It is serializable, and neither
 * string is checked or parsed as a URL here.
 */
package com.veltezo.selfdriving.model.entity.onlinebook;

import java.io.Serializable;

public class Contract implements Serializable {
    private String contractName;
    private String contractUrl;

    public String getContractName() {
        return contractName;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

}
