/*
 * Shows a self-drive product's detail page by filling in what ProductDetailBaseActivity asks for:
 * processors, request URLs, view stub ids, booking intents and the binding of loaded detail data.
 * Detail data first passes through saveDetailDataWhenLoad, which records the product source and
 * fills the route adapter, and bindDateToView then binds the header, title, discount, dates and
 * recommendation. isRetailProduct reads the recorded source, so the source has to be saved before
 * binding and before route loading, or the default source 1 makes every product take the
 * non-retail path. The route adapter is shared state that is created lazily by whichever of
 * saveGroupProductData, loadRouteDetailData or getRouteAdapter runs first. For retail products the
 * journey content comes from JourneyProcessor, whose callback passes its HTML to the adapter.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.journey.JourneyData;
import com.veltezo.selfdriving.model.entity.journey.JourneyInputInfo;
import com.veltezo.selfdriving.model.entity.journey.MultiJourney;
import com.veltezo.selfdriving.model.entity.productdetail.GroupProductDetailInfo;
import com.veltezo.selfdriving.model.entity.productdetail.GroupProductDetailInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductCalendarInfoResponse;
import com.veltezo.selfdriving.model.entity.productdetail.ProductCalendarInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductDetailBaseInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductDetailInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.TravelAgencyDetailInfo;
import com.veltezo.selfdriving.processor.GroupProductDetailProcessor;
import com.veltezo.selfdriving.processor.JourneyProcessor;
import com.veltezo.selfdriving.processor.ProductCalendarProcessor;
import com.veltezo.selfdriving.processor.ProductDetailProcessor;
import com.veltezo.selfdriving.processor.ProductDetailTermProcessor;
import com.veltezo.selfdriving.processor.ProductJourneyListener;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.ExpandableBaseAdapter;
import com.veltezo.selfdriving.ui.adapter.ProductRouteAdapter;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 自驾产品详情页
 * 
 */
