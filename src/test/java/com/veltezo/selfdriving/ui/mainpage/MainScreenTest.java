/*
 * Launches the app through a Driver against the server and walks the main screen's flows. These
 * cover the intro pages, choosing or auto-locating the departure city, the banner pages per city,
 * the destination tab, the start voucher, optional and forced upgrades, the theme list, and the
 * search tab's hot words, ordering and number lookups. Tests set the location and catalogue system
 * properties before launching and restart the server when the catalogue changes; an @After clears
 * both properties so later tests start without them. Helpers read a banner page's URL, a city
 * cell's colour, and write a catalogue copy with other app versions.
 */
package com.veltezo.selfdriving.ui.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.homepageTheme.HomePageTheme;
import com.veltezo.selfdriving.ui.activity.AdvertiseH5Activity;
import com.veltezo.selfdriving.ui.activity.ChooseCityActivity;
import com.veltezo.selfdriving.ui.activity.CouponTicketActivity;
import com.veltezo.selfdriving.ui.activity.DriveProductDetailActivity;
import com.veltezo.selfdriving.ui.activity.SearchResultActivity;
import com.veltezo.selfdriving.ui.activity.SelfDriveListActivity;
import com.veltezo.selfdriving.ui.activity.UserSettingActivity;
import com.veltezo.selfdriving.ui.customview.HeaderSearchView;
import com.veltezo.standin.server.StandInServer;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The main screen's jobs from the app's start: departure city, start voucher, upgrade prompt and
 * 检查更新, the home screen's banner and 更多度假, and the search tab's hot words and numbers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class MainScreenTest {

    /**
     * A field initialiser, so each test gets a new Driver because JUnit builds a new instance per
     * test method.
     */
    private final Driver user = new Driver();

    @Rule
    public final TestRule server = Driver.server();

    @After
    public void clearSettings() {
        // Both properties are set by only some tests, so they are cleared after every test.
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
        System.clearProperty("standin.catalogue");
    }

    /** Swipes the home banner to the page and taps it: the page URL the product's item carries. */
    private String bannerPage(int page) {
        // Ends with back so the next call starts again from the main screen.
        user.tapPage(R.id.adpager, page);
        user.on(AdvertiseH5Activity.class);
        String url = user.current().getIntent().getStringExtra("h5_url");
        user.back();
        return url;
    }

    @Test
    public void introPagesShowTheirTitlesAndPicturesAndStartLeadsHome() {
        user.launch(false);
        // Four intro pages; only the first three have a picture view in pictures, so the loop
        // checks pictures and swipes only while page < 3.
        String[] titles = {"说走就走的旅行", "一站选好线路", "在线预订，出行无忧", "开启你的旅程"};
        int[] pictures = {R.id.about_page1_house_image, R.id.about_page2_hotspot_image, R.id.about_page3_hotspot_image};
        for (int page = 0; page < 4; page++) {
            assertEquals(page, ((ViewPager) user.view(R.id.vp_about_app)).getCurrentItem());
            user.sees(titles[page]);
            if (page < 3) {
                assertTrue("picture of page " + (page + 1), user.view(pictures[page]).getHeight() > 0);
                user.shot("intro-" + (page + 1));
                // A swipe from x 330 to x 30 moves to the next page.
                user.swipe(330, 30, 600);
            }
        }
        user.tap(R.id.about_page4_start);
        user.on(MainFragmentActivity.class);
    }

    @Test
    public void cityNotServedIsSwitchedAndAutoLocateUsesOneCity() {
        // A location set before launch is read by LocationClient; this one is not a served city,
        // so the app offers to switch.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "30.27,120.15");
        user.launch(true);
        user.sees("当前城市");
        user.tapText("切换城市");
        user.on(ChooseCityActivity.class);
        user.shot("choose-city");
        // the located row says the city has no service
        user.sees("当前城市暂未开通服务");
        user.sees("Beijing");
        // The second cell of the popular-city grid is Shanghai, whose first banner page links to
        // product 1002.
        user.tapRow(R.id.city_grid, 1);
        user.on(MainFragmentActivity.class);
        user.sees("Shanghai");
        assertEquals("http://127.0.0.1:18080/h5/product/1002", bannerPage(0));

        user.tap(R.id.tv_current_location);
        // the chosen city's cell is marked, and the located row (Hangzhou) is not
        GridView popular = user.view(R.id.city_grid);
        // Cells 0 and 2 share a colour and cell 1, the chosen Shanghai, differs, so only the
        // chosen city is marked; the located-row marker stays hidden because the located city was
        // not chosen.
        assertNotEquals(cityColour(popular, 0), cityColour(popular, 1));
        assertEquals(cityColour(popular, 0), cityColour(popular, 2));
        assertFalse(user.view(R.id.iv_point).isShown());
        user.tapRow(R.id.city_grid, 0);
        user.sees("Nanjing");
        // After switching to Nanjing the banner's second page links to another product, so the
        // banner follows the chosen city.
        assertEquals("http://127.0.0.1:18080/h5/product/1007", bannerPage(1));

    }

    /** The text colour of a cell of the city list's grid. */
    private static int cityColour(GridView grid, int cell) {
        return ((TextView) grid.getChildAt(cell).findViewById(R.id.tv_city_name)).getCurrentTextColor();
    }

    @Test
    public void autoLocateKeepsHeaderAndListsOnOneCity() {
        // No location property is set, so location fails and the app asks about the default city.
        user.launch(true);
        user.sees("定位失败，是否使用默认城市？");
        user.tapText("自动定位");
        user.sees("Shanghai");
        user.tap(R.id.home_cattagory_2);
        user.sees("Qiandao Lake weekend");

        // located in Nanjing at the next start: its header follows the city taken from the dialog
        System.setProperty(LocationClient.LOCATION_PROPERTY, "32.06,118.8");
        user.launch(true);
        user.sees("检测到您当前在Nanjing，是否切换？");
        user.tapText("确定");
        user.sees("Nanjing");
        user.shot("header-nanjing");
        // the located city is the chosen one: the city list marks its row
        user.tap(R.id.tv_current_location);
        assertTrue(user.view(R.id.iv_point).isShown());
    }

    @Test
    public void destinationTabListsEachDestinationsProducts() {
        user.home();
        user.tap(R.id.rbt_destination);
        user.tapText("Huangshan");
        user.on(SelfDriveListActivity.class);
        user.shot("destination-list");
        user.sees("Huangshan west sea canyon");
        assertFalse(user.texts().contains("Wuyuan spring fields"));
        // before a choice each tab names what it opens: the orders, the destination's themes
        assertEquals("默认排序", user.<TextView>view(R.id.tv_filter_price).getText().toString());
        assertEquals("全部主题", user.<TextView>view(R.id.tv_filter_order).getText().toString());
        // The whole list fits in one page, so the end-of-list toast appears without scrolling.
        assertEquals("one page, all shown", "没有更多产品了", user.toast());
        user.back();
        // home and the destination list each keep their own fade
        assertEquals(243, user.view(R.id.first_level_des).getBackground().getAlpha());
        assertEquals(217, user.view(R.id.home_cattegroup_layout).getBackground().getAlpha());
        user.tapText("自动定位");
        user.tapText("Qiandao Lake");
        user.sees("Qiandao Lake weekend");
        assertFalse(user.texts().contains("Huangshan west sea canyon"));
    }

    @Test
    public void startVoucherIsFetchedOncePerDevice() {
        user.launch(false);
        user.tap(R.id.btn_start);
        user.tapText("自动定位");
        user.settle(6000);
        user.sees("New traveller coupon");
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        user.on(CouponTicketActivity.class);
        user.shot("voucher");
        user.sees("¥50");

        // A second launch on the same device shows no voucher dialog after the same wait.
        user.launch(false);
        user.tap(R.id.btn_start);
        user.settle(6000);
        assertNull("the device has its voucher", user.shownDialog());
    }

    @Test
    public void upgradeIsOfferedOnceAndForcedAtEveryStart() throws Exception {
        // Latest 1.1 with minimum 1.0: the upgrade is offered but not forced, and the server is
        // restarted so it reads the catalogue file named by the property.
        File catalogue = catalogueWith("1.1", "1.0");
        System.setProperty("standin.catalogue", catalogue.getPath());
        StandInServer.start();
        user.launch(true);
        user.tapText("自动定位");
        user.settle(6000);
        user.sees("发现新版本");
        user.sees("Bug fixes");
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Accepting opens the download URL as an outgoing intent; the last one recorded is read.
        assertEquals("http://127.0.0.1:18080/download/app.apk", user.outside.get(user.outside.size() - 1).getDataString());
        user.launch(true);
        user.settle(6000);
        assertNull("offered once", user.shownDialog());

        // Minimum equal to latest forces the upgrade, so declining it does not stop the prompt at
        // the next start.
        System.setProperty("standin.catalogue", catalogueWith("1.2", "1.2").getPath());
        StandInServer.start();
        user.launch(true);
        user.settle(6000);
        user.sees("发现新版本");
        user.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        user.launch(true);
        user.settle(6000);
        user.sees("发现新版本");
        user.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.imgbtn_user_setting);
        user.on(UserSettingActivity.class);
        // A manual check in settings still finds the newer version after the prompt was declined.
        user.tap(R.id.btn_check_version);
        user.sees("发现新版本");
    }

    @Test
    public void checkForUpdatesWithoutOneSaysSo() throws Exception {
        // The catalogue property was cleared after the previous test, so the restarted server
        // serves the default catalogue, where no newer version exists.
        StandInServer.start();
        user.home();
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.imgbtn_user_setting);
        user.tap(R.id.btn_check_version);
        user.on(UserSettingActivity.class);
        assertEquals("已是最新版本", user.toast());
    }

    /**
     * Reads the stub catalogue, overrides the app's latestVersion and minVersion, and writes the
     * result to a temp file deleted on JVM exit; the stub file itself is left unchanged.
     */
    private static File catalogueWith(String latest, String min) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode root = (ObjectNode) mapper.readTree(new File("stubs/com/veltezo/standin/server/catalogue.json"));
        ObjectNode app = (ObjectNode) root.get("app");
        app.put("latestVersion", latest);
        app.put("minVersion", min);
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        mapper.writeValue(file, root);
        return file;
    }

    @Test
    public void moreHolidaysShowsTheThemes() {
        user.home();
        user.tap(R.id.home_cattagory_6);
        assertTrue(((RadioButton) user.view(R.id.rbt_theme)).isChecked());
        user.sees("Peaks and hot springs");
        user.sees("Sea and sand");
        // their pictures are asked at the screen's width and height
        DisplayMetrics screen = user.app.getResources().getDisplayMetrics();
        String picture = ((HomePageTheme) user.<ListView>view(R.id.lv_theme_list).getItemAtPosition(0)).getImageUrl();
        // The theme picture URL ends with the query "?w=<width>&h=<height>" taken from the display
        // metrics in pixels.
        assertTrue(picture, picture.endsWith("?w=" + screen.widthPixels + "&h=" + screen.heightPixels));
    }

    @Test
    public void searchTabHotWordsAndProductNumbers() {
        user.home();
        user.tap(R.id.rbt_search);
        EditText field = ((HeaderSearchView) user.view(R.id.lv_header)).getSearchEditText();
        // Focusing the search field is what shows the hot words.
        field.requestFocus();
        user.settle();
        user.shot("hot-words");
        user.sees("热门搜索");
        user.tapText("Huangshan");
        user.on(SearchResultActivity.class);
        user.sees("Huangshan west sea canyon");
        // Prices in result order before any ordering is chosen.
        assertEquals("[¥1199起, ¥1399起, ¥1199起, ¥1499起]", user.prices().toString());
        // 排序 opens the orders, its label marked, each readable on its row (4.5:1) and the chosen one marked
        TextView label = user.view(R.id.tv_filter_order_by);
        int closed = label.getCurrentTextColor();
        user.tap(R.id.filter_item_right_title);
        assertNotEquals(closed, label.getCurrentTextColor());
        assertTrue("the open label reads on a background of its own", Driver.reads(label, label));
        user.shot("search-orders");
        ListView orders = user.view(R.id.lv_common_filter);
        int chosen = Driver.drawnColour(orders.getChildAt(0));
        // Each order row's text must reach a contrast ratio of 4.5 against its drawn background,
        // and only row 0, the default order, is drawn in the chosen colour.
        for (int i = 0; i < orders.getChildCount(); i++) {
            View row = orders.getChildAt(i);
            TextView order = row.findViewById(R.id.txv_title_trip);
            int drawn = Driver.drawnColour(row);
            assertTrue(order.getText() + " reads", Driver.contrast(order.getCurrentTextColor(), drawn) >= 4.5);
            assertEquals(i == 0, drawn == chosen);
        }
        // the results reload in the chosen order, and the tab reads it; 推荐 opens the same orders
        user.tapText("价格从低到高");
        // Ascending price puts both ¥1199 products first; the tab then reads the chosen order.
        assertEquals("[¥1199起, ¥1199起, ¥1399起, ¥1499起]", user.prices().toString());
        assertEquals("价格从低到高", user.<TextView>view(R.id.filter_item_right_title).getText().toString());
        user.tap(R.id.filter_item_left_title);
        user.tapText("价格从高到低");
        assertEquals("[¥1499起, ¥1399起, ¥1199起, ¥1199起]", user.prices().toString());
        user.back();

        // A product number typed and searched opens that product's detail directly instead of a
        // result list.
        user.type(field, "1004");
        user.pressSearch(field);
        user.on(DriveProductDetailActivity.class);
        user.sees("Wuyuan spring fields");
        // Product 1004 opens with productType 8.
        assertEquals(8, user.current().getIntent().getIntExtra("productType", 0));
        user.back();

        // the scenic pass opens as a product of its own type, not the search tab's
        user.type(field, "1602");
        user.pressSearch(field);
        user.on(DriveProductDetailActivity.class);
        user.sees("West Lake scenic pass");
        assertEquals(3, user.current().getIntent().getIntExtra("productType", 0));
        user.back();

        user.type(field, "9999");
        user.pressSearch(field);
        user.on(SearchResultActivity.class);
        ListView results = user.view(R.id.lv_content);
        // Header and footer views are subtracted so only result rows count; 9999 matches no
        // product and, searched as a keyword, gives an empty list.
        assertEquals("no product 9999: a keyword search finds nothing", 0,
                results.getCount() - results.getHeaderViewsCount() - results.getFooterViewsCount());
    }
}
