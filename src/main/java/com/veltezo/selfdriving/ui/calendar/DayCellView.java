package com.veltezo.selfdriving.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.DateUtils;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;

import java.util.Calendar;
import java.util.List;

/**
 * Defines a day cell in a calendar.
 */
public final class DayCellView extends View {

    /**
     * The listener of the day cell.
     */
    private DayCellClickListener clickListener = null;

    /**
     * The paint.
     */
    private Paint paint = new Paint();

    /**
     * The bounds.
     */
    private RectF bounds = new RectF();

    /**
     * The text of the day cell.
     */
    private String dayText = "";

    /**
     * The year.
     */
    private int year = 0;

    /**
     * The month.
     */
    private int month = 0;

    /**
     * The day.
     */
    private int day = 0;

    /**
     * Current month.
     */
    private int currentMonth;

    /**
     * A value indicating whether the cell is selected.
     */
    private boolean selected = false;

    /**
     * A value indicating whether the cell has plan or not.
     */
    private boolean hasPlan = false;

    /**
     * A value indicating if the cell is highlighted.
     */
    private boolean highlighted = false;

    /**
     * Is it possible to show price information.
     */
    private boolean showPriceLabel;

    /**
     * A value indicating if the cell is being clicked.
     */
    private boolean pressed = false;

    /**
     * The adult price of the day.
     */
    private int adultPrice;

    /**
     * The child price of the day.
     */
    private int childPrice;

    /**
     * The room plus of the day.
     */
    private int roomPlus;

    /**
     * The price of the day.
     */
    private int price;

    /**
     * The plan date.
     */
    private String planDate;

    /**
     * The animation duration.
     */
    public static int clickAnimationDuration = 100;

