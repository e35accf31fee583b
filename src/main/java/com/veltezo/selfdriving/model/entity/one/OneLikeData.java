/*
 * Result of a like action: an int flag for whether the user has liked the entry, and the total
 * like count, both 0 until set.
 */
package com.veltezo.selfdriving.model.entity.one;

public class OneLikeData {
    private int isLiked; // 是否已点赞
    private int likedNum; // 总点赞数

    public int getIsLiked() {
        return isLiked;
    }

    public int getLikedNum() {
        return likedNum;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public void setLikedNum(int likedNum) {
        this.likedNum = likedNum;
    }
}
