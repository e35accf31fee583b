/*
 * Feeds one page of the destination screen from a MainPageDesData. Index 0 shows the hot
 * destination list, and any other index shows the destination list of the province at index minus
 * one. getView inflates a different row layout for each mode, keeps each holder under a tag keyed
 * by that layout id, and stores the bound item under R.id.tag_position. The mode and source list
 * are fixed in the constructor, and nothing here changes them later.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.destination.MainPageDesData;
import com.veltezo.selfdriving.model.entity.destination.MainPageDesHotData;
import com.veltezo.selfdriving.model.entity.destination.MainPageDesProvinceData;
import com.veltezo.selfdriving.model.entity.destination.MainPageDesProvinceListData;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * MainPageDesData目的地list用的Adapter，根据位置决定是数据源是热门还是省份
 * 然后根据type决定多样的item
 */
public final class DestinationAdapter extends BaseAdapter {

    private Context context;
    /**
     * 1 means hot destinations and 2 means the destinations of one province; getCount, getItem and
     * getView all branch on it.
     */
    private int mode = 1;
    /**
     * Zero-based position in the province list, one less than the page index given to the
     * constructor.
     */
    private int provinceIndex;
    private List<MainPageDesProvinceListData> provinceDestinations;
    private List<MainPageDesHotData> hotList;
    private MainPageDesData mainData;

    public DestinationAdapter(Context context, MainPageDesData data, int dataIndex) {
        this.context = context;
        mainData = data;
        // For example, dataIndex 3 gives provinceIndex 2, the third province.
        provinceIndex = dataIndex - 1;

        if (dataIndex == 0) {
            mode = 1;
        } else {
            mode = 2;
        }

        if (data != null) {

            // The hot list is read in both modes, though only mode 1 uses it.
            hotList = data.getHotDestinationList();

            if (data.getProvinceList() != null && dataIndex != 0) {
                // An out-of-range or null province entry leaves provinceDestinations null, so the
                // page shows no rows; the cast expects the province list to hold
                // MainPageDesProvinceData elements.
                if (provinceIndex < data.getProvinceList().size() && data.getProvinceList().get(provinceIndex) != null) {
                    provinceDestinations = ((MainPageDesProvinceData) data.getProvinceList().get(provinceIndex)).getDestinationList();
                }
            }
        }
    }


    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows.
        if (mode == 1) {
            return (hotList == null || hotList.size() == 0) ? 0 : hotList.size();
        } else if (mode == 2) {
            return (provinceDestinations == null || provinceDestinations.size() == 0) ? 0 : provinceDestinations.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mode == 1) {
            if (hotList == null || hotList.size() == 0) {
                return null;
            } else if (position + 1 <= hotList.size()) {
                return hotList.get(position);
            } else {
                return null;
            }
        } else if (mode == 2) {
            if (provinceDestinations == null || provinceDestinations.size() == 0) {
                return null;
            } else if (provinceDestinations.get(position) != null && position < provinceDestinations.size()) {
                return provinceDestinations.get(position);
            } else {
                return null;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (mode == 1) {
            //热门目的地
            MainPageDesHotData hotData = (MainPageDesHotData) getItem(position);
            HotDestinationHolder holder;
            // Holder tags are keyed by layout id, so a recycled row inflated for the other layout
            // fails the instanceof check and a fresh row is inflated.
            if (view == null || !(view.getTag(R.layout.item_hotdes) instanceof HotDestinationHolder)) {
                holder = new HotDestinationHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_hotdes, null);
                holder.image = (ImageView) view.findViewById(R.id.hdes_image);
                holder.nameView = (TextView) view.findViewById(R.id.hotDestName);
                holder.container = view.findViewById(R.id.hotDesContainer);
            } else {
                holder = (HotDestinationHolder) view.getTag(R.layout.item_hotdes);
            }
            //名字
            if (!StringUtils.isEmpty(hotData.getDestName())) {
                // An empty name hides the whole name container instead of showing blank text.
                holder.container.setVisibility(View.VISIBLE);
                holder.nameView.setText(hotData.getDestName());
            } else {
                holder.container.setVisibility(View.GONE);
            }
            //图片
            String imageUrl = hotData.getDestPicUrl();
            if (!StringUtils.isEmpty(imageUrl)) {
                Picasso
                    .with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.icon_placeholder)
                    .into(holder.image);
            } else {
                // Cancelling first stops a load started for this recycled ImageView by an earlier
                // row from arriving late and covering the placeholder.
                Picasso.with(context).cancelRequest(holder.image);
                holder.image.setImageResource(R.drawable.icon_placeholder);
            }
            // Stored on every bind, which is also how a freshly inflated row gets its holder.
            view.setTag(R.layout.item_hotdes, holder);
            // The row's item is also stored under tag key R.id.tag_position, which
            // DestinationFragment's item click reads back from the view.
            view.setTag(R.id.tag_position, hotData);
        } else if (mode == 2) {
            //省内目的地
            MainPageDesProvinceListData provinceData = (MainPageDesProvinceListData) getItem(position);
            ProvinceDestinationHolder holder;
            if (view == null || !(view.getTag(R.layout.item_pro_des) instanceof ProvinceDestinationHolder)) {
                holder = new ProvinceDestinationHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_pro_des, null);
                holder.titleView = (TextView) view.findViewById(R.id.itemProDesTypeName);
                holder.firstRecommendView = (TextView) view.findViewById(R.id.itemProDesFirst);
                holder.secondRecommendView = (TextView) view.findViewById(R.id.itemProDesSecond);
                holder.thirdRecommendView = (TextView) view.findViewById(R.id.itemProDesThird);
            } else {
                holder = (ProvinceDestinationHolder) view.getTag(R.layout.item_pro_des);
            }
            holder.titleView.setText(provinceData.getDestName());
            List<String> recommends = provinceData.getRecommendList();
            //不足三个推荐时对应项显示为空
            holder.firstRecommendView.setText(getSafeItem(recommends, 0));
            holder.secondRecommendView.setText(getSafeItem(recommends, 1));
            holder.thirdRecommendView.setText(getSafeItem(recommends, 2));

            view.setTag(R.layout.item_pro_des, holder);
            view.setTag(R.id.tag_position, provinceData);
        }
        return view;
    }

    /**
     * Returns the element at position, or null when the list is shorter; for example, a
     * two-element list gives values for 0 and 1 and null for 2.
     */
    private static String getSafeItem(List<String> dataList, int position) {
        return dataList.size() > position ? dataList.get(position) : null;
    }
}
