/*
 * Extends the base notification with a list of picture strings. The list is stored and returned as
 * the same reference.
 */
package com.veltezo.selfdriving.model.entity.jpush;

import java.util.List;

public class NotificationStyleOneInfo extends BaseNotificationInfo {
    private List<String> pic;

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }
}