    /**
     * Constructor.
     * @param context 上下文
     * @param width 宽
     * @param height 高
     */
    public DayCellView(Context context, int width, int height) {
        super(context);

        // Focusable so that onKeyDown receives the centre and Enter keys.
        this.setFocusable(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, height);
        this.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Gets text height.
     * @return The text height
     */
    private int getTextHeight() {
        // Paint.ascent() is negative, so it is negated before adding descent. For example, ascent
        // -20 and descent 5 give 25.
        return (int) (-this.paint.ascent() + this.paint.descent());
    }

    /**
     * 点击.
     */
    private void dispatchClick() {
        if (this.clickListener != null) {
            this.clickListener.OnClick(this);
        }
    }

    /**
     * 获取日期.
     * @return 日期
     */
    public Calendar getCalendar() {
        Calendar cal = Calendar.getInstance();
        // clear() resets every field, including the time, so the result is midnight of the cell's
        // day. The month stays zero-based.
        cal.clear();
        cal.set(Calendar.YEAR, this.year);
        cal.set(Calendar.MONTH, this.month);
        cal.set(Calendar.DAY_OF_MONTH, this.day);
        return cal;
    }

    /**
     * 提供年, 月, 日.
     * @param dayYear 年
     * @param dayMonth 月
     * @param dayDay 日
     * @param highlightedParam 是否高亮
     * @param currentMonthParam 当前月
     * @param planDates 日期
     * @param isShowPrice 是否匹配计划日期当天及之后的日期
     * @param showPriceLabel 是否显示价格
     */
    public void setData(int dayYear, int dayMonth, int dayDay, Boolean highlightedParam, int currentMonthParam, List<? extends ProductPlanDates> planDates, boolean isShowPrice, boolean showPriceLabel) {
        // isNoSale is true when the current plan matches this day. Only days of the displayed
        // month are checked against plans.
        boolean isNoSale = true;
        this.year = dayYear;
        this.month = dayMonth;
        this.day = dayDay;
        this.currentMonth = currentMonthParam;

        this.dayText = Integer.toString(this.day);

        // Days from neighbouring months that pad the grid never get a plan.
        if (this.month == currentMonthParam) {
            this.hasPlan = false;
            for (ProductPlanDates productPlanDates : planDates) {
                // The plan month is lowered by one to compare with the zero-based cell month. With
                // isShowPrice, a day matches from the plan date onward: any later year or month, or
                // the same month on or after the plan day.
                int planYear = DateUtils.getYear(productPlanDates.getPlanDate());
                if (isShowPrice) {
                    isNoSale = this.year > planYear || this.year == planYear && (this.month > DateUtils
                            .getMonth(productPlanDates.getPlanDate()) - 1 || this.month == DateUtils.getMonth(productPlanDates.getPlanDate()) - 1 && this.day >= DateUtils.getDay(productPlanDates.getPlanDate()));
                } else {
                    // Without isShowPrice, only the exact plan day matches.
                    isNoSale = this.year == planYear && this.month == DateUtils.getMonth(productPlanDates.getPlanDate()) - 1 && this.day == DateUtils.getDay(productPlanDates.getPlanDate());
                }
                // The first matching plan in list order wins, because the loop breaks after it.
                // When nothing matches, the prices and planDate keep the values from the previous
                // call and only hasPlan changes.
                if (isNoSale) {
                    this.adultPrice = productPlanDates.getAdultPrice();
                    this.childPrice = productPlanDates.getChildPrice();
                    this.roomPlus = productPlanDates.getRoomPlus();
                    if(isShowPrice){
                        // Builds a one-based, zero-padded date from the cell. For example, month 8
                        // and day 5 give "-09-05" after the year; month 9 gives "10".
                        String strMonth = this.month < 9 ? "0" + (this.month + 1): String.valueOf(this.month + 1);
                        String strDay = this.day < 10 ? "0" + this.day : String.valueOf(this.day);
                        this.planDate = this.year + "-" + strMonth + "-" + strDay;
                    }else{
                        this.planDate = productPlanDates.getPlanDate();
                    }
                    this.price = productPlanDates.getPrice();
                    this.hasPlan = true;
                    break;
                }
            }
        } else {
            this.hasPlan = false;
        }

        this.highlighted = highlightedParam;
        this.showPriceLabel = showPriceLabel;
    }

    /**
     * 提供一个点击事件的听者.
     * @param listener 听者
     */
    public void setOnDayClickListener(DayCellClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Gets adult price of the day.
     * @return The adult price
     */
    public int getAdultPrice() {
        return this.adultPrice;
    }

    /**
     * Gets child price of the day.
     * @return The child price
     */
    public int getChildPrice() {
        return this.childPrice;
    }

    /**
     * Gets room plus of the day.
     * @return The room plus
     */
    public int getRoomPlus() {
        return this.roomPlus;
    }

    /**
     * Gets plan date.
     * @return The plan date
     */
    public String getPlanDate() {
        return this.planDate;
    }

    /**
     * Has plan or not.
     * @return True if has plan
     */
    public boolean hasPlan() {
        return this.hasPlan;
    }

    /**
     * 日历视图.
     * @param canvas 视图
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.bounds.set(0, 0, this.getWidth(), this.getHeight());
        // Being pressed counts as focus only for days with a plan, so pressing a day without a
        // plan never shows the blue fill.
        boolean focused = this.isFocused() || this.pressed && this.hasPlan;
        if (this.selected || focused) {
            this.paint.setColor(getResources().getColor(R.color.common_blue_color));
            canvas.drawRect(this.bounds, this.paint);
        } else if (this.hasPlan) {
            this.paint.setColor(getResources().getColor(R.color.card_bg));
            canvas.drawRect(this.bounds, this.paint);
        } else {
            this.paint.setColor(getResources().getColor(R.color.button_background_color));
            canvas.drawRect(this.bounds, this.paint);
        }

        // 设置画笔参数
        this.paint.setTypeface(null);
        this.paint.setAntiAlias(true);
        this.paint.setShader(null);
        this.paint.setFakeBoldText(false);
        this.paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_small));
        this.paint.setColor(getResources().getColor(R.color.white_text));
        this.paint.setUnderlineText(false);

        // 无计划时使用禁用文字颜色
        if (!this.hasPlan) {
            this.paint.setColor(getResources().getColor(R.color.disable_text));
        }

        // Selected or focused overrides the disabled colour set above, so the text is drawn in
        // card_bg on the blue fill.
        if (focused || this.selected) {
            this.paint.setColor(getResources().getColor(R.color.card_bg));
        }

        // 绘制日期文字
        int dayTextWidth = (int) this.bounds.left + ((int) this.bounds.width() >> 1)
                - ((int) this.paint.measureText(this.dayText) >> 1);
        int dayHeight = 0;
        // With a price label, the day number is centred in the top half of the cell; otherwise it
        // is centred in the whole cell. For example, with height 100, text height 20 and font
        // bottom 4: top half gives 50 - 15 - 2 = 33; whole cell gives 100 - 40 - 4 = 56.
        if (this.hasPlan && this.showPriceLabel) {
            dayHeight = (int) ((this.getHeight() / 2)
            - (this.getHeight() / 2 - this.getTextHeight())
            / 2 - this.paint.getFontMetrics().bottom / 2);
        } else {
            dayHeight = (int) (this.getHeight()
                    - (this.getHeight() - this.getTextHeight())
                    / 2 - this.paint.getFontMetrics().bottom);
        }
        // Days outside the displayed month get only the background, with no text.
        if (this.month == currentMonth) {
            canvas.drawText(this.dayText, dayTextWidth, dayHeight, this.paint);
        }

        if (this.hasPlan && this.showPriceLabel) {
            // 设置画笔参数
            this.paint.setTypeface(null);
            this.paint.setAntiAlias(true);
            this.paint.setShader(null);
            this.paint.setFakeBoldText(false);
            this.paint.setColor(getResources().getColor(R.color.ball_main_color_gray));
            this.paint.setUnderlineText(false);
            if (focused || this.selected) {
                this.paint.setColor(getResources().getColor(R.color.card_bg));
            }

            String dayBottomText = this.getContext().getResources().getString(R.string.recommend_price, adultPrice);
            // The two checks cover every length. Strings under 5 characters use price_text_size
            // and longer ones use price_text_size2.
            if (dayBottomText.length() < 5) {
                this.paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.price_text_size));
            }

            if (dayBottomText.length() > 4) {
                this.paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.price_text_size2));
            }

            dayTextWidth = (int) this.bounds.left + ((int) this.bounds.width() >> 1)
                    - ((int) this.paint.measureText(dayBottomText) >> 1);
            // getTextHeight now measures the price text size set above, so the size must be set
            // before this line. The baseline uses the top-half centring, shifted down by half the
            // height.
            dayHeight = (int) ((this.getHeight() / 2 - (this.getHeight() / 2 - this.getTextHeight()) / 2 - this.paint.getFontMetrics().bottom) + this.getHeight() / 2);
            if (this.month == currentMonth) {
                canvas.drawText(dayBottomText, dayTextWidth, dayHeight, this.paint);
            }
        }
    }

    /**
     * Key down event handle.
     * @param keyCode The key code
     * @param event As name
     * @return True or false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result from super is returned unchanged. Centre and Enter dispatch a click only for
        // days with a plan, as a touch does.
        boolean handled = super.onKeyDown(keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (this.hasPlan) {
                    this.dispatchClick();
                }
                break;
            default:
                break;
        }

        return handled;
    }

    /**
     * Measure event handle.
     * @param widthMeasureSpec As name
     * @param heightMeasureSpec As name
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Touch event handle.
     * @param event As name
     * @return True or false
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, cancel and up are consumed; other actions, such as move, return false.
        boolean handled = false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // pressed is set on every cell, but only cells with a plan redraw and fade, and onDraw
            // ignores pressed without a plan.
            pressed = true;
            if (this.hasPlan) {
                this.invalidate();
                // Fades from half to full opacity over clickAnimationDuration milliseconds, which
                // is 100 unless changed.
                AlphaAnimation anim = new AlphaAnimation(0.5f, 1.0f);
                anim.setDuration(clickAnimationDuration);
                anim.startNow();
                this.startAnimation(anim);
            }
            handled = true;
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            this.invalidate();
            handled = true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            pressed = false;
            this.invalidate();
            // A click is dispatched only for days with a plan.
            if (this.hasPlan) {
                this.dispatchClick();
            }
            handled = true;
        }

        return handled;
    }

    /**
     * 点选事件交互.
     * @param selectedValue 点选值
     */
    @Override
    public void setSelected(boolean selectedValue) {
        // Redraws only when the value actually changes.
        if (this.selected != selectedValue) {
            this.selected = selectedValue;
            this.invalidate();
        }
    }
}
