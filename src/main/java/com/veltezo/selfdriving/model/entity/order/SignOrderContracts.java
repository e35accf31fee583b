/*
 * Groups contracts of one type under a name, holding the list of ContractItem entries that belong
 * to it.
 */
package com.veltezo.selfdriving.model.entity.order;

import java.util.List;

/**
 * 合同信息
 */
public class SignOrderContracts {
    /**
     * 合同名称
     */
    private String contractName;

    /**
     * 合同列表
     */
    private List<ContractItem> contractItems;

    /**
     * 合同类型
     */
    private int contractType;


    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * object; null until set.
     */
    public List<ContractItem> getContractItems() {
        return contractItems;
    }

    public String getContractName() {
        return contractName;
    }

    public int getContractType() {
        return contractType;
    }

    public void setContractItems(List<ContractItem> contractItems) {
        this.contractItems = contractItems;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

}
