/*
 * Supplies Html with drawables for image sources written as numeric resource ids, loaded at their
 * intrinsic size.
 */
package com.veltezo.selfdriving.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.veltezo.selfdriving.log.Logger;

public final class HtmlImageGetter
    implements Html.ImageGetter
{
    private Context context;

    public HtmlImageGetter(Context context)
    {
        this.context = context;
    }

    @Override
    public final Drawable getDrawable(String source)
    {
        this.context.getResources().getDrawable(2130838038);
        try {
            // A non-numeric source or an unknown id lands in the catch, which logs the source and
            // returns null.
            int i = Integer.parseInt(source);
            Drawable drawable = this.context.getResources().getDrawable(i);
            // A drawable's bounds start empty, so they are set here for it to take up space when
            // drawn.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
        catch (Exception e)
        {
            Logger.error("ImageGetter", "getDrawable is wrong,id is: {}", new Object[]{source});
        }
        return null;
    }
}
