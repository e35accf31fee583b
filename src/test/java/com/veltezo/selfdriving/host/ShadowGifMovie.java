package com.veltezo.selfdriving.host;

import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Host part: Robolectric has no Movie (GIF) decoder, and decodeStream gives null there. This one
 * reads a GIF's size and frame delays, so the app's GifView can lay out and time its animation;
 * it draws no frames.
 */
@Implements(Movie.class)
public class ShadowGifMovie {

    private int width;
    private int height;
    private int duration;

    @Implementation
    protected static Movie decodeStream(InputStream in) {
        try {
            byte[] gif = in.readAllBytes();
            if (gif.length < 10 || gif[0] != 'G' || gif[1] != 'I' || gif[2] != 'F') {
                return null;
            }
            Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
            ShadowGifMovie shadow = org.robolectric.shadow.api.Shadow.extract(movie);
            shadow.width = (gif[6] & 0xff) | (gif[7] & 0xff) << 8;
            shadow.height = (gif[8] & 0xff) | (gif[9] & 0xff) << 8;
            for (int i = 0; i + 5 < gif.length; i++) {
                // graphic control extension: 21 f9 04, flags, delay in 1/100 s
                if ((gif[i] & 0xff) == 0x21 && (gif[i + 1] & 0xff) == 0xf9 && gif[i + 2] == 4) {
                    shadow.duration += ((gif[i + 4] & 0xff) | (gif[i + 5] & 0xff) << 8) * 10;
                }
            }
            return movie;
        } catch (IOException e) {
            return null;
        }
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }

    @Implementation
    protected int duration() {
        return duration;
    }

    @Implementation
    protected boolean setTime(int time) {
        return true;
    }

    @Implementation
    protected void draw(Canvas canvas, float x, float y) {
    }
}
