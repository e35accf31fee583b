package com.veltezo.groupchat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltezo.groupchat.model.MessageInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * History shows text 0, image 1, voice 2, self-introduction 3 and system lines 4; the push-only
 * types (-1 members changed, -2 group list changed) and unknown types are dropped.
 */
public class MessageFilterTest {

    @Test
    public void keepsDisplayableTypesInOrder() {
        List<MessageInfo> history = new ArrayList<>();
        for (int type : new int[] {-2, 3, -1, 0, 5, 4, 1, 2}) {
            MessageInfo info = new MessageInfo();
            info.setMessageType(type);
            history.add(info);
        }
        List<Integer> kept = new ArrayList<>();
        for (MessageInfo info : MessageFilter.filterDisplayableMessages(history)) {
            kept.add(info.getMessageType());
        }
        assertEquals(List.of(3, 0, 4, 1, 2), kept);
        assertTrue(MessageFilter.filterDisplayableMessages(null).isEmpty());
    }
}
