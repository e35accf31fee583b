/*
 * Draws one weekday name, centred in bold on a white cell, as one column of a header row. The
 * constructor sizes the cell for a horizontal LinearLayout, with zero width and weight 1 so that
 * sibling headers split the row evenly, and with the height of a calendar day cell.
 */
package com.veltezo.selfdriving.ui.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import com.veltezo.selfdriving.R;

public final class WeekdayHeaderView extends View {
    private Paint paint = new Paint();
    private RectF bounds = new RectF();
    /**
     * Must be one of Calendar.SUNDAY (1) to Calendar.SATURDAY (7), because onDraw looks it up in a
     * table where only those slots are filled.
     */
    private int weekday = -1;

    public WeekdayHeaderView(Context context, int weekday) {
        super(context);
        this.weekday = weekday;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                context.getResources().getDimensionPixelSize(R.dimen.calendar_day_height));
        layoutParams.weight = 1;
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.set(0, 0, getWidth(), getHeight());
        paint.setARGB(255, 255, 255, 255);
        canvas.drawRect(bounds, paint);

        paint.setTypeface(null);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.calendar_week_font));
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setColor(getResources().getColor(R.color.text_high));
        Context context = getContext();
        // indexed by Calendar's day-of-week constants (SUNDAY = 1 ... SATURDAY = 7)
        String[] dayNames = new String[10];
        dayNames[1] = context.getResources().getString(R.string.sunday);
        dayNames[2] = context.getResources().getString(R.string.monday);
        dayNames[3] = context.getResources().getString(R.string.tuesday);
        dayNames[4] = context.getResources().getString(R.string.wednesday);
        dayNames[5] = context.getResources().getString(R.string.thursday);
        dayNames[6] = context.getResources().getString(R.string.friday);
        dayNames[7] = context.getResources().getString(R.string.saturday);
        String dayString = dayNames[weekday];

        // Centres the text horizontally: with a width of 100 and a name 20 pixels wide, x = 0 + 50
        // - 10 = 40.
        int x = (int) bounds.left + ((int) bounds.width() >> 1) - ((int) paint.measureText(dayString) >> 1);
        // Baseline for vertical centring: a height of 40, a text height of 14 and a font bottom of
        // 3 give y = 40 - 13 - 3 = 24.
        int y = (int) (getHeight() - (getHeight() - getTextHeight()) / 2 - paint.getFontMetrics().bottom);
        canvas.drawText(dayString, x, y, paint);
    }

    private int getTextHeight() {
        return (int) (-paint.ascent() + paint.descent());
    }
}
