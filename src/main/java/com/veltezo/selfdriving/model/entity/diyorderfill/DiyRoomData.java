/*
 * Plain bean that does not implement Serializable. It pairs a current room count with a minimum
 * occupant number, and nothing here keeps currentNum within any limit.
 */
package com.veltezo.selfdriving.model.entity.diyorderfill;

public class DiyRoomData {
    /**
     * 房间数量
     */
    private int currentNum;

    /**
     * 入住最少人数
     */
    private int minNum;

    public int getCurrentNum() {
        return currentNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }
}
