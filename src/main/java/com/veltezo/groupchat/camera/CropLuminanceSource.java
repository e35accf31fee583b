/*
 * Gives ZXing the top-left width by height region of a row-major luminance buffer that is
 * dataWidth wide. The constructor rejects a crop larger than the buffer, and left and top are both
 * fixed at 0.
 */
package com.veltezo.groupchat.camera;

import com.google.zxing.LuminanceSource;

/**
 * crop luminance source
 */
public final class CropLuminanceSource extends LuminanceSource {

    private final byte[] data;

    private final int dataWidth;

    private final int dataHeight;

    private final int left;

    private final int top;

    public CropLuminanceSource(byte[] data, int dataWidth, int dataHeight, int width, int height) {
        super(width, height);

        // The buffer must also hold at least dataWidth * dataHeight bytes; a shorter one makes the
        // copies below throw.
        if (width > dataWidth || height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }

        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = 0;
        this.top = 0;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();

        // If the caller asks for the entire underlying image, give them the original data.
        if (width == dataWidth && height == dataHeight) {
            // The caller's array itself is returned, not a copy.
            return data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;

        // If the width matches the full width of the underlying data, perform a single copy.
        if (width == dataWidth) {
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }
        // Otherwise copy one cropped row at a time.
        byte[] yuv = data;
        // Each pass copies width bytes and moves the input on by dataWidth. With dataWidth 640 and
        // width 400, row 2 is read from offset 1280 and written at offset 800.
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A supplied row is reused when it is long enough; otherwise a new array of width bytes is
        // made.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        int offset = (top + y) * dataWidth + left;
        System.arraycopy(data, offset, row, 0, width);
        return row;
    }

    @Override
    public boolean isCropSupported() {
        // Returning false tells ZXing that this source offers no further cropping.
        return false;
    }
}
