/*
 * Draws a switch with a label, made from two nine-patch backgrounds, a thumb bitmap held by a
 * SwitchThumb, and on and off texts. initFromAttributes loads the default resources and then lets
 * the SwitchView styleable override the thumb, both backgrounds and both texts. setChecked stores
 * the state, and when the thumb came from a state list it also swaps the thumb bitmap. onDraw pins
 * the thumb right when checked and left when not (unless dragging), stretches the backgrounds
 * around it and picks the label from the thumb's position. onMeasure sizes the view from the on
 * text and twice the thumb width whenever the parent does not fix the size.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.veltezo.selfdriving.R;

/**
 * Switch with text.
 */
public class SwitchView extends View
{
    private String onText = "";

    private String offText = "";

    private TextPaint textPaint;

    private Rect textBounds = new Rect();

    private NinePatchDrawable onBackground;

    private NinePatchDrawable offBackground;

    private Rect onRect;

    private Rect offRect;

    private Bitmap thumbBitmap;

    private float scale = 1.0f;

    /**
     * Starts checked, which matches the first state-list child being taken as the initial thumb.
     */
    private boolean checked = true;

    private boolean dragging = false;

    private int padding = 0;

    private StateListDrawable stateDrawable;

    private SwitchThumb slider;

    /**
     * Set only when the thumb attribute is a StateListDrawable; setChecked swaps bitmaps only in
     * that case.
     */
    private boolean hasStateDrawable = false;

