/*
 * Adapts a list of city wrappers to a grid laid out as five cells per row. It highlights the city
 * whose code matches the selected code, and it hides the right divider of each row's last cell and
 * the bottom divider of the last row. The adapter is also the grid's item click listener: a tap
 * becomes a CityClickListener callback carrying the city's code, name, type and position. The
 * owner sets the listener and the selected code through the setters. Each accessor checks bounds,
 * so an out-of-range position gives null, -1 or a logged warning instead of an exception.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.city.CityInfoWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * City selection grid view adapter.
 * 
 */
public class CityGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private final String TAG = CityGridAdapter.class.getSimpleName();
    

    /**
     * Item click listener
     */
    private CityClickListener itemClickListener;

    private Context context;
    /**
     * Cities list
     */
    private List<CityInfoWrapper> cityList = new ArrayList<CityInfoWrapper>();

    /**
     * Code of the currently selected city
     */
    private String selectedCityCode;

    /**
     * Set item click listener
     */
    public final void setItemClickListener(CityClickListener mClickListener) {
        this.itemClickListener = mClickListener;
    }

    /**
     * Set code of the currently selected city
     */
    public final void setSelectedCityCode(String cityCode) {
        this.selectedCityCode = cityCode;
    }

    /**
     * City selection grid view adapter constructor.
     * 
     * @param cities city list.
     */
    public CityGridAdapter(Context context, List<CityInfoWrapper> cities) {
        this.context = context;
        // A null list becomes an empty one, so the grid shows no cells instead of failing on
        // size().
        if (cities == null) {
            cityList = new ArrayList<CityInfoWrapper>();
        } else {
            cityList = cities;
        }
    }

    @Override
    public int getCount() {
        return cityList == null ? 0 : cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return (position < 0 || position >= getCount()) ? null : cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A valid position doubles as its id, and -1 marks an invalid one.
        return (position < 0 || position >= getCount()) ? -1 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For an out-of-range request the method returns no view, and the logged warning is the
        // only trace.
        if (position < 0 || position >= getCount()) {
            Logger.warn(TAG, "getView:position out of index");
            return null;
        }

        CityViewHolder holder;
        if (convertView == null) {
            holder = new CityViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(2130903246, parent, false);
            holder.nameText = (TextView) convertView.findViewById(2131428381);
            holder.bottomDivider = convertView.findViewById(2131427566);
            holder.rightDivider = convertView.findViewById(2131428380);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        holder.nameText.setText(cityList.get(position).getCityName());

        // use different background for selected city
        final String cityCode = cityList.get(position).getCityCode();
        // A city with a null code is never highlighted. A null selected code highlights nothing,
        // because equals(null) is false.
        if (cityCode != null && cityCode.equals(selectedCityCode)) {
            holder.nameText.setBackgroundResource(2130837544);
            holder.nameText.setTextColor(context.getResources().getColor(2131296407));
        } else {
            holder.nameText.setBackgroundResource(2131296536);
        }
        
        // hide the right divider line for the last column
        if ((position + 1) % 5 == 0) {
            holder.rightDivider.setVisibility(View.GONE);
        } else {
            holder.rightDivider.setVisibility(View.VISIBLE);
        }

        // hide the bottom divider line for the items of the last row
        int rowCount = getCount() / 5;
        if (getCount() % 5 != 0) {
            rowCount++;
        }
        if (position >= (rowCount - 1) * 5) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing listener is treated like a bad position: the click is logged and dropped.
        if (position < 0 || position >= getCount() || itemClickListener == null) {
            Logger.warn(TAG, "onItemClick:position out of index or mClickListener = null");
            return;
        }

        CityInfoWrapper city = cityList.get(position);
        itemClickListener.OnItemClick(city.getCityCode(), city.getCityName(), city.getType(), position);
    }

}
