/*
 * Wraps one resultUrl string, which is null until set and is not checked for form.
 */
package com.veltezo.selfdriving.model.entity.freebuy;

/**
 * 白拿支持成功实体
 */
public class FreeBuyBookData{
    private String resultUrl;

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }
}
