/*
 * Keeps the activity's mCertificateTypeInfo in step with the spinner. A selection stores the
 * adapter's entry for that position, or a fresh empty CertificateTypeInfo when the position has
 * none, so this listener never sets the field to null.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.veltezo.selfdriving.model.entity.bankcard.CertificateTypeInfo;

final class CertificateTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final BindBankCardNowActivity activity;

	CertificateTypeSelectedListener(BindBankCardNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		CertificateTypeInfo certificateInfo = activity.mCertificateTypeAdapter.getCertificateType(position);
		if (certificateInfo != null) {
			activity.mCertificateTypeInfo = certificateInfo;
		} else {
			activity.mCertificateTypeInfo = new CertificateTypeInfo();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}

}
