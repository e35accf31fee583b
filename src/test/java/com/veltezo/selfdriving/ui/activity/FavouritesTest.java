package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.standin.server.ServerState;
import com.veltezo.standin.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Favourites (the detail's like button, 我的收藏) and the browsing history, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class FavouritesTest {

    private static ServerState.User traveller;

    private Driver user;

    @ClassRule
    public static final TestRule SERVER = Driver.server();

    @BeforeClass
    public static void createTraveller() {
        traveller = StandInServer.state().createUser("13900000015", null, "secret15");
    }

    @Before
    public void home() {
        user = new Driver();
        user.home();
    }

    /**
     * Precondition: a tap that needs an account has already opened LoginActivity.
     */
    private void login() {
        user.on(LoginActivity.class);
        user.logIn("13900000015", "secret15");
    }

    /** The like button's state: what the last answer of the server made it. */
    private boolean liked() {
        // The tag is unboxed from Boolean, so it must have been set by a server answer; a null tag
        // throws NullPointerException.
        return (Boolean) user.view(R.id.ibtn_product_detail_like).getTag();
    }

    @Test
    public void likeTogglesAfterLoginAndMyFavouritesListsRemovesAndOpens() {
        user.tap(R.id.home_cattagory_1);
        user.tapRow(R.id.plv_products, 1);
        user.tap(R.id.ibtn_product_detail_like);
        // The like tapped while logged out goes through after login, and the app returns to the
        // detail.
        login();
        user.on(DriveProductDetailActivity.class);
        assertEquals("Added to your favourites", user.toast());
        assertEquals(true, liked());
        user.tap(R.id.ibtn_product_detail_like);
        assertEquals("Removed from your favourites", user.toast());
        assertEquals(false, liked());
        user.tap(R.id.ibtn_product_detail_like);
        assertEquals(true, liked());
        user.back();
        user.tapRow(R.id.plv_products, 2);
        user.tap(R.id.ibtn_product_detail_like);
        assertEquals(true, liked());
        // The server's list, in the order the two products were last liked: row 1's product
        // (removed, then added again), then row 2's.
        assertEquals(Arrays.asList(1004, 1001), traveller.favourites);
        user.back();
        user.back();

        user.tap(R.id.rbt_user_center);
        user.tapText("我的收藏");
        user.on(MyCollectActivity.class);
        user.shot("my-favourites");
        user.sees("Wuyuan spring fields");
        user.sees("Huangshan 3-day self-drive");
        // The pull-to-refresh wrapper holds the real ListView, whose rows are needed for tapping.
        ListView list = ((PullToRefreshListView) user.view(R.id.collect_list)).getRefreshableView();
        user.tap(list.getChildAt(0));
        user.sees("产品编号：1004");
        user.back();
        // 编辑 and 完成 read on their button
        TextView edit = user.view(R.id.btn_edit);
        assertTrue(Driver.reads(edit, edit));
        user.tap(R.id.btn_edit);
        // The text goes into the failure message because the label changes once edit mode is on.
        assertTrue(edit.getText() + " reads", Driver.reads(edit, edit));
        // In edit mode this row control cancels the favourite, so the list drops from two entries
        // to one.
        user.tap(list.getChildAt(0).findViewById(R.id.tv_count_no));
        assertEquals("已取消收藏", user.toast());
        assertEquals(1, list.getAdapter().getCount());
        user.sees("Huangshan 3-day self-drive");
        assertEquals(Arrays.asList(1001), traveller.favourites);
    }

    @Test
    public void browsingHistoryListsTwoProductsOpensOneAndClears() {
        user.tap(R.id.home_cattagory_1);
        user.tapRow(R.id.plv_products, 1);
        user.back();
        user.tapRow(R.id.plv_products, 2);
        user.back();
        user.back();
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.my_group);
        user.on(BrowseHistoryActivity.class);
        user.shot("history");
        // One row per product opened, two in all; the bar's back control then empties the list.
        assertEquals(2, ((ListView) user.view(R.id.lv_brower_history)).getCount());
        user.tapRow(R.id.lv_brower_history, 1);
        user.sees("产品编号：1001");
        user.back();
        user.tap(R.id.tv_book_bar_back);
        assertEquals(0, ((ListView) user.view(R.id.lv_brower_history)).getCount());
        user.sees("暂无浏览记录");
    }
}
