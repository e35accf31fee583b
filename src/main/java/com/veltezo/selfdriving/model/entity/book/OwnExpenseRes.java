/*
 * Serializable selection of a paid extra: its id, the quantity, and the date it applies to.
 */
package com.veltezo.selfdriving.model.entity.book;

import java.io.Serializable;

/**
 * 已选自费产品详情
 */
public class OwnExpenseRes implements Serializable {
    /**
     * The date is kept as a String and its format is not checked here.
     */
    private String date;
    private int id;
    private int num;

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
