/*
 * One rating dimension of the review form, made of an int id and a question text. It is the
 * element type of OrderCommentInforResponse.remarkDetail.
 */
package com.veltezo.selfdriving.model.entity.order;

public class OrderCommentRatingResponse {
    private int remarkItemId;
    private String questionName;

    public String getQuestionName() {
        return questionName;
    }

    public int getRemarkItemId() {
        return remarkItemId;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public void setRemarkItemId(int remarkItemId) {
        this.remarkItemId = remarkItemId;
    }
}
