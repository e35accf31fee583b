/*
 * Adapter for a browse history list whose entries live in the activity's mList, which the
 * constructor sets. Each entry stores a product as JSON. getItem parses it into a ProductInfo for
 * product types 1, 2 and 8, getItemViewType maps that to a row type, and getView hands the row to
 * a shared ProductListBinder that builds the view.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.model.entity.browse.BrowseHistoryInfo;
import com.veltezo.selfdriving.model.entity.productlist.ProductInfo;
import com.veltezo.selfdriving.model.entity.weekend.WeekendProductInfo;
import com.veltezo.selfdriving.ui.adapter.ProductListBinder;

import java.io.IOException;
import java.util.ArrayList;

final class BrowseHistoryAdapter extends BaseAdapter
{
    final BrowseHistoryActivity activity;

    private ProductListBinder adapter;

    private BrowseHistoryAdapter(BrowseHistoryActivity activity,ArrayList<BrowseHistoryInfo> list,ProductListBinder adapter)
    {
        this.activity = activity;
        // The constructor writes the list into the activity, so the adapter and the activity share
        // one list.
        this.activity.mList = list;
        this.adapter = adapter;
    }

    BrowseHistoryAdapter(BrowseHistoryActivity activity,ArrayList<BrowseHistoryInfo> list,ProductListBinder adapter, byte b)
    {
        this(activity, list, adapter);
    }

    @Override
    public final int getCount()
    {
        return activity.mList != null ? activity.mList.size() : 0;
    }

    @Override
    public final Object getItem(int position)
    {
        // A position past the end is treated as type 0 and yields null; types other than 1, 2 and
        // 8 also yield null, as does a JSON parse failure.
        switch (position < getCount() ? activity.mList.get(position).getProductType() : 0)
        {
            case 1:
            case 2:
            case 8:
                try {
                    return JsonUtils.fromJson(activity.mList.get(position).getObject(), ProductInfo.class);
                } catch (IOException e) {
                    e.printStackTrace(); 
                }
                break;
        }

        return null;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // getItem parses JSON on each call, so one entry can be parsed twice here. A parsed
        // product of type 1 gives row type 2, and any other parsed product gives row type 3.
        if (getItem(position) instanceof ProductInfo) {

            return ((((ProductInfo)getItem(position)).getProductType() == 1)) ? 2 : 3;

        } else if (getItem(position) instanceof WeekendProductInfo) {

            return 6;
        }

        return 0;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent)
    {
        // The binder is given the current position before it builds the row.
        adapter.setSelectedPosition(position);
        switch (getItemViewType(position)) {
            case 2:
                return adapter.getProductView(contentView, position,(ProductInfo)getItem(position));

            case 3:
                return adapter.getSpecialProductView(contentView, position,(ProductInfo)getItem(position));

            case 6:
                return adapter.getWeekendProductView(contentView, position,(WeekendProductInfo)getItem(position));

            default:
                return null;
        }
    }

    @Override
    public final int getViewTypeCount()
    {
        // Reports eight view types, so the row types 2, 3 and 6 stay below the count, as ListView
        // requires.
        return 8;
    }

}
