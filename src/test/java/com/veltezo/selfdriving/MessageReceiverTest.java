/*
 * Checks how MessageReceiver.parsePushInfo turns a notification's jpUrl into a PushTypeInfo. The
 * letter before the colon picks the screen: H gives 1, L gives 2, P gives 3 and O gives 4. The
 * fields after the colon are split on ### and fill the title, the URL or the numbers. Any input
 * the parser cannot fully read gives infoType 0, which these tests treat as naming no screen.
 */
package com.veltezo.selfdriving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.veltezo.selfdriving.model.entity.productdetail.PushTypeInfo;

import org.junit.Test;

/** The jpUrl of a pushed notification names the screen its tap opens (MessageReceiver.parsePushInfo). */
public class MessageReceiverTest {

    @Test
    public void webPagesTakeHttpAddressesOnly() {
        // The title comes from t= before the ###, and the address after it must be an http or
        // https one, as the javascript: case below shows.
        PushTypeInfo page = MessageReceiver.parsePushInfo("H:t=Spring sale###http://m.travel.example/sale?id=3");
        assertEquals(1, page.getInfoType());
        assertEquals("Spring sale", page.getTitle());
        assertEquals("http://m.travel.example/sale?id=3", page.getUrl());
        PushTypeInfo untitled = MessageReceiver.parsePushInfo("H:t=###https://m.travel.example/");
        assertEquals(1, untitled.getInfoType());
        // An empty title after t= comes back as null, not as an empty string, yet the page still
        // counts as type 1.
        assertNull(untitled.getTitle());
        assertEquals(0, MessageReceiver.parsePushInfo("H:t=Sale###javascript:alert(1)").getInfoType());
        assertEquals(0, MessageReceiver.parsePushInfo("H:t=Sale").getInfoType());
    }

    @Test
    public void productsDealsAndOrdersTakeTheirNumbers() {
        PushTypeInfo product = MessageReceiver.parsePushInfo("P:id=1003###t=1");
        assertEquals(3, product.getInfoType());
        assertEquals(1003, product.getpId());
        assertEquals(1, product.getpType());
        // Spaces around the address are trimmed before parsing, and a deal needs only its id.
        PushTypeInfo deal = MessageReceiver.parsePushInfo(" L:id=1005 ");
        assertEquals(2, deal.getInfoType());
        assertEquals(1005, deal.getpId());
        PushTypeInfo order = MessageReceiver.parsePushInfo("O:oid=5000001###pId=1001###pType=8");
        assertEquals(4, order.getInfoType());
        assertEquals(5000001, order.getOid());
        assertEquals(1001, order.getpId());
        assertEquals(8, order.getpType());
    }

    @Test
    public void unreadableAddressesNameNoScreen() {
        assertEquals(0, MessageReceiver.parsePushInfo(null).getInfoType());
        assertEquals(0, MessageReceiver.parsePushInfo("").getInfoType());
        // Each case here breaks one required part: a non-numeric id, a product without its t=
        // type, an order without pType, and an unknown letter X.
        assertEquals(0, MessageReceiver.parsePushInfo("P:id=abc###t=8").getInfoType());
        assertEquals(0, MessageReceiver.parsePushInfo("P:id=1001").getInfoType());
        assertEquals(0, MessageReceiver.parsePushInfo("O:oid=5###pId=7").getInfoType());
        assertEquals(0, MessageReceiver.parsePushInfo("X:id=1").getInfoType());
    }
}
