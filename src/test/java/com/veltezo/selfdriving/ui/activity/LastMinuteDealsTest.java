package com.veltezo.selfdriving.ui.activity;

import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.standin.server.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LastMinuteDealsTest {

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    static void dump(android.view.View v, String indent) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + " y=" + v.getTop());
        if (v instanceof android.view.ViewGroup && indent.length() < 40) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void explore() {
        Logger.setEnabled(true);
        StandInServer.state().createUser("13800000001", null, "secret1");
        Driver user = new Driver();
        user.home();
        user.tap(R.id.rbt_user_center);
        user.tapText("登录");
        user.type(R.id.edit_login_id, "13800000001");
        user.type(R.id.edit_login_password, "secret1");
        user.tap(R.id.btn_login);
        System.out.println("LOGIN TOAST " + user.toast());
        user.shot("after-login");
        user.tap(R.id.rbt_home);
        user.tapText("Last-minute deals");
        user.tapRow(R.id.daily_product_list_view, 2);
        user.shot("detail");
        user.tapText("立即抢购");
        user.shot("choose");
        user.tapText("12-22".length() > 0 ? ((android.widget.TextView) ((android.widget.GridView) user.view(R.id.gv_plan_dates)).getChildAt(1)).getText().toString() : "");
        user.shot("chosen");
        user.tap(R.id.tv_bottom_right);
        user.shot("fill");
        user.type(R.id.et_phone, "Li Lei");
        System.out.println("TOAST0 " + user.toast());
        user.tap(R.id.tv_bottom);
        System.out.println("TOAST1 " + user.toast());
        user.tap(R.id.cb_agree);
        user.tap(R.id.tv_bottom);
        System.out.println("TOAST2 " + user.toast());
        user.shot("result");
    }

    @Test
    public void explore2() {
        Logger.setEnabled(true);
        System.setProperty("baidu.location", "32.05,118.78");
        Driver user = new Driver();
        user.home();
        user.shot("home2");
        user.tapText("Last-minute deals");
        user.tapText("特价订阅");
        user.shot("subscribe");
        user.back();
        user.back();
        user.tap(R.id.tv_home_one_daily);
        user.shot("daily");
        user.back();
        user.tap(R.id.tv_home_weekend);
        user.shot("weekend");
        user.back();
        user.tap(R.id.rbt_user_center);
        user.tapText("特价订阅");
        user.shot("special-notice");
        user.back();
        user.tapText("门店信息");
        user.shot("branches");
        user.back();
        user.tapText("我的抢购");
        user.shot("purchases");
    }

    @Test
    public void explore3() {
        Logger.setEnabled(true);
        Driver user = new Driver();
        user.home();
        user.swipe(5, 300, 200);
        user.shot("menu");
        user.tapRow(R.id.elv_destination_list, 1);
        user.tapText("Huangshan");
        user.shot("destination-list");
        user.tap(R.id.iv_subscribe);
        user.shot("subscribed");
        android.view.View popup = user.popup();
        System.out.println("POPUP " + popup + " " + (popup == null ? null : Driver.texts(popup, new java.util.ArrayList<String>())));
        while (!popup.hasOnClickListeners()) popup = ((android.view.ViewGroup) popup).getChildAt(0);
        user.tap(popup);
        user.shot("after-popup");
    }
}
