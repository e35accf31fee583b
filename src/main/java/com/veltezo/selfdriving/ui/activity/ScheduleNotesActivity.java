/*
 * Shows the self-drive notes for one product in an expandable list with every group expanded. The
 * product id comes from the launching intent, and initContentView attaches an empty
 * NoticeExpandableAdapter to the list. initData shows a progress dialog and starts a
 * ScheduledNotesLoadTask with a per-product file cache, registering this activity as the
 * processor's listener. When onScheduledNotesLoad receives data, getNotices merges departure rows
 * and agency text into one leading group ahead of the server notices, and the adapter is
 * refreshed. getInitialInputInfo reads mProductId, so the intent must already be read when
 * initData runs.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.departure.DepartureInfo;
import com.veltezo.selfdriving.model.entity.schedulednotes.Notices;
import com.veltezo.selfdriving.model.entity.schedulednotes.ScheduledNotesData;
import com.veltezo.selfdriving.model.entity.schedulednotes.ScheduledNotesInputInfo;
import com.veltezo.selfdriving.processor.EmptyProcessor;
import com.veltezo.selfdriving.processor.ScheduledNotesListener;
import com.veltezo.selfdriving.processor.ScheduledNotesLoadTask;
import com.veltezo.selfdriving.ui.adapter.NoticeExpandableAdapter;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 自驾注意事项
 */
public class ScheduleNotesActivity extends BaseActivity implements ScheduledNotesListener {
    /**
     * Read from the "productId" extra, defaulting to 0 when absent, and used both as the request's
     * product id and as the cache key.
     */
    protected int mProductId;

    /**
     * The load task is built on this processor, and this activity registers itself with it as the
     * ScheduledNotesListener.
     */
    private EmptyProcessor mScheduledNotesProcessor;
    /**
     * 自驾注意事项展示适配器
     */
    private NoticeExpandableAdapter mGroupScheduleNotesAdapter;

    /**
     * 获取请求参数
     */
    private ScheduledNotesInputInfo getInitialInputInfo() {
        // The product type is always 8, the same default SearchResultActivity uses for its product
        // type.
        ScheduledNotesInputInfo inputInfo = new ScheduledNotesInputInfo();
        inputInfo.setProductId(mProductId);
        inputInfo.setProductType(8);
        return inputInfo;
    }

    /**
     * 将出发信息和代理公司信息转化成Notices，加入到notice列表中
     */
    private List<Notices> getNotices(ScheduledNotesData data) {
        // Result order is at most one combined group for departures and agency text, then every
        // entry of data.getNotices() in its given order. The list is empty when all three sources
        // are null or empty.
        List<Notices> notices = new ArrayList<Notices>();
        // Stays null unless departure or agency data exists, and that decides below whether the
        // combined group is added.
        Notices newNotices = null;
        //出发信息
        if (data.getDepartureInfo() != null && data.getDepartureInfo().size() > 0) {
            newNotices = new Notices();
            newNotices.setTitle(getResources().getString(2131100036));
            List<String> newNoticesNotice = new ArrayList<String>();
            String noticeFormat;
            noticeFormat = getResources().getString(2131100037);
            String startAddress = getResources().getString(2131101520);
            String returnPosition = getResources().getString(2131101127);
            // Each departure becomes one string, with labelled start time, start position and
            // return position appended only when non-empty. For example, time "08:00" with an
            // empty start position and return "X" gives label+"08:00\n"+label+"X". A departure
            // with all three empty adds an empty string.
            for (DepartureInfo departureInfo : data.getDepartureInfo()) {
                StringBuffer newNoticeBuffer = new StringBuffer();
                if (!StringUtils.isEmpty(departureInfo.getStartTime())) {
                    newNoticeBuffer.append(noticeFormat);
                    newNoticeBuffer.append(departureInfo.getStartTime());
                    newNoticeBuffer.append("\n");
                }
                if (!StringUtils.isEmpty(departureInfo.getStartPos())) {
                    newNoticeBuffer.append(startAddress);
                    newNoticeBuffer.append(departureInfo.getStartPos());
                    newNoticeBuffer.append("\n");
                }
                if (!StringUtils.isEmpty(departureInfo.getReturnPos())) {
                    newNoticeBuffer.append(returnPosition);
                    newNoticeBuffer.append(departureInfo.getReturnPos());
                }
                newNoticesNotice.add(newNoticeBuffer.toString());
            }
            newNotices.setNotice(newNoticesNotice);
        }
        //代理公司推荐
        if (data.getAgencyInfo() != null && data.getAgencyInfo().size() > 0) {
            StringBuffer newNoticeBuffer = new StringBuffer();
            // With no departure rows the group is created here with the same title and an empty
            // list, so agency text still gets a group.
            if (newNotices == null) {
                newNotices = new Notices();
                newNotices.setTitle(getResources().getString(2131100036));
                newNotices.setNotice(new ArrayList<String>());
            }
            List<String> noticeList = newNotices.getNotice();
            // The loop stops before the last entry, which is appended after it, so the entries are
            // joined by newlines with no trailing one. For example, a, b, c give "a\nb\nc". The
            // size check above guarantees at least one entry.
            for (int i = 0; i < data.getAgencyInfo().size() - 1; i++) {
                newNoticeBuffer.append(data.getAgencyInfo().get(i));
                newNoticeBuffer.append("\n");
            }
            newNoticeBuffer.append(data.getAgencyInfo().get(data.getAgencyInfo().size() - 1));
            noticeList.add(newNoticeBuffer.toString());
        }
        if (newNotices != null) {
            notices.add(newNotices);
        }
        //自驾注意事项
        if (data.getNotices() != null) {
            notices.addAll(data.getNotices());
        }
        return notices;
    }

    @Override
    protected int getContentLayout() {
        return 2130903122;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mProductId = intent.getIntExtra("productId", 0);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ExpandableListView noticeList = (ExpandableListView) findViewById(R.id.elv);
        noticeList.setDivider(null);
        noticeList.setGroupIndicator(null);
        mGroupScheduleNotesAdapter = new NoticeExpandableAdapter(this);
        noticeList.setAdapter(mGroupScheduleNotesAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressDialog(2131100509);
        mScheduledNotesProcessor = new EmptyProcessor(this);
        mScheduledNotesProcessor.registerListener(this);
        ScheduledNotesInputInfo initialInputInfo = getInitialInputInfo();
        ScheduledNotesLoadTask loadTask = new ScheduledNotesLoadTask(mScheduledNotesProcessor);
        // 按产品缓存一周
        loadTask.enableFileCache("scheduled_notes", String.valueOf(initialInputInfo.getProductId()), 604800000L);
        loadTask.executeWithCache(initialInputInfo);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView titleTv = (TextView) findViewById(R.id.tv_navigator_title);
        titleTv.setText(2131099758);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showToast(this, 2131101282);
    }

    @Override
    public void onScheduledNotesLoad(ScheduledNotesData data) {
        dismissProgressDialog();
        // A null result only closes the progress dialog and leaves the list unchanged.
        if (data != null) {
            ExpandableListView noticeList = (ExpandableListView) findViewById(R.id.elv);
            mGroupScheduleNotesAdapter.setNotices(getNotices(data));
            mGroupScheduleNotesAdapter.notifyDataSetChanged();
            //全部展开
            for (int i = 0; i < mGroupScheduleNotesAdapter.getGroupCount(); i++) {
                noticeList.expandGroup(i);
            }
        }
    }

}
