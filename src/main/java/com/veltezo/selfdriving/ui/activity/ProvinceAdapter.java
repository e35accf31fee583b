/*
 * Spinner adapter over a replaceable list of provinces, each carrying the city list that
 * ProvinceSelectedListener loads. A null list is treated as empty by the accessors: count 0,
 * getProvince null, indexOfProvinceId 0. Rows are single TextViews from spinner_item_layout,
 * reused from convertView, and a position with no province shows empty text.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.user.AddressInfo;

import java.util.List;

/**
 * 省份adapter
 *
 */
final class ProvinceAdapter extends BaseAdapter {

    final ModifyAddressActivity activity;
    /**
     * 所有省份
     */
    private List<AddressInfo> provinces;
    /**
     * 上下文
     */
    private Context context;

    public ProvinceAdapter(ModifyAddressActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * 根据provinceId来找到它在列表中所处的位置
     *
     * @return 它的索引
     */
    public int indexOfProvinceId(String provinceId) {
        int index = 0;
        if (provinces == null || provinceId == null) {
            return index;
        }

        // The first match wins, and a null id, a null list or an unknown id all give 0, the first
        // province. Example: ids [11, 12, 13] give 12 → 1 and 99 → 0.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinceId.equals(provinces.get(i).getProvinceId())) {
                return i;
            }
        }
        return index;
    }

    /**
     * 根据index返回对应的省份
     */
    public AddressInfo getProvince(int index) {
        // Because the bound comes from getCount, negative or past-end indexes return null rather
        // than throwing.
        if (index >= 0 && index < getCount() && provinces != null) {
            return provinces.get(index);
        } else {
            return null;
        }
    }

    /**
     * 设置省级列表
     */
    public void setProvinces(List<AddressInfo> myProvinces) {
        // The previous list object is emptied in place before the reference is swapped, so other
        // holders of it see it cleared.
        if (provinces != null) {
            provinces.clear();
        }
        provinces = myProvinces;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int pos) {
        return getProvince(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup arg2) {
        View provinceView = convertView;
        if (provinceView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            provinceView = inflater.inflate(R.layout.spinner_item_layout, null);
        }
        ((TextView) provinceView).setText(getProvince(pos) == null ? ""
                : getProvince(pos).getProvinceName());
        return provinceView;
    }
}
