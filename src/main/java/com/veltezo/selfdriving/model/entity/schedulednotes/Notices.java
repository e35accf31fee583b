package com.veltezo.selfdriving.model.entity.schedulednotes;

import java.util.List;

/**
 * A titled group of booking notes, one line per entry.
 */
public class Notices {

    private String title;
    private List<String> notice;

    public String getTitle() {
        return title;
    }

    public List<String> getNotice() {
        return notice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNotice(List<String> notice) {
        this.notice = notice;
    }
}