public class DriveProductDetailActivity extends ProductDetailBaseActivity implements
        ProductJourneyListener {
    /**
     * 自驾线路adapter
     */
    private ProductRouteAdapter mRouteAdapter;
    
    /**
     * 产品来源:2 零售
     */
    private int mProductSource = 1;

    /**
     * Packs the product id and type into a ProductCalendarInputInfo, which is the input type for
     * the ProductCalendarProcessor that getProductTermProcessor returns.
     */
    @Override
    protected Object getTermProcessorInput(int productId, int productType) {
        ProductCalendarInputInfo data = new ProductCalendarInputInfo();
        data.setProductId(productId);
        data.setProductType(productType);
        return data;
    }

    /**
     * The visa link is shown exactly when StringUtils.isEmpty does not report the url as empty.
     */
    @Override
    protected boolean isVisaLinkVisible(String url) {
        return !StringUtils.isEmpty(url);
    }

    /**
     * 绑定产品标题信息,并显示副标题
     */
    private void bindProductTitleInfo(View view, String title, String subTitle, int promoPrice,
            int price, boolean fromGroup, String groupId, Boolean isPromotions) {
        // Binds the non-retail title through the inherited overload, then adds the subtitle, which
        // that overload does not receive.
        bindProductTitleInfo(view, title, promoPrice, price, fromGroup, groupId, isPromotions);
        
        // Reads back the ProductTitleViewHolder stored as the view's tag, so this assumes the call
        // above left one there; a null tag would fail on the next line.
        ProductTitleViewHolder holder = (ProductTitleViewHolder) view.getTag();
        if (StringUtils.isEmpty(subTitle)) {
            holder.productSubTitleView.setVisibility(View.GONE);
        } else {
            holder.productSubTitleView.setVisibility(View.VISIBLE);
            holder.productSubTitleView.setText(subTitle);
        }
    }

    /**
     * 保存跟团产品数据
     */
    private void saveGroupProductData(GroupProductDetailInfo info) {
        // A source of 0 is treated as unset and stored as 1, which is non-retail. Any other value
        // is kept as it is, so 2 makes isRetailProduct true and 1 or 3 does not.
        if (info.getProductSource() == 0) {
            mProductSource = 1;
        } else {
            mProductSource = info.getProductSource();
        }
        
        // The id and type are set only when the adapter is created here. An adapter already
        // created by getRouteAdapter or loadRouteDetailData keeps whatever id and type it was
        // given then.
        if (mRouteAdapter == null) {
            mRouteAdapter = new ProductRouteAdapter(this);
            mRouteAdapter.setProductIdAndType(info.getProductId(), info.getProductType());
        }
        // Each saved detail response replaces the adapter's routes with its own route list.
        mRouteAdapter.setRoutes(info.getRouteinfoList());
    }

    @Override
    protected void bindDateToView(ProductDetailBaseInfo data, View headerView,
            View topTabDisplayView) {
        // Only GroupProductDetailInfo is accepted. Any other type, and also null because
        // instanceof is false for null, throws IllegalArgumentException.
        if (!(data instanceof GroupProductDetailInfo)) {
            throw new IllegalArgumentException(
                    "GroupProductDetailActivity: bindDateToView() Illegal Argument");
        }
        GroupProductDetailInfo detail = (GroupProductDetailInfo) data;
        notifyRouteDataSetChanged();

        // 产品Header区域
        bindProductHeaderInfo(headerView.findViewById(R.id.ll_product_header),
                detail.getImages(),
                detail.getProductType(), detail.getLng(), detail.getLat(),
                detail.getStartCity(),
                detail.getSatisfaction(), detail.getTravelCount());
        // Retail products use the six-argument title binder with no original price and show the
        // travel agency where the promotions would be. Non-retail products pass the lowest price
        // and a promotions flag that is true only for a non-null, non-empty promotion list.
        if (isRetailProduct()) {
            // 产品标题
            bindProductTitleInfo(headerView.findViewById(R.id.ll_title_container),
                    detail.getName(),
                    detail.getSubname(), detail.getLowestPromoPrice(),
                    detail.isGroupChatFlag(), detail.getGroupChatUrl());
            // 优惠信息
            bindProductPreferentialInfo(headerView.findViewById(R.id.ll_product_preferential_info),
                    detail.getTravelAgencyDetail());
        } else {
            // 产品标题
            bindProductTitleInfo(headerView.findViewById(R.id.ll_title_container),
                    detail.getName(),
                    detail.getSubname(), detail.getLowestPromoPrice(),
                    detail.getLowestPrice(),
                    detail.isGroupChatFlag(), detail.getGroupChatUrl(),
                    detail.getPromotion() == null || detail.getPromotion().size() == 0 ? false : true);

            // 优惠信息
            bindProductPreferentialInfo(headerView.findViewById(R.id.ll_product_preferential_info),
                    detail.getPromotion(),
                    detail.getPromotionDesc(),
                    String.valueOf(detail.getCouponback()),
                    detail.getCashbackText(), detail.getCashbackDescription());
        }
        // 出发日期
        View productDateView = topTabDisplayView.findViewById(R.id.ll_product_date_info);
        // The date row becomes clickable only for non-retail products that have at least one plan
        // date. The null check comes first so that size() is never called on null, and the click
        // itself is handled by super.onClick.
        if (detail.getPlanDates() != null && !isRetailProduct()
                && detail.getPlanDates().size() > 0) {
            productDateView.setOnClickListener(this);
        }
        bindProductDateInfo(productDateView, detail.getPlanDates());

        // 产品推荐
        View productRecommendView = topTabDisplayView
                .findViewById(R.id.product_detail_recommendation);
        // The raw recommendation strings are joined with no separator, so {"a","b"} becomes "ab".
        // When StringUtils.isArrayEmpty reports the array as empty, an empty string is passed
        // instead.
        StringBuffer stringBuffer = new StringBuffer();
        if (StringUtils.isArrayEmpty(detail.getRawRecommendation())) {
            bindProductRecommendInfo(productRecommendView, "", detail.getRecommendation());
        } else {
            for (int i = 0; i < detail.getRawRecommendation().length; i++) {
                stringBuffer.append(detail.getRawRecommendation()[i]);

            }
            bindProductRecommendInfo(productRecommendView, stringBuffer.toString(),
                    detail.getRecommendation());
        }
    }

    /**
     * Retail discount binder: it builds the view holder once, caches it in the view's tag and
     * reuses it on later calls, so the lookups and the hiding of the dialog icons and descriptions
     * happen only the first time.
     */
    protected void bindProductPreferentialInfo(View view, TravelAgencyDetailInfo detail) {
        if (view == null) {
            return;
        }
        ProductPreferentialViewHolder holder = null;
        if (view.getTag() == null) {
            holder = new ProductPreferentialViewHolder(this);
            holder.preferentialLayout = view.findViewById(R.id.iv_mobile_preferential_bg);
            holder.mobilePreferentialTitle = (TextView) view
                    .findViewById(R.id.tv_mobile_preferential_title);
            holder.mobilePreferentialView = (TextView) view
                    .findViewById(R.id.tv_mobile_preferential_info);
            holder.couponPreferentialView = (TextView) view
                    .findViewById(R.id.tv_coupon_back_preferential);

            holder.preferentialDialogView = (ImageView) view
                    .findViewById(R.id.iv_mobile_preferential_dialog);
            holder.preferentialDialogView.setVisibility(View.GONE);
            holder.preferentialImageView = (ImageView) view
                    .findViewById(R.id.iv_mobile_preferential);
            holder.preferentialDesc = (TextView) view.findViewById(R.id.tv_mobile_preferential);
            holder.preferentialDesc.setVisibility(View.GONE);

            holder.cashBackLayout = view.findViewById(R.id.iv_cash_back_preferential_bg);
            holder.cashBackTitle = (TextView) view.findViewById(R.id.tv_cash_back_title);
            holder.cashAndCouponBackView = (TextView) view
                    .findViewById(R.id.tv_mobile_cash_back);
            holder.cashBackDialogView = (ImageView) view
                    .findViewById(R.id.iv_cash_back_preferential_dialog);
            holder.cashBackDialogView.setVisibility(View.GONE);
            holder.cashBackImageView = (ImageView) view
                    .findViewById(R.id.iv_cash_back_preferential);

            holder.cashBackDesc = (TextView) view.findViewById(R.id.tv_mobile_cash_preferential);
            holder.cashBackDesc.setVisibility(View.GONE);

            holder.preferentialNoInfoTips = (TextView) view
                    .findViewById(R.id.tv_preferential_no_info_tips);

            view.setTag(holder);
        } else {
            holder = (ProductPreferentialViewHolder) view.getTag();
        }

        // This reset runs on every call, before the early return, so that a previous product's
        // discount layouts do not stay visible. With no agency, the tips view stays visible with
        // whatever text it already has.
        holder.cashBackLayout.setVisibility(View.GONE);
        holder.preferentialLayout.setVisibility(View.GONE);
        holder.preferentialNoInfoTips.setVisibility(View.VISIBLE);

        if (detail == null || StringUtils.isEmpty(detail.getAgencyName())) {
            return;
        }

        String value = detail.getAgencyName();
        String text = getString(R.string.product_agency_info, value);
        // indexOf finds the first place the agency name appears in the formatted text. That offset
        // moves the name-relative positions from AppUtils.getNumberIndex into the full string,
        // where the 28 dip size span is applied.
        int offset = text.indexOf(value);
        Spannable spannable = new SpannableString(text);
        int start = offset + AppUtils.getNumberIndex(value, 0, true);
        int end = offset + AppUtils.getNumberIndex(value, 0, false);
        spannable.setSpan(new AbsoluteSizeSpan(28, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        holder.preferentialNoInfoTips.setText(spannable);
        holder.preferentialNoInfoTips.setOnClickListener(this);
        // The agency info is stored under a keyed tag so that onClick can read it back without
        // overwriting the holder stored by setTag(holder) on the container.
        holder.preferentialNoInfoTips.setTag(R.id.tv_preferential_no_info_tips, detail);
    }

    /**
     * Retail title binder: it shows the title, the optional subtitle and the promo price, and it
     * always hides the original price and its strike divider.
     */
    protected void bindProductTitleInfo(View view, String title, String subTitle, int promoPrice,
            boolean fromGroup, String groupId) {
        if (view == null) {
            return;
        }
        ProductTitleViewHolder holder = null;
        if (view.getTag() == null) {
            holder = new ProductTitleViewHolder(this);
            holder.productTitleView = (TextView) view.findViewById(R.id.tv_product_title);
            holder.productSubTitleView = (TextView) view.findViewById(R.id.tv_product_sub_title);
            holder.preferentialTypeView = (TextView) view.findViewById(R.id.tv_preferential_type);
            holder.preferentialPriceView = (TextView) view.findViewById(R.id.tv_preferential_price);
            holder.originalPriceView = (TextView) view.findViewById(R.id.tv_product_orginal_price);
            holder.originalPriceCancelDivider = view.findViewById(R.id.v_original_cancel_devider);
            view.setTag(holder);
        } else {
            holder = (ProductTitleViewHolder) view.getTag();
        }

        if (StringUtils.isEmpty(title)) {
            holder.productTitleView.setText(null);
        } else {
            holder.productTitleView.setText(title);
        }

        if (StringUtils.isEmpty(subTitle)) {
            holder.productSubTitleView.setVisibility(View.GONE);
        } else {
            holder.productSubTitleView.setVisibility(View.VISIBLE);
            holder.productSubTitleView.setText(subTitle);
        }

        // Only a promoPrice of exactly 0 gets the plain price label. A negative value gets the
        // discount label here, but the next branch leaves its price text empty; for example -5
        // shows the discount label with no price.
        if (promoPrice != 0) {
            holder.preferentialTypeView.setText(R.string.product_detail_preferential);
        } else {
            holder.preferentialTypeView.setText(R.string.product_detail_price);
        }

        if (promoPrice <= 0) {
            holder.preferentialPriceView.setText(null);
        } else {
            String value = getString(R.string.yuan, String.valueOf(promoPrice));
            Spannable spannable = new SpannableString(value);
            // The styled range starts two characters before the first index that getNumberIndex
            // reports, so it also covers the two preceding characters. If that index were below 2,
            // start would be negative and setSpan would throw IndexOutOfBoundsException.
            int start = AppUtils.getNumberIndex(value, 0, true) - 2;
            int end = AppUtils.getNumberIndex(value, 0, false);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),
                    start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new AbsoluteSizeSpan(22, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.preferentialPriceView.setText(spannable);
        }

        holder.originalPriceView.setVisibility(View.GONE);
        holder.originalPriceCancelDivider.setVisibility(View.GONE);
    }

    /**
     * JourneyProcessor callback for retail products. Null data clears the HTML content.
     * mRouteAdapter is expected to be non-null here because loadRouteDetailData creates it before
     * starting the load.
     */
    @Override
    public void onProductJourneyLoaded(JourneyData data) {
        String content = data != null ? data.getShareContent() : null;
        mRouteAdapter.setHtmlContent(content);
        setRouteDetailAdapter(mRouteAdapter, 3);
    }

    /**
     * The multi-journey list is not used on this page.
     */
    @Override
    public void onJourneyListLoaded(List<MultiJourney> response) {

    }

    /**
     * Non-retail routes come from the detail data through saveGroupProductData, so the adapter is
     * attached at once. Retail products request their journey, sized to the screen width, height
     * and scale factor, and attach the adapter in onProductJourneyLoaded.
     */
    @Override
    protected void loadRouteDetailData(int productId, int productType) {
        if (mRouteAdapter == null) {
            mRouteAdapter = new ProductRouteAdapter(this);
            mRouteAdapter.setProductIdAndType(productId, productType);
        }
        if (!isRetailProduct()) {
            setRouteDetailAdapter(mRouteAdapter, 3);
            return;
        }
        JourneyInputInfo inputInfo = new JourneyInputInfo(productType, productId,
                AppSettings.getScreenWidth(), AppSettings.getScreenHeight(),
                AppSettings.getScaleFactor());
        // A new processor is created on each call, with this activity registered as its listener
        // before the load starts.
        JourneyProcessor processor = new JourneyProcessor(this);
        processor.registerListener(this);
        processor.loadJourney(inputInfo);
    }

    @Override
    protected int[] getAboveTabDisplayViewStubIds() {
        return new int[] {
                R.id.vs_basic_info, R.id.vs_product_preferential_info
        };
    }

    @Override
    protected int getBottomViewStubId() {
        return R.id.vs_bottom_view;
    }

    @Override
    protected ProductDetailTermProcessor getProductTermProcessor() {
        return new ProductCalendarProcessor(this);
    }

    @Override
    protected ProductDetailProcessor getProductDetailProcessor() {
        return new GroupProductDetailProcessor(this);
    }

    @Override
    protected ExpandableBaseAdapter getRouteAdapter(int productType, int productId) {
        if (mRouteAdapter == null) {
            mRouteAdapter = new ProductRouteAdapter(this);
        }
        return mRouteAdapter;
    }

    @Override
    protected boolean isFavoriteBtnVisible() {
        return true;
    }

    /**
     * Requires a ProductCalendarInfoResponse and throws otherwise. An adult count of 0 is taken as
     * "not chosen yet", so both the adult and child counts are overwritten with the calendar
     * defaults. If 2 adults were already chosen, both counts are left as they are.
     */
    @Override
    protected Intent getBookActivityIntent(Object response, ProductBookInfo bookInfo) {
        if (!(response instanceof ProductCalendarInfoResponse)) {
            throw new IllegalArgumentException(
                    "GroupProductDetailActivity: getBookActivityIntent() Illegal Argument");
        }
        ProductCalendarInfoResponse data = (ProductCalendarInfoResponse) response;
        if (bookInfo.getmAdultCount() == 0) {
            bookInfo.setmAdultCount(data.getDefaultAdultNum());
            bookInfo.setmChildCount(data.getDefaultChildNum());
        }

        Intent intent = new Intent(this, ProductTermChooseActivity.class);
        intent.putExtra("productBookInfo", bookInfo);
        // The plan date list is cast to Serializable for the extra; a list type that does not
        // implement Serializable would throw ClassCastException here.
        intent.putExtra("productPlanDates", (Serializable) data.getPlanDate());
        intent.putExtra("ChildrenPriceTip", data.getChildrenPriceTip());
        return intent;
    }

    @Override
    protected Intent getBookNoticeActivityIntent(Context context, int productId,
            int productType) {
        Intent intent = new Intent(this, ScheduleNotesActivity.class);
        intent.putExtra("productType", productType);
        intent.putExtra("productId", productId);
        return intent;
    }

    /**
     * FeeDescriptionActivity reads only the "productId" extra and sets the product type itself.
     */
    @Override
    protected Intent getFeeIntroductionActivityIntent(Context context, int productId,
            int productType) {
        Intent intent = new Intent(DriveProductDetailActivity.this, FeeDescriptionActivity.class);
        intent.putExtra("productType", productType);
        intent.putExtra("productId", productId);
        return intent;
    }

    @Override
    protected ProductDetailInputInfo getProductDetailInputInfo(int productId, int productType) {
        // The display image width and height are used both for the detail request and for the
        // journey big image size.
        GroupProductDetailInputInfo inputInfo = new GroupProductDetailInputInfo(productType,
                AppSettings.getDisplayImageWidth(this), AppSettings.getDisplayImageHeight(this), productId);
        inputInfo.setJourneyDetailBigImageWidth(AppSettings.getDisplayImageWidth(this));
        inputInfo.setJourneyDetailBigImageHeight(AppSettings.getDisplayImageHeight(this));
        return inputInfo;
    }

    /**
     * A product can be bought only with at least one plan date and at least one nonzero price. For
     * example, promo 0 with lowest 199 gives true, and both prices 0 gives false.
     */
    @Override
    public boolean isProductCanPurchase(ProductDetailBaseInfo detailBaseInfo) {
        if (detailBaseInfo == null || detailBaseInfo.getPlanDates() == null
                || detailBaseInfo.getPlanDates().size() <= 0
                || (detailBaseInfo.getLowestPromoPrice() == 0 && detailBaseInfo.getLowestPrice() == 0)) {
            return false;
        }
        return true;
    }

    @Override
    public ApiUrl getProductTermRequestUrl() {
        return ApiUrl.PRODUCT_DRIVE_CALENDAR_INFO;
    }

    @Override
    public ApiUrl getProductDetailUrl() {
        return ApiUrl.PRODUCT_DRIVE_DETAIL;
    }

    @Override
    public boolean isProductSummaryVisible() {
        return true;
    }

    /**
     * Returns null, which matches isProductSummaryApterMode returning false; the summary is tied
     * to the stub id from getProductSummaryViewId instead.
     */
    @Override
    public ExpandableBaseAdapter getProductSummaryApter() {
        return null;
    }

    @Override
    public boolean isProductSummaryApterMode() {
        return false;
    }

    @Override
    public int getProductSummaryViewId() {
        return R.id.vs_drive_product_summary;
    }

    @Override
    public String getSubTitleStr(int productId, int productType) {
        // productType is ignored; the subtitle names the product by its number.
        return getResources().getString(R.string.product_detail_price_tips, productId);
    }

    @Override
    public boolean isProductEvaluateVisible() {
        return true;
    }

    @Override
    public boolean isProductRouteVisible() {
        return true;
    }

    /**
     * 是否为零售产品(产品来源为 2)
     */
    @Override
    public boolean isRetailProduct() {
        // Only source 2 counts as retail. The default 1 and a source of 0, which
        // saveGroupProductData maps to 1, are both non-retail.
        return mProductSource == 2;
    }

    /**
     * A click on the agency tips opens TravelAgencyDetailActivity with five agency extras. The
     * click does nothing when no agency info was tagged, and every other view id goes to
     * super.onClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_preferential_no_info_tips:
                TravelAgencyDetailInfo info = (TravelAgencyDetailInfo) v
                        .getTag(R.id.tv_preferential_no_info_tips);
                if (info != null) {
                    Intent intent = new Intent(this, TravelAgencyDetailActivity.class);
                    intent.putExtra("address", info.getAgencyAddress());
                    intent.putExtra("count", info.getAgencyTravelCount());
                    intent.putExtra("license", info.getAgencyLicense());
                    intent.putExtra("name", info.getAgencyName());
                    intent.putExtra("satisfaction", info.getAgencySatisfaction());
                    startActivity(intent);
                }
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Stores the source and routes before binding, which is what lets isRetailProduct choose the
     * right branch in bindDateToView and loadRouteDetailData. Any type other than
     * GroupProductDetailInfo throws.
     */
    @Override
    protected void saveDetailDataWhenLoad(ProductDetailBaseInfo data) {
        if (!(data instanceof GroupProductDetailInfo)) {
            throw new IllegalArgumentException(
                    "GroupProductDetailActivity: bindDateToView() Illegal Argument");
        }

        GroupProductDetailInfo detail = (GroupProductDetailInfo) data;
        saveGroupProductData(detail);
    }
    
}
