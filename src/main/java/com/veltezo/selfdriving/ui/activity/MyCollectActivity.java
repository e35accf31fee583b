/*
 * Shows the user's saved collect list in a pull-to-refresh list and lets the user switch it into
 * an edit mode where entries can be cancelled. A CollectProcessor is created in initData and has
 * this activity registered as its listener. loadCollectList sends a request on every onResume and
 * after each add-or-remove result, and onCollectListLoaded passes the answer to bindView, which
 * switches between the list and the empty view and gives the list to the adapter. The edit button
 * follows the adapter's item count and edit mode through refreshEditButton. mDataList keeps the
 * last loaded list so the edit toggle can reset each item.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.collect.AddOrRemoveCollectInputInfo;
import com.veltezo.selfdriving.model.entity.collect.CollectInfo;
import com.veltezo.selfdriving.model.entity.collect.CollectListInfo;
import com.veltezo.selfdriving.model.entity.collect.GetCollectListInputInfo;
import com.veltezo.selfdriving.processor.CollectListener;
import com.veltezo.selfdriving.processor.CollectProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.CollectAdapter;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.List;

public class MyCollectActivity extends BaseActivity implements CollectListener
{

    private TextView mHeaderTitleView;
    private TextView mEditButton;
    private CollectProcessor mCollectProcessor;
    private View mEmptyView;
    private PullToRefreshListView mPullToRefreshListView;
    private CollectAdapter mCollectListAdapter;
    /**
     * Holds the list most recently given to the adapter by bindView; onClick iterates it, so
     * bindView must have set it before the edit button is pressed.
     */
    private List<CollectInfo> mDataList;
    private ListView mCollectListView;

    /**
     * Renderer view with specified data.
     * 
     * @param value Data used to render the view
     */
    private void bindView(CollectListInfo value)
    {
        // Only a null page or a null list counts as empty here; a non-null list with no entries
        // still hides the empty view and shows the list.
        if (value != null && value.getList() != null)
        {
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshListView.setVisibility(View.VISIBLE);
            mDataList = value.getList();
            mCollectListAdapter.setCollects(mDataList);
            mCollectListAdapter.notifyDataSetInvalidated();
        }
        else
        {
            mEmptyView.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setVisibility(View.GONE);
            mCollectListAdapter.setCollects(null);
        }

        // The button is refreshed after setCollects so it reads the count and edit mode of the new
        // data; notifyDataSetChanged then runs on both branches.
        refreshEditButton();
        mCollectListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initContentView()
    {
        super.initContentView();

        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.collect_list);
        // The pull-to-refresh wrapper holds the real ListView; the adapter is set on that inner
        // list, not on the wrapper.
        mCollectListView = mPullToRefreshListView.getRefreshableView();
        mCollectListAdapter = new CollectAdapter(this);

        mCollectListView.setAdapter(mCollectListAdapter);

        // 将刷新时滚动设置为false
        mPullToRefreshListView.setScrollingWhileRefreshingEnabled(false);
        // The listener gets this activity; onCollectListLoaded and onCollectListLoadFailed both
        // call onRefreshComplete to end the pull gesture.
        mPullToRefreshListView.setOnRefreshListener(new MyCollectRefreshListener(this));
    }

    @Override
    protected void initData()
    {
        super.initData();

        // The processor must exist before onResume calls loadCollectList, and onDestroy releases
        // it. Only onCollectListLoaded dismisses the progress dialog shown here.
        mCollectProcessor = new CollectProcessor(this);
        mCollectProcessor.registerListener(this);
        showProgressDialog(R.string.loading_please_wait);
    }

    @Override
    protected void initHeaderView()
    {
        super.initHeaderView();

        mEmptyView = findViewById(R.id.layout_empty);

        mHeaderTitleView = (TextView) findViewById(R.id.txt_title);
        mHeaderTitleView.setText(R.string.title_activity_my_collect);

        mEditButton = (TextView) findViewById(R.id.btn_edit);
        mEditButton.setText(R.string.txt_collect_edit);
        mEditButton.setTextColor(getResources().getColor(2131296536));
        this.setOnClickListener(mEditButton);

        // Works with whatever adapter exists at this point; with a null adapter the button is
        // simply hidden.
        refreshEditButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ToastUtils.reportPage(this, R.string.report_page_my_collect);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mCollectProcessor.destroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onPageStart here is paired with onPageEnd in onPause under the same key.
        ToastUtils.onPageStart("favoriates");

        // The list is requested again on every resume, not only the first time.
        loadCollectList();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ToastUtils.onPageEnd("favoriates");
    }

    @Override
    public void onClick(View v)
    {
        // Toggles edit mode: animations are switched on, every item's animation mode is reset to
        // false, and the button label is refreshed to match the new mode. The click is still
        // passed to the base class afterwards.
        if (v.equals(mEditButton))
        {
            if (null != mCollectListAdapter)
            {
                mCollectListAdapter.setAnimationEnabled(true);
                // Relies on mDataList having been set by bindView; refreshEditButton shows the
                // button only when the adapter reports items.
                for (int i = 0; i < mDataList.size(); i++)
                {
                    mDataList.get(i).setAnimationMode(false);
                }
                mCollectListAdapter.setCollects(mDataList);
                mCollectListAdapter.setEditMode(!mCollectListAdapter.isEditMode());
                mCollectListAdapter.notifyDataSetChanged();
                refreshEditButton();
            }
        }

        super.onClick(v);
    }

    /**
     * Hides the edit button when there is no adapter or it has no items. Otherwise it shows the
     * finish label in edit mode and the edit label outside it. Does nothing before the button has
     * been found.
     */
    void refreshEditButton()
    {
        if (null != mEditButton)
        {
            if (null == mCollectListAdapter || mCollectListAdapter.getCount() == 0)
            {
                mEditButton.setVisibility(View.GONE);
            }
            else
            {
                mEditButton.setVisibility(View.VISIBLE);
                mEditButton.setText(mCollectListAdapter.isEditMode() ? R.string.txt_collect_finish
                        : R.string.txt_collect_edit);
            }
        }
    }

    /** 加载收藏列表 */
    protected void loadCollectList()
    {
        // Animations stay off for the reloaded rows until the edit button switches them back on.
        mCollectListAdapter.setAnimationEnabled(false);
        GetCollectListInputInfo info = new GetCollectListInputInfo();
        info.setSessionID(AppSettings.getAppKey());
        info.setDeviceType(1);
        info.setToken(AppSettings.getToken());
        mCollectProcessor.getCollectList(info);
    }

    @Override
    public void onCollectListLoaded(CollectListInfo collectList)
    {
        bindView(collectList);
        mPullToRefreshListView.onRefreshComplete();
        dismissProgressDialog();
    }

    @Override
    public void onCollectListLoadFailed()
    {
        // Only the pull gesture is ended here; the list, the empty view and the progress dialog
        // keep their current state.
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void onAddOrRemoveCollect(boolean success, String errorMessage)
    {
        // The list is reloaded whether or not the change succeeded; only a success shows the
        // toast.
        if (success)
        {
            DialogHelper.showShortToast(this, getString(R.string.promot_cancel_collect_success));
        }
        loadCollectList();
    }

    @Override
    public void isFavorite(boolean favorite)
    {
    }

    /**
     * Sends the remove request through the processor; onAddOrRemoveCollect handles the outcome and
     * reloads the list.
     */
    public void startCancelCollect(AddOrRemoveCollectInputInfo removeCollect)
    {
        mCollectProcessor.addOrRemoveCollect(removeCollect);
    }
    
}
