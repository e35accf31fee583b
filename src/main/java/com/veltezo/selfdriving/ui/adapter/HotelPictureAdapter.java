/*
 * Feeds a grid of remark images, drawing each cell as an ImageView of fixed height that Picasso
 * loads. setImages must run before anything shows. It builds the list of shown cells from the
 * given images and keeps the full list for clicks. Tapping a cell copies the full list into Image
 * objects and opens HotelPictureActivity at the tapped position.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.Image;
import com.veltezo.selfdriving.model.entity.remark.RemarkImage;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.HotelPictureActivity;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店九宫格Adapter
 * 
 */
public class HotelPictureAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
    /**
     * With six or fewer images this is the caller's own list, not a copy.
     */
    private List<RemarkImage> displayImages;

    /**
     * The full list, used only by onItemClick, so the gallery still gets every image when the grid
     * is trimmed.
     */
    private List<RemarkImage> allImages;

    /**
     * Cell height in pixels, computed once in the constructor.
     */
    private int imageSize = 0;

    /**
     * @param context
     *            上下文
     */
    public HotelPictureAdapter(Context context)
    {
        // Width left for five cells is the screen width minus twice the side padding minus five
        // gaps. Example: 1080 − 2×30 − 5×10 = 970.
        imageSize = (int) (AppSettings.getScreenWidth() - context.getResources().getDimension(
                                                                                              R.dimen.product_detail_padding)
                * 2 - context.getResources().getDimension(R.dimen.gridview_padding) * 5);

        // Integer division drops the remainder: 970 / 5 = 194 px per cell.
        imageSize = imageSize / 5;

    }

    /**
     * @param position
     *            要访问的下标
     * @return RemarkImage
     */
    // 返回指定的图片
    private RemarkImage getImage(int position)
    {
        int count = getCount();
        // An out-of-range position gives null instead of throwing; getCount already treats a null
        // list as zero.
        return position < 0 || position >= count ? null : displayImages.get(position);
    }

    public List<RemarkImage> getDisplayImages()
    {
        return displayImages;
    }

    /**
     * @param images
     *            设置酒店的图片
     */
    public void setImages(List<RemarkImage> images)
    {
        this.displayImages = new ArrayList<RemarkImage>();
        // The list must not be null. Seven images show as the first five plus one blank cell;
        // exactly six show all six.
        if (images.size() > 6)
        {
            // 合成一张图片
            displayImages.addAll(images.subList(0, 5));
            displayImages.add(new RemarkImage());
        }
        else
        {
            displayImages = images;
        }

        allImages = images;
    }

    @Override
    public int getCount()
    {
        return displayImages == null ? 0 : displayImages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getImage(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        RemarkImage image = getImage(position);
        if (image == null)
        {
            return null;
        }
        ImageView imageView;

        if (convertView == null)
        {
            Context context = parent.getContext();
            imageView = new ImageView(context);

            // The cell fills its column's width, and its height is fixed at imageSize.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, imageSize));

            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        else
        {
            imageView = (ImageView) convertView;
        }

        // With no URL at all, any pending Picasso load for this recycled view is cancelled first,
        // so an earlier request cannot replace the default picture after it is set.
        if (StringUtils.isNullOrEmpty(image.getOriginalUrl()) && StringUtils.isNullOrEmpty(image.getThumbUrl()))
        {
            Picasso.with(parent.getContext()).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.product_picture_normal_ic);
        }
        else
        {
            // Prefers the thumbnail and falls back to the original URL.
            PicassoUtilDelegate.loadImage(parent.getContext(),
                    StringUtils.isNullOrEmpty(image.getThumbUrl()) ? image.getOriginalUrl() : image.getThumbUrl(),
                    imageView);
        }

        return imageView;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // 点击事件处理
        if (getCount() > 0 && adapterView.getContext() != null)
        {
            List<Image> img = new ArrayList<Image>();
            // Walks allImages rather than the shown cells, so grid position p opens image p. With
            // seven images, the blank sixth cell (position 5) opens the sixth image.
            for (RemarkImage image : allImages)
            {
                Image image2 = new Image();
                image2.setBimage(image.getOriginalUrl());
                image2.setSiamge(image.getThumbUrl());
                img.add(image2);
            }
            Intent intent = new Intent(adapterView.getContext(), HotelPictureActivity.class);
            intent.putExtra("productName", "");
            // The extra must be Serializable; the ArrayList built above is.
            intent.putExtra("productImage", (Serializable) img);
            intent.putExtra("intent_position", position);
            adapterView.getContext().startActivity(intent);
        }
    }
}
