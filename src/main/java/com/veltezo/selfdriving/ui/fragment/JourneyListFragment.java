/*
 * Lists multiple journeys in a ListView titled from a string resource and reports the letter of a
 * tapped journey to the MultiJourneyListener. Data arrives through setJourneyList, which swaps the
 * adapter's journeys, checks the first row and refreshes the list.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.journey.MultiJourney;
import com.veltezo.selfdriving.ui.adapter.JourneyAdapter;

import java.util.List;

/**
 * 多行程列表
 * 
 */
public class JourneyListFragment extends BaseFragment implements android.widget.AdapterView.OnItemClickListener {
	private ListView mMultiJourneyListView;
	private JourneyAdapter mMultiJourneyAdapter;
	private MultiJourneyListener mMultiJourneyListener;

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_journey_list;
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		// The list view and adapter exist only after this runs, so setJourneyList must not be
		// called before it.
		mMultiJourneyListView = (ListView) mRootLayout.findViewById(R.id.lv_journey_list);
		mMultiJourneyAdapter = new JourneyAdapter(getActivity());
		mMultiJourneyListView.setAdapter(mMultiJourneyAdapter);
		mMultiJourneyListView.setOnItemClickListener(this);
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		TextView mTextView = (TextView) mRootLayout.findViewById(R.id.tv_title);
		mTextView.setText(R.string.order_multi_journey_title);
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MultiJourney journeyItem = (MultiJourney) mMultiJourneyAdapter
				.getItem(position);
		// A tap on a null item, or with no listener set, is ignored.
		if (journeyItem != null && this.mMultiJourneyListener != null) {
			// The journey's letter is what the listener receives as its journey id.
			mMultiJourneyListener.onJourneySelected(journeyItem.getLetter());
		}
	}
	
	/**
	 * 设置显示数据
	 * 
	 * @param journeyList
	 */
	public void setJourneyList(List<MultiJourney> journeyList) {
		this.mMultiJourneyAdapter.setJourneys(journeyList);
		// Each new list marks row 0 as checked without calling the listener.
		this.mMultiJourneyListView.setItemChecked(0, true);
		mMultiJourneyAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 设置listener
	 * 
	 * @param multiJourneyListener
	 */
	public void setMultiJourneyListener(MultiJourneyListener multiJourneyListener) {
		this.mMultiJourneyListener = multiJourneyListener;
	}

	/**
	 * 行程选择回调
	 * 
	 */
	public interface MultiJourneyListener {
		/**
		 * 选择行程
		 * 
		 * @param journeyId 行程标识
		 */
		public void onJourneySelected(String journeyId);
	}
}
