/*
 * Adapter for the cards of one group. getView fills each row with the bank name, a formatted card
 * number and a logo loaded through Picasso with a corner and border transformation. onItemClick
 * opens BankCardUnbindActivity for the tapped card. The card list and card type come from setData,
 * which BankCardGroupAdapter calls before attaching this adapter to the nested list.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.squareup.picasso.Transformation;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.bankcard.BankCardDetailInfo;
import com.veltezo.selfdriving.ui.view.ImageTransformBuilder;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.List;

final class BankCardListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final BankCardListActivity activity;

	private List<BankCardDetailInfo> bankCards;
	private Context context;
	private int imageWidth;
	private int imageHeight;
	/**
	 * Built once per adapter, so the same transformation instance is passed to every image load.
	 */
	Transformation imageTransformation = new ImageTransformBuilder().withCorners().withBorder().build();
	private int cardType;

	public BankCardListAdapter(BankCardListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		// The logo size is 60 dp converted to pixels for the current screen; the height copies the
		// width, so the logo is square.
		this.imageWidth = AppUtils.dip2px(this.context, 60.0F);
		this.imageHeight = imageWidth;
	}

	private BankCardDetailInfo getBankCard(int position) {
		return position >= 0 && position < getCount() ? bankCards.get(position) : null;
	}

	/**
	 * The list is stored by reference, so later changes to it show on the next refresh. cardType
	 * picks the label passed to the unbind screen on click.
	 */
	public final void setData(List<BankCardDetailInfo> bankCards, int cardType) {
		this.bankCards = bankCards;
		this.cardType = cardType;
	}

	@Override
	public final int getCount() {
		return bankCards == null ? 0 : bankCards.size();
	}

	@Override
	public final Object getItem(int position) {
		return getBankCard(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BankCardDetailInfo bankCard = getBankCard(position);
		
        BankCardItemViewHolder holder = new BankCardItemViewHolder(this, (byte) 0);
		// An out-of-range position gives null here; the holder created above is then left unused.
		if (bankCard == null) {
			return null;
		}
	
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.list_item_bank_card, null);
			holder.bankNameView = (TextView)convertView.findViewById(R.id.tv_bank_name);
			holder.cardNoView = (TextView)convertView.findViewById(R.id.tv_card_no);
			holder.cardTypeView = (TextView)convertView.findViewById(R.id.tv_card_type);
			holder.logoView = (ImageView)convertView.findViewById(R.id.bank_icon);
			convertView.setTag(holder);
		} else {
			holder = (BankCardItemViewHolder) convertView.getTag();
		} 

		holder.bankNameView.setText(bankCard.getBankName());
		// The card number is inserted into the bank_card_end string resource as its format
		// argument.
		holder.cardNoView.setText(activity.getResources().getString(R.string.bank_card_end, bankCard.getCardNo()));
		PicassoUtilDelegate.loadImage(context, bankCard.getLogoLink(), imageTransformation, holder.logoView, imageWidth, imageHeight);
		return convertView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BankCardDetailInfo bankCard = getBankCard(position);
		if (bankCard == null) {
			return;
		}
		Intent intent = new Intent(context, BankCardUnbindActivity.class);
        // Card type 1 labels the card as debit and 2 as credit; any other value sends no
        // card_type_name extra.
        if (cardType == 1) {
            intent.putExtra("card_type_name", activity.getString(R.string.debit_card));
        } else if (cardType == 2) {
            intent.putExtra("card_type_name", activity.getString(R.string.credit_card));
        }
        // The card object itself is passed as the card_info extra, so BankCardDetailInfo must be a
        // type putExtra accepts, such as Parcelable or Serializable.
        intent.putExtra("card_info", bankCard);
		activity.startActivity(intent);
	}

}
