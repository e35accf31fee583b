/*
 * Holds one question type as an id and name pair, the same two values that QAContent carries for
 * each entry.
 */
package com.veltezo.selfdriving.model.entity.qaonline;

// 在线回答
public class QATypes {

    //问题类型id
    private int typeId;

    //问题类型名称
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
