package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import static org.junit.Assert.assertTrue;

import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.standin.server.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookingTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** The first day of the calendar that carries a price (a departure). */
    static View firstDate(View view) {
        if (view instanceof TextView && view.isShown() && view.hasOnClickListeners()
                && ((TextView) view).getText().toString().contains("\n")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstDate(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the order form to the traveller's rows and types the name and phone there. */
    static void traveller(Driver user, ExpandableListView list, int index, String name, String phone) {
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(index, 0));
        for (int tries = 0; tries < 3 && list.getFirstVisiblePosition() != position; tries++) {
            list.setSelection(position);
            user.settle();
        }
        typeInto(user, field(list, R.id.et_tourist_edit_name, index), name);
        typeInto(user, field(list, R.id.et_tourist_edit_phone, index), phone);
    }

    /** The field of the traveller form at this position. */
    static EditText field(View view, int id, int index) {
        if (view.getId() == id && Integer.valueOf(index).equals(view.getTag())) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), id, index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void typeInto(Driver user, EditText field, String text) {
        assertTrue("field not shown: " + field, field != null && field.isShown());
        field.requestFocus();
        field.setText(text);
        user.settle();
    }

    @Test
    public void explore() {
        Logger.setEnabled(true);
        Driver user = new Driver();
        user.home();
        user.shot("home");
        user.tap(R.id.home_cattagory_1);
        user.shot("list");
        user.tapRow(R.id.plv_products, 1);
        user.shot("detail");
        user.tap(R.id.txt_net_booking);
        user.shot("term");
        user.tap(firstDate(user.view(R.id.calendar_term_choose)));
        user.shot("term-date");
        user.tap(R.id.calendar_selection_confirm_button);
        user.shot("fill");
        user.tap(R.id.bt_right);
        System.out.println("toast " + user.toast());
        ExpandableListView list = user.view(R.id.lv_group_fill_order);
        traveller(user, list, 0, "Li Lei", "13900001111");
        traveller(user, list, 1, "Han Meimei", "");
        list.setSelection(0);
        user.settle();
        user.type(R.id.et_phone, "Li Lei");
        user.type(R.id.et_passwd, "13900001111");
        user.settle();
        user.type(R.id.et_name, "lilei@example.com");
        user.view(R.id.cb_agree).performClick();
        user.settle();
        user.shot("fill2");
        user.tap(R.id.bt_right);
        System.out.println("toast " + user.toast());
        user.shot("extra");
        user.tap(R.id.btn_bottom);
        user.shot("check");
        user.tap(R.id.tv_orders_check);
        user.tap(R.id.btn_submit);
        user.shot("result");
    }
}
