package com.veltezo.selfdriving.ui.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.util.DateUtils;

import java.util.Calendar;
import java.util.List;

/**
 * A view representing a single day cell of a calendar.
 */
public final class CalendarDayView extends View {
    private DayClickListener listener = null;
    private Paint paint = new Paint();
    private RectF bounds = new RectF();
    private String dayText = "";

    private int year = 0;
    private int month = 0;
    private int day = 0;

    private boolean selected = false;
    private boolean available = false;
    private boolean highlighted = false;

    private boolean pressed = false;

    private int currentMonth;
    private String planDate;
    private int adultPrice;
    private int childPrice;
    private int roomPlus;
    private int price;
    private boolean showPrice;

    public static int animationDuration = 100;

    /**
     * Creates a focusable day cell.
     *
     * @param context
     *         context
     */
    public CalendarDayView(final Context context) {
        super(context);
        setFocusable(true);
    }

    private int getTextHeight() {
        return (int) (-paint.ascent() + paint.descent());
    }

    private void notifyListener() {
        if (null != listener) {
            listener.onDayClick(this);
        }
    }

    /**
     * Returns the {@link Calendar} of the cell.
     *
     * @return {@link Calendar}
     */
    public Calendar getCalendar() {
        // clear() zeroes the time fields first, so two cells for the same day give equal
        // calendars. Month stays zero-based, as Calendar.MONTH expects.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        return cal;
    }

    /**
     * Assigns a day to this view and looks up its plan in the given list.
     *
     * @param year
     *         the year
     * @param month
     *         the zero-based month of the day
     * @param day
     *         the day of month
     * @param isHighlighted
     *         whether the day is highlighted
     * @param currentmonth
     *         the month shown by the page this view belongs to
     * @param plans
     *         the plan dates
     * @param isOnline
     *         whether every day from a plan's date onwards counts as available
     * @param showPrice
     *         whether the price is drawn under the day
     */
    public void bind(int year, int month, int day, Boolean isHighlighted, int currentmonth,
                     List<? extends ProductPlanDates> plans, boolean isOnline, boolean showPrice) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentmonth;
        dayText = Integer.toString(day);

        // Reset before every lookup so a reused cell does not keep the previous day's
        // availability. Only days of the page's own month can become available.
        available = false;
        if (month == currentmonth) {
            for (ProductPlanDates item : plans) {
                // Plan months are taken as one-based, hence the minus one. Online: any day on or
                // after the plan's date counts (a later year, month, or day of the month).
                // Otherwise only the exact date matches. The first matching plan wins.
                int planYear = DateUtils.getYear(item.getPlanDate());
                if (isOnline ?  year > planYear || year == planYear && (month > (DateUtils.getMonth(item.getPlanDate())
                                        - 1) ? true :
                                month == DateUtils
                                        .getMonth(item.getPlanDate())
                                        - 1 && day >= DateUtils.getDay(item.getPlanDate()))

                                : year == planYear && month == DateUtils.getMonth(item.getPlanDate())
                                - 1 && day == DateUtils.getDay(item.getPlanDate())) {
                    //set adult and child price
                    adultPrice = item.getAdultPrice();
                    childPrice = item.getChildPrice();
                    roomPlus = item.getRoomPlus();

                    if (isOnline) {
                        // Online plans take the cell's own date, zero-padded: month index 2 and
                        // day 5 give "<year>-03-05".
                        int dispMonth = month + 1;
                        String mt = dispMonth < 10 ? "0" + dispMonth : String.valueOf(dispMonth);
                        String d = day < 10 ? "0" + day : String.valueOf(day);
                        planDate = year + "-" + mt + "-" + d;
                    } else {
                        planDate = item.getPlanDate();

                    }
                    price = item.getPrice();
                    available = true;
                    break;
                }
            }
        }

