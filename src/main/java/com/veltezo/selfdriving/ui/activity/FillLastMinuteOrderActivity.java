package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;

import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;

/**
 * Order filling of a last-minute product. It is the order filling screen of FillOrderActivity,
 * started with the ProductOrder under "productOrder" (ProductOrder.createFillOrderIntent): the
 * order's product, plan date, traveller counts, total price (of the chosen date's prices) and booking
 * help are handed on as the ProductBookInfo that screen reads.
 */
public class FillLastMinuteOrderActivity extends FillOrderActivity {

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        ProductOrder order = (ProductOrder) intent.getSerializableExtra("productOrder");
        if (order != null && !intent.hasExtra("productBookInfo")) {
            ProductBookInfo info = new ProductBookInfo();
            info.setmProductId(order.getmProductId());
            info.setmProductType(order.getmProductType());
            info.setmProductName(order.getmProductName());
            info.setmPlanDate(order.getmPlanDate());
            info.setmAdultCount(order.getmAdultCount());
            info.setmChildCount(order.getmChildCount());
            info.setmTotalPrice(order.getmAdultCount() * order.getmAdultPrice()
                    + order.getmChildCount() * order.getmChildPrice());
            info.setmBookHelpUrl(order.getmBookHelpUrl());
            intent.putExtra("productBookInfo", info);
        }
        super.getIntentData();
    }
}
