/*
 * Describes one traveller on an order by name, cell phone, paper type and paper id, all stored as
 * independent strings.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

public class Tourists {
    private String name;
    private String cellPhone;
    /**
     * paperType and paperId are set separately, so a record can carry one without the other.
     */
    private String paperType;
    private String paperId;

    public String getCellPhone() {
        return cellPhone;
    }

    public String getName() {
        return name;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }
}