        this.highlighted = isHighlighted;
        this.showPrice = showPrice;

    }

    /**
     * Set the new listener to be used when this CalendarDayView is clicked.
     *
     * @param dayClickListener
     */
    public void setListener(final DayClickListener dayClickListener) {
        this.listener = dayClickListener;
    }

    public String getPlanDate() {
        return planDate;
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        bounds.set(0, 0, getWidth(), getHeight());
        // A press only shows the highlight on an available cell; focus shows it always.
        boolean isFocused = isFocused() || pressed && available;
        if (selected || isFocused) {
            paint.setColor(getResources().getColor(R.color.price_highlight));
            canvas.drawRect(bounds, paint);
        } else {
            if (available) {
                paint.setColor(getResources().getColor(R.color.white));
                canvas.drawRect(bounds, paint);
            } else {
                paint.setColor(getResources().getColor(R.color.background_light));
                canvas.drawRect(bounds, paint);
            }
        }

        paint.setTypeface(null);
        paint.setAntiAlias(true);
        paint.setShader(null);
        paint.setFakeBoldText(false);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_small));
        paint.setColor(getResources().getColor(R.color.text_high_blue));
        paint.setUnderlineText(false);

        if (!available) {
            paint.setColor(getResources().getColor(R.color.text_low_gray));
        }
        if (isFocused || selected) {
            paint.setColor(getResources().getColor(R.color.white));
        }
        // Horizontal centre: half the cell width minus half the text width, both halved by
        // shifting.
        int x = (int) bounds.left + ((int) bounds.width() >> 1) - ((int) paint.measureText(dayText) >> 1);
        int y;
        // With a price, the day number is centred in the upper half. Otherwise it is centred in
        // the whole cell. Height 100 and text height 20 give h = 30 and a baseline at 35 minus
        // half the font bottom.
        if (available && showPrice) {
            int h = (getHeight() / 2 - getTextHeight());
            y = (int) (getHeight() / 2 - h / 2 - (paint.getFontMetrics().bottom / 2));
        } else {
            int h = (getHeight() - getTextHeight());
            y = (int) (getHeight() - h / 2 - paint.getFontMetrics().bottom);
        }

        // Cells outside the page's month get only a background, never text.
        if (month == currentMonth) {
            canvas.drawText(dayText, x, y, paint);
        }//draw the price
        if (available && showPrice) {
            // draw price
            paint.setTypeface(null);
            paint.setAntiAlias(true);
            paint.setShader(null);
            paint.setFakeBoldText(false);
            paint.setColor(getResources().getColor((R.color.calendar_text_color)));
            paint.setUnderlineText(false);

            if (isFocused || selected) {
                paint.setColor(getResources().getColor(R.color.white));
            }
            String priceText = getContext().getResources().getString(R.string.price_exchange, adultPrice);
            // Up to four characters use the normal size and five or more the smaller one, so every
            // length gets exactly one size.
            if (priceText.length() < 5) {
                paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_normal));
            }
            if (priceText.length() > 4) {
                paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_minsmall));
            }
            int pricex = (int) bounds.left + ((int) bounds.width() >> 1) - ((int) paint.measureText(priceText) >> 1);
            // Upper-half baseline shifted down by half the height, which puts the price in the
            // lower half.
            int pricey = (int) (getHeight() / 2 - (getHeight() / 2 - getTextHeight()) / 2 - paint.getFontMetrics().bottom
                    + getHeight() / 2);
            if (month == currentMonth) {
                canvas.drawText(priceText, pricex, pricey, paint);
            }
        }

    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Center and enter notify the listener only for available cells, as touch does.
        boolean result = super.onKeyDown(keyCode, event);
        if (available && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            notifyListener();
        }
        return result;
    }

    @Override
    protected void onMeasure(final int measuredWidth, final int measuredHeight) {
        super.onMeasure(measuredWidth, measuredHeight);

        // When the width and height specs differ, the height is replaced by the measured width so
        // the cell is square. A zero width keeps the measured size.
        if (measuredWidth != measuredHeight) {
            final int dim = getMeasuredWidth();
            if (dim > 0) {
                setMeasuredDimension(dim, dim);
            }
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Returning true for ACTION_DOWN is what makes the later UP and CANCEL events arrive here.
        boolean result = false;

        // Press graphic
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            pressed = true;
            if (available) {
                invalidate();
                // The cell fades from half to full opacity over animationDuration milliseconds.
                // This value is static and shared by all cells.
                final AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
                alphaAnimation.setDuration(animationDuration);
                alphaAnimation.startNow();
                this.startAnimation(alphaAnimation);
            }
            result = true;
        }

        // Cancelled press
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            invalidate();
            result = true;
        }

        // Clicked
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The pressed flag is cleared and redrawn before the listener runs, so the listener
            // sees the cell unpressed.
            pressed = false;
            invalidate();
            if (available) {
                notifyListener();
            }
            result = true;
        }

        return result;
    }

    @Override
    public void setSelected(final boolean isSelected) {
        // Redraws only when the state actually changes.
        if (selected != isSelected) {
            selected = isSelected;
            invalidate();
        }
    }
}
