/*
 * Starts ProductTermChooseActivity with a booking and three plan dates spanning January to March
 * 2016, then checks the calendar it builds: one row per month, price labels and click handling
 * only on plan days, the selection colour, and the date and adult count returned in the result
 * intent. plan builds one dated price entry, and cell finds a day cell inside a month row by the
 * number on its first text line.
 */
package com.veltezo.selfdriving.ui.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductDateInfo;
import com.veltezo.selfdriving.ui.activity.ProductTermChooseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The travel-date calendar of ProductTermChooseActivity, started with the extras its callers
 * (DespatureActivity, RemarkActivity, ...) pass: the plan dates from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarPickerViewTest {

    private static ProductDateInfo plan(String date, int adultPrice) {
        ProductDateInfo info = new ProductDateInfo();
        info.setPlanDate(date);
        info.setAdultPrice(adultPrice);
        return info;
    }

    /** The day cell of the given month row, found by its day number. */
    private static TextView cell(CalendarPickerView calendar, int month, int day) {
        // Month rows follow the list's header views, so the month index is offset by the header
        // count; the row view is built fresh through the adapter.
        ViewGroup monthView = (ViewGroup) calendar.getAdapter().getView(month + calendar.getHeaderViewsCount(), null, calendar);
        // Week rows start at child 2; child 0 holds the month title that the test reads.
        for (int row = 2; row < monthView.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) monthView.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                TextView view = (TextView) week.getChildAt(i);
                // A plan day's text is the day followed by a price line, e.g. "12\n¥1200起", so
                // only the part before the first newline is compared; the first match wins, and
                // null is returned if none matches.
                if (view.getText().toString().split("\n")[0].equals(String.valueOf(day))) {
                    return view;
                }
            }
        }
        return null;
    }

    @Test
    public void onlyPlanDatesAreSelectableAndThePickedDateGoesBack() {
        ProductBookInfo book = new ProductBookInfo();
        // The adult count of 2 set here is expected back unchanged in the result intent.
        book.setmProductType(1);
        book.setmAdultCount(2);
        book.setmPlanDate("2016-03-01");
        ArrayList<ProductDateInfo> plans = new ArrayList<ProductDateInfo>();
        plans.add(plan("2016-01-30", 900));
        plans.add(plan("2016-02-12", 1200));
        plans.add(plan("2016-03-01", 1500));
        Intent intent = new Intent().putExtra("productBookInfo", book).putExtra("productPlanDates", plans);
        Activity activity = Robolectric.buildActivity(ProductTermChooseActivity.class, intent).setup().get();
        CalendarPickerView calendar = (CalendarPickerView) activity.findViewById(R.id.calendar_term_choose);

        // One row per month from the first to the last plan, also the month without plans.
        assertEquals(3, calendar.getAdapter().getCount() - calendar.getHeaderViewsCount() - calendar.getFooterViewsCount());
        assertEquals("2016年2月", ((TextView) ((ViewGroup) calendar.getAdapter().getView(
                1 + calendar.getHeaderViewsCount(), null, calendar)).getChildAt(0)).getText().toString());
        // A day carries its price and takes clicks only when it has a plan; the last plan counts.
        assertTrue(cell(calendar, 0, 30).hasOnClickListeners());
        // Cells without a plan, such as 31 January and 11 February, get no click listener at all.
        assertFalse(cell(calendar, 0, 31).hasOnClickListeners());
        assertFalse(cell(calendar, 1, 11).hasOnClickListeners());
        assertEquals("12\n¥1200起", cell(calendar, 1, 12).getText().toString());
        // The date passed in starts selected.
        assertEquals(Color.WHITE, cell(calendar, 2, 1).getCurrentTextColor());

        cell(calendar, 1, 12).performClick();
        assertEquals(Color.WHITE, cell(calendar, 1, 12).getCurrentTextColor());
        // Picking a new day removes the white colour from the one picked before, so only one day
        // is selected.
        assertFalse(Color.WHITE == cell(calendar, 2, 1).getCurrentTextColor());
        TextView picked = (TextView) activity.findViewById(R.id.calendax_selected_date);
        assertEquals(View.VISIBLE, picked.getVisibility());
        assertEquals("出发日期：2016-02-12", picked.getText().toString());
        TextView price = (TextView) activity.findViewById(R.id.group_term_choose_adult_price);
        assertEquals(View.VISIBLE, price.getVisibility());
        assertTrue(price.getText().toString().contains("1200"));

        // A second click on the picked day clears the choice.
        cell(calendar, 1, 12).performClick();
        assertEquals(View.GONE, picked.getVisibility());
        // After the choice is cleared, 30 January is picked, and that is the date expected in the
        // result.
        cell(calendar, 0, 30).performClick();

        activity.finish();
        // Finishing the activity sets the result, which Robolectric's shadow then exposes.
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2016-01-30", result.getStringExtra("plan_date"));
        assertEquals(2, result.getIntExtra("adult_count", 0));
    }
}
