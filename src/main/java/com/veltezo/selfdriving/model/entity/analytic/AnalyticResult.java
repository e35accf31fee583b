/*
 * Holds one boolean result that is false by default. The field is package-private, so classes in
 * this package can also set it directly.
 */
package com.veltezo.selfdriving.model.entity.analytic;

public class AnalyticResult {

    boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
