/*
 * Serializable pair of a certificate type id and its display name. CheckBankCardData returns a
 * list of these, and the chosen id goes into BindBankCardRequest.typeId.
 */
package com.veltezo.selfdriving.model.entity.bankcard;

import java.io.Serializable;

public class CertificateTypeInfo implements Serializable {
    /**
     * 证件类型ID
     */
    private int typeId;
    /**
     * 证件类型描述
     */
    private String typeName;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
