/*
 * Draws one header cell of a calendar's weekday row: a light grey rectangle filling the view with
 * a bold, centred one-letter day name on top. The weekday index is fixed in the constructor and
 * only read while drawing.
 */
package com.veltezo.selfdriving.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import com.veltezo.selfdriving.R;

/**
 * The weekday view in a calendar.
 */
public final class WeekdayView extends View {

    /**
     * The paint.
     */
    private Paint paint = new Paint();

    /**
     * The bounds.
     */
    private RectF bounds = new RectF();

    /**
     * The weekday index.
     */
    private int weekday = -1;

    /**
     * Constructor.
     * @param context The context
     * @param width The width
     * @param height The height
     * @param week As name
     */
    public WeekdayView(final Context context, final int width, final int height,
            final int week) {
        super(context);
        // Must be 1 to 7 by the time onDraw runs, since only those entries of the name table are
        // filled.
        this.weekday = week;

        this.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * 绘图.
     * @param canvas 画布
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // 获得绘制区域
        this.bounds.set(0, 0, this.getWidth(), this.getHeight());

        // 设置背景颜色
        this.paint.setARGB(255, 228, 228, 228);
        canvas.drawRect(this.bounds, this.paint);

        // 设置画笔参数
        this.paint.setTypeface(null);
        // The paint is reused between draws, so size, antialiasing, bold and colour are reapplied
        // each time after the background fill.
        this.paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_smaller));
        this.paint.setAntiAlias(true);
        this.paint.setFakeBoldText(true);
        this.paint.setColor(getResources().getColor(R.color.light_black_text));

        // 标题
        int week = this.weekday;
        Context context = getContext();
        String[] weeks = new String[10];

        // Index 1 is Sunday through 7 for Saturday, the same numbering as Calendar's day-of-week
        // constants; slots 0, 8 and 9 stay null.
        weeks[1] = context.getResources().getString(R.string.sunday_first_letter);

        weeks[2] = context.getResources().getString(R.string.monday_first_letter);

        weeks[3] = context.getResources().getString(R.string.tuesday_first_letter);

        weeks[4] = context.getResources().getString(R.string.wednesday_first_letter);

        weeks[5] = context.getResources().getString(R.string.thursday_first_letter);

        weeks[6] = context.getResources().getString(R.string.friday_first_letter);

        weeks[7] = context.getResources().getString(R.string.saturday_first_letter);

        String weekDayText = weeks[week];
        // 绘制星期文字
        int titleWidth = (int) this.bounds.left + ((int) this.bounds.width()
                >> 1) - ((int) this.paint.measureText(weekDayText) >> 1);

        // The baseline sits half the spare height below the top, less the font's bottom. For
        // example, height 40, ascent plus descent 14 and bottom 3 give 40 - 13 - 3 = 24.
        int titleHeight = (int) (this.getHeight() - (this.getHeight()
                - (int) (-this.paint.ascent() + this.paint.descent())) / 2 - this.paint.getFontMetrics().bottom);

        // The text starts at half the width minus half its measured width, so a 10-pixel letter in
        // a 60-pixel cell starts at x = 25.
        canvas.drawText(weekDayText, titleWidth, titleHeight, this.paint);
    }

}
