// Stand-in for the Alipay SDK's com.alipay.android.app.lib.Result (no registry serves that SDK).
package com.alipay.android.app.lib;

/**
 * Parses a payment result text "resultStatus={..};memo={..};result={..}": 9000 paid, 6001
 * cancelled, anything else failed (memo tells why).
 */
public class Result {

    private final String raw;
    private String resultStatus = "";
    private String memo = "";
    private String result = "";

    public Result(String raw) {
        this.raw = raw;
    }

    public void parseResult() {
        resultStatus = field("resultStatus");
        memo = field("memo");
        result = field("result");
    }

    private String field(String name) {
        String start = name + "={";
        int from = raw == null ? -1 : raw.indexOf(start);
        if (from < 0) {
            return "";
        }
        from += start.length();
        int end = raw.indexOf("}", from);
        // the result part may hold braces of its own, so it runs to the last closing brace
        if ("result".equals(name)) {
            end = raw.lastIndexOf("}");
        }
        return end < from ? "" : raw.substring(from, end);
    }

    public boolean isPayOk() {
        return "9000".equals(resultStatus);
    }

    public boolean isCancel() {
        return "6001".equals(resultStatus);
    }

    /** Message for a payment that did not go through. */
    public String getResult() {
        return memo.length() > 0 ? memo : "resultStatus=" + resultStatus + " " + result;
    }
}
