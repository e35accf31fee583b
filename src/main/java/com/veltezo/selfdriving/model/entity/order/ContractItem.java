/*
 * One clause of a local-activity electronic contract: a numeric clause type, the clause text and
 * the name of a file for it, each with a plain getter and setter.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 本地玩乐电子合同条款
 */
public class ContractItem {
    /**
     * A raw int code with no enum or check behind it, so an item that was never set reads as type
     * 0.
     */
    private int contractItemType;// 合同条款类型
    private String contractItem;// 合同条款内容
    private String contractFileName;// 合同条款文件名称

    public String getContractFileName() {
        return contractFileName;
    }

    public String getContractItem() {
        return contractItem;
    }

    public int getContractItemType() {
        return contractItemType;
    }

    public void setContractFileName(String contractFileName) {
        this.contractFileName = contractFileName;
    }

    public void setContractItem(String contractItem) {
        this.contractItem = contractItem;
    }

    public void setContractItemType(int contractItemType) {
        this.contractItemType = contractItemType;
    }
}
