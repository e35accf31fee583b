/*
 * Extends BasicRemark with the reviewer's real name.
 */
package com.veltezo.selfdriving.model.entity.remark;

/**
 * 产品评论
 */
public class ProductRemark extends BasicRemark {

    //用户姓名
    private String realName;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
