/*
 * Serializable traveller or contact record: role, certificate type and number, name, birthday,
 * phone and sex. Field initializers set type to 0, paperType to 1 and sex to 1, so those values
 * hold until a setter changes them.
 */
package com.veltezo.selfdriving.model.entity.book;

import java.io.Serializable;

/**
 * 游客信息
 */
public class Tourist implements Serializable {
    /**
     * 0 游客 1 联系人
     */
    private int type = 0;
    /**
     * The certificate type starts at 1 unless set. This class does not define what the codes mean.
     */
    private int paperType = 1;
    private String name;
    private String paperNum;
    /**
     * 生日 birthDay 格式 (yyyy-mm-dd)
     */
    private String birthday;
    private String phoneNum;
    /**
     * 0 女 1 男 2 未知
     */
    private int sex = 1;

    public String getBirthday() {
        return birthday;
    }

    public String getName() {
        return name;
    }

    public String getPaperNum() {
        return paperNum;
    }

    public int getPaperType() {
        return paperType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Defaults to 1 from the field initializer, so a record whose sex was never set reads as code
     * 1.
     */
    public int getSex() {
        return sex;
    }

    /**
     * type starts at 0, so a new record counts as a tourist until setType(1) marks it as the
     * contact.
     */
    public int getType() {
        return type;
    }

    /**
     * The birthday string is stored as given. The yyyy-mm-dd format in the field note is not
     * enforced.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperNum(String paperNum) {
        this.paperNum = paperNum;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }
}
