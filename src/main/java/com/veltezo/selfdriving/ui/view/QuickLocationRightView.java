/*
 * A vertical index bar that draws each string in `letters` centred in an equal-height slot. It
 * turns the touch height into a slot index and passes that slot's entry to `selectLetter` only
 * when the index changes. Between press and release it redraws with a highlighted background.
 * `letters` must be non-null and non-empty before any draw or touch arrives.
 */
package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.veltezo.selfdriving.R;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 快速定位右视图（字母列表）
 */
public class QuickLocationRightView extends View {

    private String[] letters = null;
    private Paint paint = new Paint();
    private boolean pressed = false;
    /**
     * -1 means no slot is currently selected, so the first touch always counts as a change.
     */
    private int lastIndex = -1;
    private List<String> indexList;

    public QuickLocationRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickLocationRightView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 选择字母
     */
    private void selectLetter(String letterStr) {
        // The "hot" entry returns at once, before the index list is checked.
        if(getResources().getString(R.string.location_hot).equals(letterStr)){
            return;
        }
        if (null == indexList) {
            return;
        }
        for (int j = 0; j < indexList.size(); j++) {
            if (!getResources().getString(R.string.location_search)
                    .equals(letterStr)) {
                if ("Z".equals(letterStr)) {
                        int count=indexList.size();
                } else if (!getResources().getString(R.string.location_search)
                        .equals(indexList.get(j))) {
                    String firstChar = indexList.get(j).substring(0, 1);
                    Pattern pattern = Pattern.compile("^[A-Za-z]+$");
                    boolean isLetter = pattern.matcher(firstChar).matches();
                    if (isLetter) {
                        int indexCode=charCodesToInt(indexList.get(j).substring(0, 1));
                        int letterCode=charCodesToInt(letterStr);
                    }
                }
            }
        }
    }

    /**
     * 将各字符编码依次拼接后转换为整数,失败时返回0
     */
    private static int charCodesToInt(String num) {
        // Joins the decimal code of each character and parses the result: "A" becomes "65", giving
        // 65, and "AB" becomes "6566", giving 6566. An empty string, or codes that join into a
        // number beyond the int range, throw `NumberFormatException`, which is caught so the
        // method returns 0.
        int showIndex = 0;
        char[] chars = num.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c : chars) {
            int at = (int) c;
            sb.append(at);
        }
        String result = sb.toString();
        try {
            showIndex = Integer.parseInt(result);
        } catch (NumberFormatException e) {
        }
        return showIndex;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = lastIndex;
        // The touch height is scaled onto the letter count; with height 260, 26 letters and y 135,
        // 135 / 260 × 26 is 13.5, which truncates to slot 13.
        final int thisIndex = (int) (y / getHeight() * letters.length);

        switch (action) {
	        case MotionEvent.ACTION_DOWN:
	        	pressed = true;
	        	if (oldIndex != thisIndex) {
	        		// A touch above or below the bar gives an index outside the array and is
	        		// ignored.
	        		if (0 <= thisIndex && thisIndex < letters.length) {
	        			selectLetter(letters[thisIndex]);
	        			lastIndex = thisIndex;
	        			invalidate();
	        		}
	        	}
	        	break;
	
	        case MotionEvent.ACTION_MOVE:
	        	if (oldIndex != thisIndex) {
	        		if (0 <= thisIndex && thisIndex < letters.length) {
	        			selectLetter(letters[thisIndex]);
	        			lastIndex = thisIndex;
	        			invalidate();
	        		}
	        	}
	        	break;
	
	        // Release or cancel clears the highlight and resets `lastIndex`, so touching the same
	        // letter again selects it anew.
	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_CANCEL:
	        	pressed = false;
	        	lastIndex = -1;
	        	invalidate();
	        	break;
        }
        // Returning true consumes every touch event, so views beneath the bar never receive them.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 按下拖拽时,变换背景颜色
        if (pressed) {
            canvas.drawColor(getResources().getColor(R.color.slider_bg));
        }

        int height = getHeight();
        int width = getWidth();
        // Integer division gives each slot's height; with height 520 and 26 letters each slot is
        // 20 px.
        int singleHeight = height / (letters.length);

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(R.color.slider_text));
            paint.setTextSize(getResources().
                    getDimensionPixelSize(R.dimen.slider_text_size));
            paint.setAntiAlias(true);

            // x坐标等于中间-单词宽度/2
            float xPos;
            if(letters[i] != null && !"".equals(letters[i])){
            	// Centring subtracts half the measured text width from the midpoint; a null or
            	// empty entry skips measuring and draws nothing.
            	xPos = width / 2 - paint.measureText(letters[i]) / 2;
            }else{
            	xPos = width / 2;
            }
            // The baseline sits at the bottom of each slot: slot 0 is at 20 and slot 1 is at 40
            // when slots are 20 px.
            float yPos = singleHeight * i + singleHeight;

            if (letters[i] != null && !"".equals(letters[i])) {
                canvas.drawText(letters[i], xPos, yPos, paint);
            }

            // Resetting clears all paint settings, which is why the colour, size and anti-aliasing
            // are set again at the top of every loop pass.
            paint.reset();
        }
    }
}
