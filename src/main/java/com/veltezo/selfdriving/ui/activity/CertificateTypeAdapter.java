/*
 * Spinner adapter listing certificate types. Each row is the inflated layout, used directly as a
 * TextView that shows the type name. The activity reads the chosen entry through
 * getCertificateType.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.bankcard.CertificateTypeInfo;

import java.util.List;

final class CertificateTypeAdapter extends BaseAdapter {
	final BindBankCardNowActivity activity;
	private Context context;
	private List<CertificateTypeInfo> certificateTypes;

	public CertificateTypeAdapter(BindBankCardNowActivity activity, Context context, List certificateTypes) {
		this.activity = activity;
		this.context = context;
		this.certificateTypes = certificateTypes;
	}

	/**
	 * Returns null for an out-of-range position.
	 */
	public final CertificateTypeInfo getCertificateType(int position) {
		return position >= 0 && position < getCount() ? certificateTypes.get(position) : null;
	}

	@Override
	public final int getCount() {
		return certificateTypes == null ? 0 : certificateTypes.size();
	}

	@Override
	public final Object getItem(int position) {
		return getCertificateType(position);
	}

	@Override
	public final long getItemId(int position) {
		// The id is the type's own id rather than the position, and it falls back to the position
		// only when the list is null. Unlike getItem, this indexes the list with no range check.
		return certificateTypes == null ? position : certificateTypes.get(position).getTypeId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.spinner_item_certificate_type, null);
		}
		if (certificateTypes != null) {
			// The cast assumes that the root view of the spinner item layout is a TextView.
			TextView textView = (TextView) view;
			textView.setText(certificateTypes.get(position).getTypeName());
		}
		return view;
	}

}
