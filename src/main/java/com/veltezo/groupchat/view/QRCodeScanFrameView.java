/*
 * Draws a QR scanning overlay: a mask around a centered square frame, corner brackets, thin edge
 * lines, a moving scan line and a hint string below the frame. Each onDraw recomputes the frame
 * from the canvas size and moves the scan line when scanning is on. It then schedules another draw
 * 10 ms later, so the animation runs as long as the view keeps drawing. setScanning pauses or
 * resumes the line's movement.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.veltezo.selfdriving.R;

public class QRCodeScanFrameView extends View {
    private final String TAG = QRCodeScanFrameView.class.getSimpleName();

    /**
     * Color resource ids are resolved with getResources().getColor at draw time; the sizes below
     * are raw pixels, except the hint text size, which is scaled by density.
     */
    private final int maskColor = R.color.veltezo_black_little_alpha;
    private final int cornerLength = 30;
    private final int cornerThickness = 8;
    private final int cornerColor = 2131296461;
    private final int gridThickness = 1;
    private final int gridColor = 2131296462;
    private final int scanLineMargin = 2;
    private final int scanLineColor = 2131296463;
    private final int hintTextSize = 14;
    private final int cornerOffset = 30;
    private final int hintTextColor = 2131296349;
    private final int frameMargin = 10;
    /**
     * Pixels the scan line moves per frame, also used as its height.
     */
    private final int scanStep = 5;
    private float frameSize;
    /**
     * Y position of the scan line, kept between frames and reset to the frame top whenever it
     * leaves the frame.
     */
    private float scanLinePosition;

    private float density;
    private Context context;

    /**
     * When false the scan line stays still, but the view keeps redrawing.
     */
    private boolean scanning = true;

    public QRCodeScanFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDensity();
    }

    public QRCodeScanFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initDensity();
    }

    public QRCodeScanFrameView(Context context) {
        super(context);
        this.context = context;
        initDensity();
    }

    private void initDensity() {
        density = context.getResources().getDisplayMetrics().density;
    }

    public final void setScanning(boolean state) {
        scanning = state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The frame is a square 3/5 of the width, centered horizontally and raised 60 px above the
        // vertical center; e.g. a 1080 by 1920 canvas gives frameSize 648, left 216, right 864,
        // top 576 and bottom 1224.
        frameSize = width * 3 / 5;
        float left = (width - frameSize) / 2;
        float top = (height - frameSize) / 2 - 60;
        float right = (width + frameSize) / 2;
        float bottom = (height + frameSize) / 2 - 60;

        Paint maskPaint = new Paint();
        maskPaint.setColor(context.getResources().getColor(maskColor));

        // Four rectangles cover the areas above, left of, right of and below the frame, leaving
        // the frame itself unpainted.
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);

        /* draw corners */
        Paint cornerPaint = new Paint();
        cornerPaint.setColor(context.getResources().getColor(cornerColor));

        // Each corner is two bars, one horizontal and one vertical, cornerLength long and
        // cornerThickness thick, meeting at the frame corner.
        canvas.drawRect(left, top, left + cornerLength, top + cornerThickness, cornerPaint);
        canvas.drawRect(left, top, left + cornerThickness, top + cornerLength, cornerPaint);

        canvas.drawRect(right - cornerLength, top, right, top + cornerThickness, cornerPaint);
        canvas.drawRect(right - cornerThickness, top, right, top + cornerLength, cornerPaint);

        canvas.drawRect(left, bottom - cornerLength, left + cornerThickness, bottom, cornerPaint);
        canvas.drawRect(left, bottom - cornerThickness, left + cornerLength, bottom, cornerPaint);

        canvas.drawRect(right - cornerThickness, bottom - cornerLength, right, bottom,
                cornerPaint);
        canvas.drawRect(right - cornerLength, bottom - cornerThickness, right, bottom,
                cornerPaint);

        /* draw grid lines */
        Paint linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(gridColor));
        // The edge lines run between the corners, inset by cornerOffset at both ends so they stop
        // where the brackets begin.
        canvas.drawRect(left, top + cornerOffset, left + gridThickness, bottom - cornerOffset,
                linePaint);
        canvas.drawRect(left + cornerOffset, top, right - cornerOffset, top + gridThickness,
                linePaint);

        canvas.drawRect(right - gridThickness, top + cornerOffset, right, bottom - cornerOffset,
                linePaint);
        canvas.drawRect(left + cornerOffset, bottom - gridThickness, right - cornerOffset, bottom,
                linePaint);

        /* draw scan line */
        Paint scanPaint = new Paint();
        scanPaint.setColor(context.getResources().getColor(scanLineColor));
        if (scanning) {
            scanLinePosition += scanStep;
        }
        // Wraps the line to the top once it passes bottom - 2, and also moves the starting 0 into
        // the frame when the top is lower; e.g. with top 576 and bottom 1224 it steps 576, 581,
        // ... 1221, and the next step to 1226 resets it to 576.
        if (scanLinePosition < top || scanLinePosition > bottom - 2) {
            scanLinePosition = top;
        }
        canvas.drawRect(left, scanLinePosition, right, scanLinePosition + scanStep, scanPaint);

        /* draw hint text */
        Paint txtPaint = new Paint();
        // Only the hint text is scaled by density; e.g. 14 becomes 42 px at density 3.
        txtPaint.setTextSize(hintTextSize * density);
        txtPaint.setColor(context.getResources().getColor(hintTextColor));

        String hintTxt = context.getResources().getString(R.string.chat_qrcode_scan_hint);
        Paint.FontMetrics fontMetrics = txtPaint.getFontMetrics();
        float textWidth = txtPaint.measureText(hintTxt);
        // The hint is centered horizontally, with its baseline 30 px below the frame plus the
        // font's full height from the top metric to the bottom metric.
        canvas.drawText(hintTxt, (width - textWidth) / 2, 30 + bottom + fontMetrics.bottom - fontMetrics.top, txtPaint);

        // Schedules the next frame after 10 ms, invalidating only the frame rectangle where the
        // scan line moves.
        postInvalidateDelayed(10, (int) left, (int) top, (int) right, (int) bottom);
    }
}
