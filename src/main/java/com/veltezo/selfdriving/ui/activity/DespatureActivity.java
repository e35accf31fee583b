/*
 * Shows the departure points of the product passed in as the "productOrder" extra, loading them
 * through a DepartureTask that keeps a file cache for a week. A footer button, shown only when the
 * order can be purchased, opens consultation, term choice or order filling depending on the source
 * from the "product_source" extra and the order's own source. Results from those screens (request
 * code 1) replace the held ProductOrder, and finish() hands it back to the caller with RESULT_OK.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.departure.DepartureData;
import com.veltezo.selfdriving.model.entity.departure.DepartureInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.processor.DepartureListener;
import com.veltezo.selfdriving.processor.DepartureProcessor;
import com.veltezo.selfdriving.processor.DepartureTask;
import com.veltezo.selfdriving.ui.adapter.DepartureListAdapter;
import com.veltezo.selfdriving.util.ToastUtils;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

import java.io.Serializable;

public class DespatureActivity extends BaseActivity implements DepartureListener{
    private ListView mContentListView;
    private DepartureListAdapter mDespatureAdapter;
    private TextView mHeaderTitleView;
    private TextView mBottomView;
    private View mBottomLayout;
    private DepartureProcessor mDepartureProcessor;
    private ProductOrder mProductOrder;
    /**
     * Read from the Intent and only forwarded to ConsultationActivity.
     */
    private int isAround;
    /**
     * Comes from the "product_source" extra, defaults to 1, and is separate from the order's own
     * getmProductSource().
     */
    private int mProductSource = 1;
    
    @Override
    public void finish() {
        // Every exit, back press included, returns RESULT_OK with the current order, so the caller
        // also receives changes made in onActivityResult or onClick.
        Intent intent = new Intent();
        intent.putExtra("productOrder", mProductOrder);
        setResult(RESULT_OK, intent);
        super.finish(); 
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_home_attr_despature;
    }
    
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The extra is not null-checked, and initData, initFooterView and onClick all dereference
        // the order, so the caller must supply it.
        mProductOrder = (ProductOrder) getIntent().getSerializableExtra("productOrder");
        isAround = getIntent().getIntExtra("isAround", 0);
        mProductSource = getIntent().getIntExtra("product_source", 1);
    }
    
    @Override
    protected void initContentView() {
        super.initContentView();
        
        mContentListView = (ListView) findViewById(R.id.lv_desputer);
        
        mDespatureAdapter = new DepartureListAdapter(this);
        mContentListView.setAdapter(mDespatureAdapter);
    }
    
    @Override
    protected void initData() {
        super.initData();
        
        DialogHelper.showProgressDialog2(this, R.string.loading);
        mDepartureProcessor = new DepartureProcessor(this);
        mDepartureProcessor.registerListener(this);

        DepartureInputInfo departureInputInfo = new DepartureInputInfo();
        // A source-2 order is looked up by its route id, any other by its product id.
        departureInputInfo.setProductId(mProductOrder.getmProductSource() == 2
                ? mProductOrder.getmRouteId() : mProductOrder.getmProductId());
        DepartureProcessor processor = mDepartureProcessor;
        DepartureTask departureTask = new DepartureTask(processor); 
        // cache the departure list for one week
        departureTask.enableFileCache("departure", String.valueOf(departureInputInfo.getProductId()),
                604800000L);
        departureTask.executeWithCache(departureInputInfo);
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        
        switch(v.getId()){
        case R.id.rl_despature_bottom:
		    	// This branch depends on the Intent's source, not on the order's, and rewrites the
		    	// order's source to 1 on the same object that finish() returns.
		    	if(mProductSource == 2) {
		            Intent intent = new Intent();
		            intent.setClass(this, ConsultationActivity.class);
		            mProductOrder.setmProductSource(1);
		            intent.putExtra("productOrder", mProductOrder);
		            intent.putExtra("isAround", isAround);
		            intent.putExtra("mobile_preferential", false);
		            startActivityForResult(intent, 1);
		            ToastUtils.trackEvent(this, 1, 1, 0, 0);
            } else {
                if (mProductOrder.getmProductSource() == 1) {
                    // A missing or empty plan date list shows a long toast and opens nothing.
                    if (mProductOrder.getmProductPlanDatesList() == null
                            || mProductOrder.getmProductPlanDatesList().size() == 0) {
                        Toast.makeText(getApplicationContext(), getString(R.string.product_booking_info_is_null), Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(this, ProductTermChooseActivity.class);
                        // ProductBookInfo copies only the booking fields from the order; the plan
                        // date list is sent separately and has to be Serializable at runtime for
                        // the cast.
                        ProductBookInfo productBookInfo = new ProductBookInfo();
                        productBookInfo.setmProductId(mProductOrder.getmProductId());
                        productBookInfo.setmProductType(mProductOrder.getmProductType());
                        productBookInfo.setmAdultCount(mProductOrder.getmAdultCount());
                        productBookInfo.setmChildCount(mProductOrder.getmChildCount());
                        productBookInfo.setmBookHelpUrl(mProductOrder.getmBookHelpUrl());
                        productBookInfo.setmPlanDate(mProductOrder.getmPlanDate());
                        intent.putExtra("productBookInfo", productBookInfo);
                        intent.putExtra("productPlanDates",
                                (Serializable) mProductOrder.getmProductPlanDatesList());
                        startActivityForResult(intent, 1);
                    }
                }
                // Because the branch above leaves the source unchanged, at most one of these two
                // launches runs; a source other than 1 or 2 opens nothing.
                if (mProductOrder.getmProductSource() == 2) {
                    Intent intent = mProductOrder.createFillOrderIntent(this);
                    startActivityForResult(intent, 1);
                }
            }
            break;
        }
    }

    @Override
    public void onDepartureLoad(DepartureData departureData) {
        DialogHelper.dismissProgressDialog2(this); 
        // Null data leaves the list empty, though the loading dialog shown in initData is
        // dismissed either way.
        if (departureData != null) {
            mDespatureAdapter.setData(departureData.getDepartureInfo(), departureData.getAgencyInfo());
            mDespatureAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initFooterView() {
        super.initFooterView();
        
        mBottomView = (TextView) findViewById(R.id.tv_footer_book);
        mBottomLayout = (RelativeLayout)findViewById(R.id.rl_despature_bottom);
        
        // The label follows the order's source, but the check below overrides it whenever the
        // Intent's source is 2.
        if (mProductOrder.getmProductSource() == 1) {
            mBottomView.setText(R.string.hotel_ship_book);
        }
        if (mProductOrder.getmProductSource() == 2) {
            mBottomView.setText(R.string.around_order);
        }
        if (mProductOrder.isCanPurchase()) {
            mBottomLayout.setVisibility(View.VISIBLE);
            // The button is registered for clicks only when it is shown, so onClick is reached
            // only for purchasable orders.
            setOnClickListener(mBottomLayout);
        } else {
            mBottomLayout.setVisibility(View.GONE);
        }
        
        if (mProductSource == 2) {
            mBottomView.setText(R.string.tnpro_place_order);
        	mBottomView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tn_pro, 0, 0, 0);
        }
    }
    
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        
        mHeaderTitleView = (TextView) findViewById(R.id.tv_header_title);
        mHeaderTitleView.setText(R.string.despature_point);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        ToastUtils.showShortToastRes(this, R.string.description_ordered_hotels_dental_view_details);
    }
    
    @Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode) {
        case 1:
            if (resultCode == RESULT_OK) {
                // All three launches in onClick use request code 1, so any of them returning
                // RESULT_OK replaces the order with its "productOrder" extra.
                mProductOrder = (ProductOrder) data.getSerializableExtra("productOrder");
            }
            break;
        }
    }
}
