/*
 * Starts GroupTermChooseLastMinuteActivity with an order of six plan dates from December 2015 to
 * December 2016 and checks the month calendar it shows. The checks cover the month title, the
 * previous and next buttons, which cells carry plans, picking by touch and by key, and the order
 * returned with the result. start builds the order and activity; cell finds a day in the displayed
 * grid by month and day; tap sends a touch down and up; title reads the month header.
 */
package com.veltezo.selfdriving.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.ui.activity.GroupTermChooseLastMinuteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The plan-date calendar of GroupTermChooseLastMinuteActivity, started with the order that
 * LastMinuteDetailActivity passes (five plan dates or more show the calendar).
 */
@RunWith(RobolectricTestRunner.class)
public class DateWidgetCalendarTest {

    private static Activity start(String planDate) {
        ArrayList<ProductPlanDates> plans = new ArrayList<ProductPlanDates>();
        // Prices follow the index: plan i costs 1000 + i for adults and 500 + i for children, so
        // 2016-01-05 at index 4 costs 1004 and 504.
        String[] dates = {"2015-12-20", "2015-12-25", "2015-12-31", "2016-01-02", "2016-01-05", "2016-12-24"};
        for (int i = 0; i < dates.length; i++) {
            ProductPlanDates plan = new ProductPlanDates();
            plan.setPlanDate(dates[i]);
            plan.setAdultPrice(1000 + i);
            plan.setChildPrice(500 + i);
            plans.add(plan);
        }
        ProductOrder order = new ProductOrder();
        order.setmProductPlanDatesList(plans);
        order.setmPlanDate(planDate);
        order.setmAdultCount(1);
        order.setmLeftCount(9);
        Intent intent = new Intent().putExtra("productOrder", order);
        return Robolectric.buildActivity(GroupTermChooseLastMinuteActivity.class, intent).setup().get();
    }

    /** The cell of the given day in the month on display (month one-based). */
    private static DayCellView cell(Activity activity, int month, int day) {
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.gridview);
        // Row 0 of the grid is skipped; the week rows follow it.
        for (int row = 1; row < grid.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) grid.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                DayCellView cell = (DayCellView) week.getChildAt(i);
                Calendar date = cell.getCalendar();
                // The grid also shows padding days of the neighbouring months, so the month must
                // match as well as the day; Calendar.MONTH is zero-based, hence month - 1.
                if (date.get(Calendar.MONTH) == month - 1 && date.get(Calendar.DAY_OF_MONTH) == day) {
                    return cell;
                }
            }
        }
        // Fails the test at once instead of returning null, so a missing day is reported by month
        // and day.
        throw new AssertionError("no cell " + month + "/" + day);
    }

    /**
     * Down and up at the same instant and the same point inside the view make a plain tap rather
     * than a long press.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void planDaysArePickedAcrossMonthsAndGoBackWithTheOrder() {
        // An empty plan date makes the calendar open on the month of the first plan.
        Activity activity = start("");
        View prev = activity.findViewById(R.id.prevbutton);
        View next = activity.findViewById(R.id.nextbutton);
        View book = activity.findViewById(R.id.tv_bottom_right);

        // The first plan's month; only later months hold plans.
        assertEquals("2015年12月", title(activity));
        // Previous is disabled in the first plan's month, and next is enabled because later months
        // hold plans.
        assertFalse(prev.isEnabled());
        assertTrue(next.isEnabled());
        // Booking stays disabled until a plan day is picked.
        assertFalse(book.isEnabled());
        assertTrue(cell(activity, 12, 25).hasPlan());
        assertFalse(cell(activity, 12, 24).hasPlan());

        // A day without a plan does nothing, tapped or entered; a plan day becomes the order's
        // date and price.
        tap(cell(activity, 12, 24));
        assertFalse(book.isEnabled());
        tap(cell(activity, 12, 31));
        assertTrue(book.isEnabled());
        // The Enter key on a focused day without a plan leaves the date at 2015-12-31, matching a
        // tap on the same day.
        DayCellView focused = cell(activity, 12, 24);
        assertTrue(focused.requestFocus());
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("出发日期：2015-12-31", ((TextView) activity.findViewById(R.id.tv_plan_date)).getText().toString());

        // December steps to January of the next year (a plan lies a year on), and back.
        next.performClick();
        assertEquals("2016年1月", title(activity));
        assertTrue(prev.isEnabled());
        // Next stays enabled in January because a plan lies in December 2016.
        assertTrue(next.isEnabled());
        assertTrue(cell(activity, 1, 5).hasPlan());
        assertFalse(cell(activity, 1, 6).hasPlan());
        // The padding days of December in January's grid take no picks.
        assertFalse(cell(activity, 12, 31).hasPlan());
        tap(cell(activity, 1, 5));
        // The pick made in January survives going back to December, and it is what the result
        // carries.
        prev.performClick();
        assertEquals("2015年12月", title(activity));

        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ProductOrder result = (ProductOrder) shadowOf(activity).getResultIntent().getSerializableExtra("productOrder");
        assertEquals("2016-01-05", result.getmPlanDate());
        // 1004 and 504 are the prices of index 4 in start's list, i.e. 1000 + 4 and 500 + 4.
        assertEquals(1004, result.getmAdultPrice());
        assertEquals(504, result.getmChildPrice());

        // A date chosen before opens on its own month.
        assertEquals("2016年1月", title(start("2016-01-02")));
    }
}
