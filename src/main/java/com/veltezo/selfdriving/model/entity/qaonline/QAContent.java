/*
 * Holds one question and its answer, tagged with a question type id and name. The answer time is
 * kept as a string, so no date parsing or format check happens here.
 */
package com.veltezo.selfdriving.model.entity.qaonline;

public class QAContent {

    //问题类型id
    private int typeId;

    //问题类型名称
    private String typeName;

    //提问内容
    private String askContent;

    //回答内容
    private String answerContent;

    //回答时间
    private String date;

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAskContent() {
        return askContent;
    }

    /**
     * Returns the answer time exactly as stored; a caller needing ordering or date arithmetic must
     * parse it itself.
     */
    public String getDate() {
        return date;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAskContent(String askContent) {
        this.askContent = askContent;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