    public SwitchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initFromAttributes(attrs);
    }

    @SuppressWarnings("deprecation")
    private void initFromAttributes(AttributeSet attrs)
    {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        // Paint text size is in raw pixels, so this is 15px whatever the screen density.
        textPaint.setTextSize(15.0f);
        textPaint.setColor(Color.WHITE);

        thumbBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.switch_thumb_normal);
        // These defaults stand when the attributes leave the backgrounds out; the casts require
        // nine-patch resources.
        onBackground = (NinePatchDrawable) getResources().getDrawable(R.drawable.switch_bg_on);
        offBackground = (NinePatchDrawable) getResources().getDrawable(R.drawable.switch_bg_off);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchView);
        final int indexCount = typedArray.getIndexCount();
        // getIndexCount and getIndex visit only the attributes actually set on this view.
        for (int i = 0; i < indexCount; i++)
        {
            int attr = typedArray.getIndex(i);
            switch (attr)
            {
                case R.styleable.SwitchView_switchChecked:
                    if (typedArray.getDrawable(attr) instanceof StateListDrawable)
                    {
                        hasStateDrawable = true;
                        stateDrawable = (StateListDrawable) typedArray.getDrawable(attr);
                        // mutate gives this view its own drawable state, so setState in setChecked
                        // does not affect other users of the same resource.
                        stateDrawable.mutate();
                        Drawable.ConstantState mState = stateDrawable.getConstantState();
                        if ((mState instanceof DrawableContainer.DrawableContainerState))
                        {
                            Drawable[] mDr = ((DrawableContainer.DrawableContainerState) mState).getChildren();
                            // Child 0 supplies the initial thumb, the same child setChecked uses
                            // for the checked state.
                            Drawable drawable = mDr[0];
                            if (drawable instanceof BitmapDrawable)
                            {
                                thumbBitmap = ((BitmapDrawable) drawable).getBitmap();
                            }
                        }
                    }
                    else
                    {
                        // Any other drawable must be a BitmapDrawable, or the cast throws
                        // ClassCastException.
                        thumbBitmap = ((BitmapDrawable) typedArray.getDrawable(attr)).getBitmap();
                    }
                    break;

                case R.styleable.SwitchView_on_background:
                    onBackground = (NinePatchDrawable) typedArray.getDrawable(attr);
                    break;

                case R.styleable.SwitchView_off_background:
                    offBackground = (NinePatchDrawable) typedArray.getDrawable(attr);
                    break;

                case R.styleable.SwitchView_text_on:
                    onText = typedArray.getString(attr);
                    break;

                case R.styleable.SwitchView_text_off:
                    offText = typedArray.getString(attr);
                    break;
            }
        }
        typedArray.recycle();

        // The thumb is created after attribute parsing so it wraps the final bitmap; padding is 0
        // here.
        slider = new SwitchThumb(this, thumbBitmap);
        setPadding(padding, 0, padding, 0);
        onRect = new Rect();
        offRect = new Rect();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setChecked(boolean checked)
    {
        this.checked = checked;
        if (this.hasStateDrawable)
        {
            // Checked selects state_selected and unchecked selects state_active. The bitmap is
            // then read directly from child 0 or 1, so the state list's children must come in that
            // order.
            int[] state = (checked ? new int[] {
                android.R.attr.state_selected
            } : new int[] {
                android.R.attr.state_active
            });
            stateDrawable.setState(state);
            Drawable.ConstantState mState = stateDrawable.getConstantState();
            if ((mState instanceof DrawableContainer.DrawableContainerState))
            {
                Drawable[] mDrawable = ((DrawableContainer.DrawableContainerState) mState).getChildren();
                if (checked)
                {
                    Drawable drawable = mDrawable[0];
                    if (drawable instanceof BitmapDrawable)
                    {
                        thumbBitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                }
                else
                {
                    Drawable drawable = mDrawable[1];
                    if (drawable instanceof BitmapDrawable)
                    {
                        thumbBitmap = ((BitmapDrawable) drawable).getBitmap();
                    }
                }
            }
            slider.setBitmap(thumbBitmap);
        }
        // Redraws in every case so onDraw moves the thumb to the new side.
        invalidate();
    }

    public final boolean isChecked()
    {
        return this.checked;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.save();
        // While dragging, the thumb keeps whatever left position it already has. Otherwise, with
        // width 100, no padding and a 30px thumb, checked puts it at 70 and unchecked at 0.
        if (checked && !dragging)
        {
            slider.setLeft(getWidth() - thumbBitmap.getWidth() - getPaddingRight());
        }
        else if (!checked && !dragging)
        {
            slider.setLeft(getPaddingLeft());
        }

        // on rect
        onRect.set(getPaddingLeft() + 3, getPaddingTop() + 4, getWidth() - getPaddingRight() - thumbBitmap.getWidth()
                / 2,
                getHeight() - getPaddingBottom() - 3);
        // The on background runs from a 3px inset to the thumb's centre at its right-end position,
        // which is 85 for width 100 and thumb 30.
        onBackground.setBounds(onRect);
        onBackground.draw(canvas);

        // off rect
        offRect.set(slider.getLeft() + thumbBitmap.getWidth() / 2, getPaddingTop() + 4, getWidth() - getPaddingRight()
                - 3, getHeight() - getPaddingBottom() - 3);
        // Drawn after the on background, the off background starts at the thumb's current centre
        // and covers whatever lies to its right; an unchecked thumb at 0 starts it at 15.
        offBackground.setBounds(offRect);
        offBackground.draw(canvas);

        int canvasX = getWidth() / 2;
        int canvasY = getHeight() / 2;
        canvas.translate(canvasX, canvasY);

        // The vertical offset uses bounds measured from onText in onMeasure, for both labels.
        int offsetY = textBounds.height() / 2;
        // The on text appears once the thumb's left reaches half the inner width. With width 100
        // and no padding that threshold is 50, so 70 shows the on text and 0 shows the off text.
        String text = (slider.getLeft() >= (getWidth() - getPaddingLeft() - getPaddingRight()) / 2) ? onText : offText;
        // After the translate to the centre, centre alignment places the label in the middle,
        // shifted right by the left padding.
        canvas.drawText(text, getPaddingLeft(), offsetY, textPaint);

        // Restoring first means the thumb is drawn in view coordinates, not in the translated
        // ones.
        canvas.restore();
        slider.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        textPaint.getTextBounds(onText, 0, onText.length(), textBounds);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY)
        {
            // Desired width is max(text + horizontal padding + 2 × thumb, 2 × thumb); a 40px text
            // with a 30px thumb and no padding gives 100. AT_MOST caps this at the given size,
            // while UNSPECIFIED takes it as is.
            int width = Math.max(textBounds.width() + getPaddingLeft() + getPaddingRight() + slider.width * 2,
                    slider.width * 2);
            if (widthMode == MeasureSpec.AT_MOST)
            {
                widthSize = Math.min(width, widthSize);
            }
            else
            {
                widthSize = width;
            }
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY)
        {
            // Desired height is the larger of the text height plus vertical padding and the thumb
            // height minus 3, capped the same way under AT_MOST.
            int height = Math.max(
                    textBounds.height() + getPaddingTop()
                            + getPaddingBottom(),
                    slider.height - 3);

            if (heightMode == MeasureSpec.AT_MOST)
            {
                heightSize = Math.min(height, heightSize);
            }
            else
            {
                heightSize = height;
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
