/*
 * A pull-to-refresh detail page that shows one dated entry: its cover, feature blocks, a
 * recommended product and a like counter. `initView` inflates the layout, wires the listeners and
 * disables the clickable views. `bindDetail` fills every view and re-enables them, so it must run
 * before taps mean anything. `bindNavigation` stores the neighbouring entries' dates and titles,
 * which `onPullEvent` shows as labels and `onRefresh` passes to the page listener. A like tap
 * sends a request through `OneLikeProcessor`, whose result comes back to `onOneLikeSent`. The host
 * calls `finishRefresh` once the new page has loaded.
 */
package com.veltezo.selfdriving.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView3;
import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.model.Image;
import com.veltezo.selfdriving.model.entity.one.FeatureInfo;
import com.veltezo.selfdriving.model.entity.one.OneDetailData;
import com.veltezo.selfdriving.model.entity.one.OneLikeData;
import com.veltezo.selfdriving.model.entity.one.OneLikeInputInfo;
import com.veltezo.selfdriving.processor.OneLikeListener;
import com.veltezo.selfdriving.processor.OneLikeProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.SearchResultActivity;
import com.veltezo.selfdriving.ui.customview.SharePopup;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.List;

/**
 * One详情页视图
 * 
 */
public class OneDetailView extends RelativeLayout implements View.OnClickListener,
		OnPullEventListener<ScrollView>, OnRefreshListener<ScrollView>, OneLikeListener {

	/** 根视图 */
	private View rootView;

	/** 刷新/加载更多控件 */
	private PullToRefreshScrollView3 refreshView;

	/** 第N期 */
	private TextView periodText;

	/** 日期 */
	private TextView dateText;

	/** 标题 */
	private TextView nameText;

	/** 阅读数 */
	private TextView readCountText;

	/** 喜欢按钮 */
	private TextView likeText;

	/** 分享按钮 */
	private ImageView shareIcon;

	/** 主题图片 */
	private RatioImageView coverImage;

	/** 图片数 */
	private TextView imageCountText;

	/** 推荐人 */
	private TextView recommenderText;

	/** 推荐语 */
	private TextView quotationText;

	/** 特色内容容器 */
	private LinearLayout featureContainer;

	/** 提示 */
	private TextView tipsText;

	/** 产品名称 */
	private TextView productNameText;

	/** 出发城市 */
	private TextView departureCityText;

	/** 出发日期 */
	private TextView departureDateText;

	/** 优惠信息 */
	private TextView preferentialText;

	/** 推荐理由 */
	private TextView recommendReasonText;

	/** 马上订购按钮 */
	private Button buyButton;

	/** 搜索相关景点按钮 */
	private Button searchButton;

	/** 产品简述 */
	private TextView explainText;

	/** 产品详情图 */
	private RatioImageView detailImage;

	/** 详情页打开当前选中的date */
	private String date;

	/** 上一篇date */
	private String previousDate;

	/** 下一篇date */
	private String nextDate;

	/** 上一篇标题 */
	private String previousName;

	/** 下一篇标题 */
	private String nextName;

	/**
	 * Destination keyword taken from the detail data and sent as the search keyword extra when the
	 * search button is tapped.
	 */
	private String keyword;

	/** 推荐产品id */
	private int productId;

	/** 推荐产品类型 */
	private int productType;

	/** 图片列表 */
	private List<Image> images;

	/** 加载更多回调 */
	private OneDetailPageListener loadMoreListener;

	/** 分享帮助类 */
	SharePopup shareHelper;

	/** 是否喜欢;点击后切换 */
	private boolean liked;

	/**
	 * Every constructor calls `initView`, so views built in code and views inflated from XML get
	 * the same layout, listeners and disabled state.
	 */
	public OneDetailView(Context context) {
		super(context);
		initView(context);
	}

	public OneDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public OneDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 初始化视图
	 * 
	 * @param context
	 *            上下文
	 */
	private void initView(Context context) {
		// Inflating with this view as root and attaching the result makes `rootView` this layout
		// itself, so each `findViewById` below searches this view's own children.
		rootView = LayoutInflater.from(context).inflate(R.layout.view_one_detail, this);
		refreshView = (PullToRefreshScrollView3) rootView.findViewById(R.id.detail_refresh_scrollview);
		// `BOTH` allows pulling from the top and from the bottom; `onRefresh` maps the top pull to
		// the previous entry and the bottom pull to the next one.
		refreshView.setMode(Mode.BOTH);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnPullEventListener(this);

		periodText = (TextView) rootView.findViewById(R.id.period);
		dateText = (TextView) rootView.findViewById(R.id.date);
		nameText = (TextView) rootView.findViewById(R.id.name);
		readCountText = (TextView) rootView.findViewById(R.id.read_count);
		likeText = (TextView) rootView.findViewById(R.id.like_btn);
		shareIcon = (ImageView) rootView.findViewById(R.id.share_img);
		// Share stays hidden until `bindDetail` finds a `canShare` value of 1.
		shareIcon.setVisibility(View.GONE);

		coverImage = (RatioImageView) rootView.findViewById(R.id.cover_img);
		coverImage.setRatioFromSize(2, 1);
		imageCountText = (TextView) rootView.findViewById(R.id.image_count);

		recommenderText = (TextView) rootView.findViewById(R.id.recommender);
		quotationText = (TextView) rootView.findViewById(R.id.quotation);
		featureContainer = (LinearLayout) rootView.findViewById(R.id.note_container);
		tipsText = (TextView) rootView.findViewById(R.id.tips);

		productNameText = (TextView) rootView.findViewById(R.id.product_name);
		departureCityText = (TextView) rootView.findViewById(R.id.departure_city);
		departureDateText = (TextView) rootView.findViewById(R.id.departure_date);
		preferentialText = (TextView) rootView.findViewById(R.id.preferential);
		recommendReasonText = (TextView) rootView.findViewById(R.id.recommend_reason);
		buyButton = (Button) rootView.findViewById(R.id.book_btn);
		searchButton = (Button) rootView.findViewById(R.id.search_btn);

		explainText = (TextView) rootView.findViewById(R.id.explain);
		detailImage = (RatioImageView) rootView.findViewById(R.id.detail_img);
		detailImage.enableDrawableRatio();

		// The null checks let the layout leave out any of these views without a crash here.
		View[] onClickViews = new View[] { shareIcon, coverImage, buyButton, searchButton, likeText };
		for (View v : onClickViews) {
			if (v != null) {
				v.setOnClickListener(this);
			}
		}

		// These views stay disabled until `bindDetail` runs, so a tap cannot send a like with a
		// null date or open a product with id 0.
		View[] onClickableViews = new View[] { shareIcon, coverImage, buyButton, searchButton, likeText };
		for (View v : onClickableViews) {
			if (v != null) {
				v.setEnabled(false);
			}
		}

		// The cast requires the context to be an Activity; building this view with any other
		// Context throws `ClassCastException`.
		shareHelper = new SharePopup((Activity) getContext());
	}

	/**
	 * 结束刷新
	 */
	public final void finishRefresh() {
		// Ends the pull animation started by either end; the host calls it after it has handled
		// `onLoadMore`, because `onRefresh` never completes the refresh itself.
		if (refreshView != null) {
			refreshView.onRefreshComplete();
		}
	}

	/**
	 * 绑定详细信息
	 * 
	 * @param detail
	 *            详情数据
	 */
	public final void bindDetail(OneDetailData detail) {
		// 期数
		date = detail.getDate();
		// The date kept here is the entry id sent as `oneDate` when liking, so it must come from
		// the same detail that is on screen.
		periodText.setText(String.valueOf(detail.getPeriod()));

		dateText.setText(detail.getDate());
		nameText.setText(detail.getName());
		readCountText.setText(String.valueOf(detail.getReadCount()));

		// 图像
		images = detail.getImages();
		// When the image list is null or empty, the cover, the count label and the share image
		// keep whatever an earlier bind set.
		if (images != null && !images.isEmpty()) {
			String coverImageUrl = images.get(0).getBimage();
			PicassoUtilDelegate.loadImage(getContext(), coverImageUrl, coverImage);
			shareHelper.setImageUrl(coverImageUrl);

			// The count badge appears only for more than one image; with 3 images the format
			// string gets 3, and with 1 image the badge is hidden.
			if (images.size() > 1) {
				// 图片数
				imageCountText.setText(getResources().getString(R.string.image_count_format, images.size()));
				imageCountText.setVisibility(View.VISIBLE);
			} else {
				imageCountText.setVisibility(View.GONE);
			}
		}

		// 推荐语
		recommenderText.setText(getContext().getString(R.string.quotation_prefix, detail.getRecommender()));
		quotationText.setText(detail.getQuotation());

		// 特色内容
		List<FeatureInfo> featureList = detail.getFeatureList();

		// A null list leaves earlier feature views in place, while a non-null list, even an empty
		// one, clears the container and rebuilds it.
		if (featureList != null) {
			featureContainer.removeAllViews();
			for (FeatureInfo featureInfo : featureList) {
				// Each feature gets a fresh item view with no parent, then is appended in list
				// order.
				View featureView = LayoutInflater.from(getContext()).inflate(R.layout.item_feature, null);
				TextView featureText = (TextView) featureView.findViewById(R.id.feature_text);
				RatioImageView featureImg = (RatioImageView) featureView.findViewById(R.id.feature_img);
				featureImg.enableDrawableRatio();
				// 类型:[文本/图片]
				if (featureInfo.getType().equals("text")) {
					featureText.setText(featureInfo.getContent());
					featureText.setVisibility(View.VISIBLE);
					featureImg.setVisibility(View.GONE);
				} else if (featureInfo.getType().equals("img")) {
					PicassoUtilDelegate.loadImage(getContext(), featureInfo.getContent(), featureImg);
					featureText.setVisibility(View.GONE);
					featureImg.setVisibility(View.VISIBLE);
				}

				featureContainer.addView(featureView);
			}
		}

		// 提示
		tipsText.setText(detail.getTips());

		// 推荐产品id
		// 推荐产品类型
		productId = detail.getProductId();
		// The product id and type are kept for the book button, and the type is also passed to the
		// search screen.
		productType = detail.getProductType();
		// 关键词--用于搜索目的地景点;
		keyword = detail.getKeyword();

		// 产品名称
		productNameText.setText(detail.getProductName());
		departureCityText.setText(detail.getDepartureCity());
		departureDateText.setText(detail.getDepartureDate());

		// 优惠
		preferentialText.setText(detail.getPreferential());

		// 推荐原因
		recommendReasonText.setText(detail.getRecommendReason());

		// The share popup describes the recommended product and uses its name as the title.
		shareHelper.setProductId(detail.getProductId());
		shareHelper.setShareTitle(detail.getProductName());
		shareHelper.setProductType(detail.getProductType());

		// 产品简述
		explainText.setText(detail.getExplain());

		if (detail.getCanShare() == 1) {
			shareIcon.setVisibility(View.VISIBLE);
		} else {
			shareIcon.setVisibility(View.GONE);
		}

		// This enables the share icon even when it is `GONE`, which is harmless because a hidden
		// view receives no taps.
		View[] onClickableViews = new View[] { shareIcon, coverImage, buyButton, searchButton, likeText };
		for (View v : onClickableViews) {
			if (v != null) {
				v.setEnabled(true);
			}
		}
	}

	/**
	 * 喜欢操作发送成功后的回调
	 * 
	 * @param likeData
	 *            喜欢数据
	 */
	@Override
	public final void onOneLikeSent(OneLikeData likeData) {
		// The response decides the new state and count: `isLiked` 1 turns the icon on and shows
		// the like toast, any other value turns it off and shows the cancel toast.
		if (likeData.getIsLiked() == 1) {
			liked = true;
			likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_on, 0, 0, 0);
			likeText.setText(String.valueOf(likeData.getLikedNum()));
			DialogHelper.showShortToastRes(getContext(), R.string.success_one_like);
		} else {
			liked = false;
			likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_off, 0, 0, 0);
			likeText.setText(String.valueOf(likeData.getLikedNum()));
			DialogHelper.showShortToastRes(getContext(), R.string.cancel_one_like);
		}
	}

	/**
	 * 设置加载更多的回调
	 * 
	 * @param listener
	 *            回调
	 */
	public final void setLoadMoreListener(OneDetailPageListener listener) {
		loadMoreListener = listener;
	}

	/**
	 * 绑定上一篇/下一篇导航信息
	 * 
	 * @param detailData
	 *            详情数据
	 */
	public final void bindNavigation(OneDetailData detailData) {
		previousDate = detailData.getPreviousDate();
		nextDate = detailData.getNextDate();
		previousName = detailData.getPreviousName();
		nextName = detailData.getNextName();
	}

	/**
	 * 绑定喜欢按钮状态
	 * 
	 * @param likeData
	 *            喜欢数据
	 */
	public final void bindLikeState(OneLikeData likeData) {
		// Sets the same icon, flag and count as `onOneLikeSent` but shows no toast, so it suits
		// setting the initial state.
		if (likeData.getIsLiked() == 1) {
			liked = true;
			likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_on, 0, 0, 0);
		} else {
			liked = false;
			likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_off, 0, 0, 0);
		}
		likeText.setText(String.valueOf(likeData.getLikedNum()));
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Only the search case uses this intent; the other cases ignore it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.share_img: {
			if (shareHelper != null) {
				shareHelper.show(v);
			}
			break;
		}
		case R.id.like_btn: {
			// 喜欢/取消喜欢:已喜欢时发送0,否则发送1
			OneLikeInputInfo likeInputInfo = new OneLikeInputInfo();
			likeInputInfo.setToken(AppSettings.getToken());
			likeInputInfo.setOneDate(date);
			// `liked` changes only when a response or `bindLikeState` arrives, so the action
			// reflects the last confirmed state: `liked` true sends 0 to unlike, false sends 1 to
			// like.
			likeInputInfo.setAction(liked ? 0 : 1);

			// Each tap creates its own processor and passes this view as the listener that
			// receives `onOneLikeSent`.
			OneLikeProcessor likeProcessor = new OneLikeProcessor(getContext(), this);
			likeProcessor.sendOneLike(likeInputInfo);
			break;
		}
		case R.id.book_btn: {
			AppUtils.openProductPage(getContext(), productId, productType);
			break;
		}
		case R.id.search_btn: {
			// 相关景点
			ToastUtils.showToast(R.string.one_search_btn_tip);
			// Opens the search results screen with the product type, the keyword and search type
			// 1.
			intent.putExtra("productType", productType);
			intent.putExtra("searchKeyWord", keyword);
			intent.putExtra("search_type", 1);
			intent.setClass(getContext(), SearchResultActivity.class);
			getContext().startActivity(intent);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * 拉动事件处理
	 */
	@Override
	public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, State state, Mode direction) {
		// `PULL_FROM_START` is the top pull for the previous entry; every other direction is
		// handled as the bottom pull for the next entry.
		if (direction == Mode.PULL_FROM_START) {
			// 下拉:加载上一篇
			if (StringUtils.isEmpty(previousName)) {
				// With no previous title, all three state labels show the no-more message and the
				// subtitle is cleared, so an older title does not remain.
				this.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
				this.refreshView.getLoadingLayoutProxy().setPullLabel(
						getResources().getString(R.string.one_detail_no_refresh));
				this.refreshView.getLoadingLayoutProxy().setRefreshingLabel(
						getResources().getString(R.string.one_detail_no_refresh));
				this.refreshView.getLoadingLayoutProxy().setReleaseLabel(
						getResources().getString(R.string.one_detail_no_refresh));
			} else {
				this.refreshView.getLoadingLayoutProxy().setPullLabel(
						getResources().getString(R.string.one_detail_refresh));
				this.refreshView.getLoadingLayoutProxy().setRefreshingLabel(
						getResources().getString(R.string.one_detail_refresh));
				this.refreshView.getLoadingLayoutProxy().setReleaseLabel(
						getResources().getString(R.string.one_detail_refresh));
				// The previous entry's title appears as the subtitle under the "load previous"
				// labels.
				this.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(previousName);
			}
		} else {
			// 上拉:加载下一篇
			if (StringUtils.isEmpty(nextName)) {
				this.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
				this.refreshView.getLoadingLayoutProxy().setPullLabel(
						getResources().getString(R.string.one_detail_no_refresh_1));
				this.refreshView.getLoadingLayoutProxy().setRefreshingLabel(
						getResources().getString(R.string.one_detail_no_refresh_1));
				this.refreshView.getLoadingLayoutProxy().setReleaseLabel(
						getResources().getString(R.string.one_detail_no_refresh_1));
			} else {
				// The next entry's title is shown as the subtitle, the same way as for the top
				// pull.
				this.refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(nextName);
				this.refreshView.getLoadingLayoutProxy().setPullLabel(
						getResources().getString(R.string.one_detail_load_next));
				this.refreshView.getLoadingLayoutProxy().setRefreshingLabel(
						getResources().getString(R.string.one_detail_load_next));
				this.refreshView.getLoadingLayoutProxy().setReleaseLabel(
						getResources().getString(R.string.one_detail_load_next));
			}
		}
		// The loading icon is set again on every pull event, whichever branch ran.
		this.refreshView.getLoadingLayoutProxy().setLoadingDrawable(getResources().getDrawable(R.drawable.load_icon));
	}

	/**
	 * 处理刷新事件
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Without a listener the pull triggers no load; the view still waits for `finishRefresh`
		// to complete the refresh.
		if (loadMoreListener != null) {
			Mode mode = refreshView.getCurrentMode();
			if (mode == Mode.PULL_FROM_START) {
				// The date is passed even when it is null or empty, so the listener must handle
				// the case of no neighbour; the flag is false for previous and true for next.
				loadMoreListener.onLoadMore(previousDate, false);
			} else if (mode == Mode.PULL_FROM_END) {
				loadMoreListener.onLoadMore(nextDate, true);
			}
		}
	}
}
