/*
 * Feeds an expandable list with a product's day-by-day itinerary. In route mode each
 * GroupRouteInfo is a group whose children are its route details, optionally followed by one
 * summary child for meals, shopping, accommodation and tips, and one trailer group follows the
 * last day. A non-empty page passed to setHtmlContent switches the adapter to web mode, which
 * shows a single group holding a WebView instead. Group and child types decide which layout each
 * row inflates and how recycled rows are reused. A picture list gathered from every route's detail
 * images is cached lazily and handed both to the WebView's link handler and to the photo viewer
 * that onClick starts.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.GroupRouteImageDetailInfo;
import com.veltezo.selfdriving.model.entity.productdetail.GroupRouteInfo;
import com.veltezo.selfdriving.model.entity.productdetail.GroupRouteTimeDoDetailInfo;
import com.veltezo.selfdriving.model.entity.productdetail.GroupRouteTimeDoInfo;
import com.veltezo.selfdriving.model.entity.productdetail.PictureModel;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.PhotoViewActivity;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.HtmlImageGetter;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ProductRouteAdapter extends ExpandableBaseAdapter implements View.OnClickListener {
    /**
     * Matches the two characters backslash and n; it is used with String.replace rather than as a
     * regex, so escaped newlines in route text become real line breaks.
     */
    private static final String NEWLINE_REGEX = "\\n";
    private static final String LINEBREAK = "\n";
    /**
     * Used literally with indexOf and lastIndexOf to find the braces around the part of a day
     * subtitle that becomes an icon.
     */
    private static final String HIGHLIGHT_REGEX_LEFT = "{";
    private static final String HIGHLIGHT_REGEX_RIGHT = "}";
    /**
     * Given to the WebView link handler when the web row is first built, and put into the photo
     * viewer intent.
     */
    protected int productId;
    protected int productType;
    /**
     * Null until setRoutes; outside web mode the row methods other than getGroupCount index it
     * directly, so it must be set before the list asks for rows.
     */
    private List<GroupRouteInfo> routes = null;
    /**
     * Created on the first type-2 child and reused for every later one.
     */
    private RouteTimeDoItemBuilder routeTimeDoHolder;
    /**
     * When non-empty, the web group loads this URL instead of htmlContent.
     */
    private String webUrl;
    private String htmlContent;
    /**
     * Lazily filled cache of all route pictures; an empty list means not yet collected, so routes
     * that hold no pictures are walked again on each use.
     */
    private List<PictureModel> pictures = new ArrayList<>();
    private boolean webMode = false;
    int itemWidth;
    int itemHeight;

    public ProductRouteAdapter(Context context) {
        super(context);

        // The getScreenWidth() value less 30dp, halved. For example, 1080 with 30dp at 3x (90px)
        // gives (1080 - 90) / 2 = 495.
        itemWidth = ( AppSettings.getScreenWidth() - AppUtils.dip2px(context, 30.0F) ) / 2;
        // Height keeps a fixed ratio to the width, truncated to int: 495 * 0.40625 = 201.09375
        // gives 201.
        itemHeight = (int)(itemWidth * 0.40625F);
    }

    /**
     * 解析Html
     */
    public static Spanned parseHtmlWithIcons(String oldStr, Context context) {
        // 替换自定义变量
        String newStr = oldStr;
        // Each known {name} token becomes an img tag whose src is a drawable resource id as text,
        // which Html.fromHtml later passes to the HtmlImageGetter. Tokens not listed here stay as
        // literal text, and oldStr must not be null. For example "{bus}Lhasa" becomes two spaces,
        // the bus img tag, two spaces, then Lhasa.
        if (newStr.contains("{clock}")) {
            newStr = newStr.replace("{clock}", "  <img src=\"" + R.drawable.clock + "\">  ");
        }

        if (newStr.contains("{location}")) {
            newStr = newStr.replace("{location}", "  <img src=\"" + R.drawable.location + "\">  ");
        }

        if (newStr.contains("{food}")) {
            // Unlike the other tokens, the food and room icons get no leading spaces.
            newStr = newStr.replace("{food}", "<img src=\"" + R.drawable.icon_info_food
                    + "\">  ");
        }

        if (newStr.contains("{room}")) {
            newStr = newStr.replace("{room}", "<img src=\"" + R.drawable.icon_info_room
                    + "\">  ");
        }

        if (newStr.contains("{bus}")) {
            newStr = newStr.replace("{bus}", "  <img src=\"" + R.drawable.bus + "\">  ");
        }

        if (newStr.contains("{train}")) {
            newStr = newStr.replace("{train}", "  <img src=\"" + R.drawable.itinerary + "\">  ");
        }

        if (newStr.contains("{plane}")) {
            newStr = newStr.replace("{plane}", "  <img src=\"" + R.drawable.plane + "\">  ");
        }

        if (newStr.contains("{ship}")) {
            newStr = newStr.replace("{ship}", "  <img src=\"" + R.drawable.ship + "\">  ");
        }

        // create an ImageGetter to retrieve the icons
        ImageGetter imgGetter = new HtmlImageGetter(context);

        // Runs after the token swaps and just before parsing, turning each escaped backslash-n
        // pair into a real newline character.
        newStr = newStr.replace(NEWLINE_REGEX, LINEBREAK);
        return Html.fromHtml(newStr, imgGetter, null);
    }

    /**
     * 设置路线数据
     */
    public final void setRoutes(List<GroupRouteInfo> routes) {
        // The cached pictures belong to the old routes, so clearing the list makes the next web
        // row build or photo click collect them again.
        this.routes = routes;
        pictures.clear();
    }

    /**
     * Must be called before the web row is first built, because that build hands these values to
     * H5UrlHandler once.
     */
    public final void setProductIdAndType(int productId, int productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public final void setHtmlContent(String htmlContent) {
        // A null or empty page turns web mode off again and returns the adapter to per-day rows.
        this.htmlContent = htmlContent;
        // a route given as a page shows in web mode
        webMode = !StringUtils.isNullOrEmpty(htmlContent);
    }

    /**
     * Null in web mode and for any position at or past the last route, such as the trailer group
     * at routes.size().
     */
    private GroupRouteInfo getRoute(int position) {
        return ( webMode || position >= routes.size() ) ? null : routes.get(position);
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return getRoute(groupPosition);
    }

    /**
     * Children of a day are its route details in order, then the day's GroupRouteInfo itself as
     * the summary row. With 3 details, positions 0 to 2 return details and position 3 returns the
     * route; getChildrenCount decides whether that last position exists.
     */
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // 子view为路单，最后一个子view为餐饮住宿信息
        int detailsSize = routes.get(groupPosition).getRouteDetails() == null ? 0 : routes.get(groupPosition)
                .getRouteDetails().size();
        if (childPosition < detailsSize) {
            return routes.get(groupPosition).getRouteDetails().get(childPosition);
        }

        return routes.get(groupPosition);
    }

    /**
     * Web mode shows one group holding the page; otherwise there is one group per route plus one
     * trailer group, so 5 routes give 6 groups, and null routes give none.
     */
    @Override
    public final int getGroupCount() {
        if (webMode) {
            return 1;
        }
        return routes == null ? 0 : routes.size() + 1;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // The trailer group at routes.size() and the web page group have no children.
        if (webMode || groupPosition >= routes.size()) {
            return 0;
        } else {

            // 组内子项数为路单数+餐饮信息
            int count = 0;
            if (routes.get(groupPosition).getRouteDetails() != null) {
                count = routes.get(groupPosition).getRouteDetails().size();
            }

            // An accommodation value alone earns the summary row, even a non-null empty one;
            // without it, any non-null meal does. Example: 2 details, null accommodation and a
            // lunch value give 3 children. Shopping or tips alone never add the row.
            String hotel = routes.get(groupPosition).getAccommodation();

            if (hotel != null) {
                count += 1;
            } else {

                String breakfast = routes.get(groupPosition).getBreakfast();
                String lunch = routes.get(groupPosition).getLunch();
                String dinner = routes.get(groupPosition).getDinner();

                // 餐饮信息里有数据才显示，否则隐藏该条数据
                if (breakfast != null || lunch != null || dinner != null) {
                    count += 1;
                }
            }
            return count;
        }
    }

    /**
     * getGroupType must return values below this count: 0 for blank or web rows, 1 for a day
     * title, 3 for the trailer.
     */
    @Override
    public final int getGroupTypeCount() {
        return 4;
    }

    @Override
    public final int getGroupType(int groupPosition) {
        if (webMode) {
            return 0;
        }

        // Checked before getRoute, so the extra position just past the last route gets the trailer
        // layout rather than a blank row.
        if (groupPosition == routes.size()) {
            return 3;
        }

        return getRoute(groupPosition) == null ? 0 : 1;
    }

    /**
     * getChildType returns 0, 1, 2 or 4, all below this count.
     */
    @Override
    public final int getChildTypeCount() {
        return 6;
    }

    /**
     * A route entry with contents gets the builder row (2), one without contents gets the simple
     * time row (1), and the summary GroupRouteInfo gets 4; a null child gets a blank view (0).
     */
    @Override
    public final int getChildType(int groupPosition, int childPosition) {
        Object item = getChild(groupPosition, childPosition);
        if (item == null) {
            return 0;
        }

        int type = 0;
        if (item instanceof GroupRouteTimeDoInfo) {
            type = 2;
            if (((GroupRouteTimeDoInfo) item).getRouteContents() == null
                    || ((GroupRouteTimeDoInfo) item).getRouteContents().size() == 0) {
                type = 1;
            }
        } else if (item instanceof GroupRouteInfo) {
            type = 4;
        }
        return type;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (webMode) {
            if (convertView == null) {
                // The WebView is configured and loaded only when the row is first inflated; later
                // calls reuse it through the row's tag.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_route_web, null);
                WebView web = (WebView) convertView.findViewById(R.id.wv_route_web);
                if (web != null) {
                    int padding = (int) context.getResources().getDimension(R.dimen.margin_large);
                    web.setPadding(padding, padding, padding, padding);
                    WebSettings setting = web.getSettings();
                    setting.setJavaScriptEnabled(true);
                    setting.setUseWideViewPort(true);
                    setting.setLoadWithOverviewMode(true);
                    setting.setDomStorageEnabled(true);
                    //隐藏缩放按钮
                    setting.setSupportZoom(false);
                    setting.setBuiltInZoomControls(false);
                    web.setVerticalScrollBarEnabled(false);
                    // Pictures are collected before the handler is created so it receives a filled
                    // list whenever routes are already set.
                    if (pictures.size() == 0) {
                        pictures = collectPictures(routes);
                    }
                    //设置WebViewClient
                    web.setWebViewClient(new H5UrlHandler(this, context, productId, productType, pictures));
                }
                // A URL takes precedence over inline HTML; the WebView's own tag records that
                // inline HTML was loaded.
                if (!StringUtils.isNullOrEmpty(webUrl)) {
                    web.loadUrl(webUrl);
                } else if (!StringUtils.isNullOrEmpty(htmlContent)) {
                    web.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                    web.setTag(htmlContent);
                }
                // The row's tag holds the WebView itself, which the recycled branch below relies
                // on.
                convertView.setTag(web);
            } else {
                WebView web = (WebView) convertView.getTag();
                // Inline HTML is reloaded only when no URL is set and the WebView's tag shows
                // nothing was loaded yet, so rebinding the row does not reload the page each time.
                if (StringUtils.isNullOrEmpty(webUrl) && web.getTag() == null) {
                    web.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                    web.setTag(htmlContent);
                }
            }
            return convertView;
        }

        RouteTitleHolder holder;
        if (convertView == null) {
            int type = getGroupType(groupPosition);
            // Blank and trailer rows are returned without a holder tag, and the null-tag check
            // below hands them back unchanged when recycled.
            if (type == 0) {
                convertView = new LinearLayout(context);
                return convertView;
            }
            if (type == 3) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_route_trailer, null);
                // A clickable row takes the tap itself instead of leaving it to the list's group
                // click handling.
                convertView.setClickable(true);
                return convertView;
            }
            holder = new RouteTitleHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_route_title, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.text_route_title);
            holder.subtitleText = (TextView) convertView.findViewById(R.id.text_route_subtitle);
            holder.typeText = (TextView) convertView.findViewById(R.id.text_route_type);
            holder.titleLayout = convertView.findViewById(R.id.ll_route_title);
            convertView.setTag(holder);
            convertView.setClickable(true);
        } else {
            if (convertView.getTag() == null) {
                return convertView;
            }
            holder = (RouteTitleHolder) convertView.getTag();
        }

        // Only day-title rows reach here, so getRoute returns a route; its dayDesc and title must
        // not be null.
        GroupRouteInfo info = getRoute(groupPosition);
        String day = info.getDayDesc();

        // 第n天
        int start = AppUtils.findNumberIndex(day, 0, true);
        int end = AppUtils.findNumberIndex(day, 0, false);

        holder.titleText.setText("D" + day.substring(start - 1, end));

        String routeSubtitle = info.getTitle();

        // 将花括号括起的内容替换为图标
        int left = routeSubtitle.indexOf(HIGHLIGHT_REGEX_LEFT);
        int right = routeSubtitle.lastIndexOf(HIGHLIGHT_REGEX_RIGHT);
        if (left != -1 && right != -1 && left < right) {
            right++;
            routeSubtitle = routeSubtitle.replace(routeSubtitle.substring(left, right), "   <img src=\"2130838155\">  ");
        }
        ImageGetter imgGetter = new HtmlImageGetter(context);
        holder.subtitleText.setText(Html.fromHtml(routeSubtitle.replace(NEWLINE_REGEX, LINEBREAK), imgGetter, null));

        // The type label appears only when dayInfo is non-empty; its text is cleared otherwise so
        // a recycled row shows no stale label.
        if (info.getDayInfo() == null || info.getDayInfo().length() == 0) {
            holder.typeText.setVisibility(View.GONE);
            holder.typeText.setText(null);
        } else {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(info.getDayInfo());
        }
        // The title block is hidden for the first day and shown for all others, set both ways
        // because rows are recycled.
        if (groupPosition == 0) {
            holder.titleLayout.setVisibility(View.GONE);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                   ViewGroup parent) {
        // The list recycles child views per child type, so a non-null convertView in each branch
        // below was built by that same branch and its tag cast holds.
        int type = getChildType(groupPosition, childPosition);
        if (type == 0) {
            if (convertView == null) {
                convertView = new LinearLayout(context);
            }
            return convertView;
        }

        // 解析填充数据
        Object item = getChild(groupPosition, childPosition);

        switch (type) {
            case 1:
                String text = null;
                boolean isLeft = true;

                // 判断路单的类型
                if ("0".equals(((GroupRouteTimeDoInfo) item).getRouteType())) {
                    List<?> contents = ((GroupRouteTimeDoInfo) item).getRouteContents();
                    text = contents == null || contents.isEmpty() ? null
                            : ((GroupRouteTimeDoDetailInfo) contents.get(0)).getDescription();
                    isLeft = true;
                } else {
                    // getRoute returns a route here because child rows exist only for positions
                    // below routes.size() outside web mode.
                    text = getRoute(groupPosition).getAccommodation();
                    isLeft = false;
                }

                // 路单标题
                String title = ((GroupRouteTimeDoInfo) item).getRouteTitle();

                RouteTimeHolder holder = null;
                if (convertView == null) {
                    holder = new RouteTimeHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_route_time, null);
                    holder.titleLeft = (TextView) convertView.findViewById(R.id.text_route_time_title_left);
                    holder.titleRight = (TextView) convertView.findViewById(R.id.text_route_time_title_right);
                    holder.descriptionText = (TextView) convertView.findViewById(R.id.text_route_time_description);
                    holder.leftMarker = convertView.findViewById(R.id.view_route_time_left);
                    holder.rightMarker = convertView.findViewById(R.id.view_route_time_right);
                    convertView.setTag(holder);
                } else {
                    holder = (RouteTimeHolder) convertView.getTag();
                }

                // Both title views are set on every bind so a recycled row never keeps the other
                // side's title visible.
                if (title != null) {
                    if (isLeft) {
                        holder.titleRight.setVisibility(View.GONE);
                        holder.titleLeft.setVisibility(View.VISIBLE);
                        holder.titleLeft.setBackgroundResource(R.drawable.route_time_left);
                        holder.titleLeft.setText(title);
                    } else {
                        holder.titleLeft.setVisibility(View.GONE);
                        holder.titleRight.setBackgroundResource(R.drawable.route_time_right);
                        holder.titleRight.setVisibility(View.VISIBLE);
                        holder.titleRight.setText(title);
                    }
                } else {
                    holder.titleLeft.setText(null);
                    holder.titleLeft.setVisibility(View.GONE);
                    holder.titleRight.setVisibility(View.GONE);
                }

                if (text == null) {
                    holder.descriptionText.setText(null);
                } else {
                    holder.descriptionText.setText(text);
                }
                break;
            case 2:
                // One builder serves every type-2 row; it receives the recycled view and returns
                // the view to show.
                if (routeTimeDoHolder == null) {
                    routeTimeDoHolder = new RouteTimeDoItemBuilder(this, context);
                }

                convertView = routeTimeDoHolder.getRouteView(((GroupRouteTimeDoInfo) item), convertView);
                break;
            case 4:
                GroupRouteInfo routeInfo = (GroupRouteInfo) item;
                if (routeInfo == null) {
                    convertView = null;
                    break;
                }

                RouteDetailHolder detailHolder = null;
                if (convertView == null) {
                    detailHolder = new RouteDetailHolder(this);
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_route_detail, null);
                    detailHolder.tipsLabel = (TextView) convertView.findViewById(R.id.text_item_route_detail_tips_label);
                    detailHolder.tipsText = (TextView) convertView.findViewById(R.id.text_item_route_detail_tips);
                    detailHolder.mealsContainer = convertView.findViewById(R.id.ll_meals_container);
                    detailHolder.mealsText = (TextView) convertView.findViewById(R.id.text_item_route_detail_meals);
                    detailHolder.shoppingText = (TextView) convertView.findViewById(R.id.text_item_route_detail_shopping);
                    detailHolder.accommodationText = (TextView) convertView.findViewById(R.id.text_item_route_detail_accommodation);
                    detailHolder.accommodationContainer = convertView.findViewById(R.id.text_accommodation_container);

                    convertView.setTag(detailHolder);
                } else {
                    detailHolder = (RouteDetailHolder) convertView.getTag();
                }

                // 餐饮
                boolean comma = false;
                StringBuffer buffer = new StringBuffer();

                if (!StringUtils.isNullOrEmpty(routeInfo.getBreakfast())) {
                    comma = true;
                    buffer.append(context.getResources().getString(R.string.route_breakfast));
                    buffer.append(routeInfo.getBreakfast());
                }

                if (!StringUtils.isNullOrEmpty(routeInfo.getLunch())) {
                    if (comma) {
                        buffer.append("   ");
                    }

                    comma = true;
                    buffer.append(context.getResources().getString(R.string.route_lunch));
                    buffer.append(routeInfo.getLunch());
                }

                if (!StringUtils.isNullOrEmpty(routeInfo.getDinner())) {
                    if (comma) {
                        buffer.append("   ");
                    }
                    buffer.append(context.getResources().getString(R.string.route_dinner));
                    buffer.append(routeInfo.getDinner());
                }

                // An empty buffer hides the meal text and its container together.
                if (buffer.length() > 0) {
                    detailHolder.mealsText.setText(buffer.toString());
                    detailHolder.mealsText.setVisibility(View.VISIBLE);
                    detailHolder.mealsContainer.setVisibility(View.VISIBLE);
                } else {
                    detailHolder.mealsText.setText(null);
                    detailHolder.mealsText.setVisibility(View.GONE);
                    detailHolder.mealsContainer.setVisibility(View.GONE);
                }

                // 购物
                if (StringUtils.isNullOrEmpty(routeInfo.getShoppingInfo())) {
                    detailHolder.shoppingText.setText(null);
                    detailHolder.shoppingText.setVisibility(View.GONE);
                } else {
                    detailHolder.shoppingText.setText(routeInfo.getShoppingInfo());
                    detailHolder.shoppingText.setVisibility(View.VISIBLE);
                }

                // 住宿
                if(StringUtils.isNullOrEmpty(routeInfo.getAccommodation())){
                    detailHolder.accommodationText.setText(null);
                    detailHolder.accommodationContainer.setVisibility(View.GONE);
                    detailHolder.accommodationText.setVisibility(View.GONE);
                } else {
                    // Shown as the accommodation label, one space, then the value.
                    String accommodationInfo = context.getResources().getString(R.string.route_accommodation) +
                            " " + routeInfo.getAccommodation();
                    detailHolder.accommodationText.setText(accommodationInfo);
                    detailHolder.accommodationContainer.setVisibility(View.VISIBLE);
                    detailHolder.accommodationText.setVisibility(View.VISIBLE);
                }

                // 行程小贴士
                if(StringUtils.isNullOrEmpty(routeInfo.getTips())){
                    // Hidden tips keep their old text but stay gone until a later day sets new
                    // tips.
                    detailHolder.tipsLabel.setVisibility(View.GONE);
                    detailHolder.tipsText.setVisibility(View.GONE);
                } else {
                    detailHolder.tipsText.setText(routeInfo.getTips());
                    detailHolder.tipsLabel.setText(R.string.route_tips);
                    detailHolder.tipsLabel.setVisibility(View.VISIBLE);
                    detailHolder.tipsText.setVisibility(View.VISIBLE);
                }
                break;

            default:
                // Any other type gets an empty LinearLayout.
                if(convertView == null){
                    convertView = new LinearLayout(context);
                }
                break;
        }
        return convertView;
    }

    /**
     * 收集路单列表里面的图片列表
     */
    private static List<PictureModel> collectPictures(List<GroupRouteInfo> routes) {
        List<PictureModel> pictures;
        // Walks routes, their details, each detail's contents and each content's images, keeping
        // the images with a non-empty imgUrl. It returns a new list every time, empty rather than
        // null when routes is null or empty.
        if (routes == null || routes.size() == 0) {
            pictures = new ArrayList<>();
            return pictures;
        }

        pictures = new ArrayList<>();
        for (GroupRouteInfo route : routes) {
            if (route.getRouteDetails() == null || route.getRouteDetails().size() <= 0){
                continue;
            }

            for (GroupRouteTimeDoInfo timeDo : route.getRouteDetails()) {
                if (timeDo.getRouteContents() == null || timeDo.getRouteContents().size() <= 0){
                    continue;
                }

                for (GroupRouteTimeDoDetailInfo doDetail : timeDo.getRouteContents()) {
                    if (doDetail.getDetail() == null || doDetail.getDetail().size() <= 0){
                        continue;
                    }

                    for(GroupRouteImageDetailInfo img : doDetail.getDetail()){
                        if (StringUtils.isNullOrEmpty(img.getImgUrl())) {
                            continue;
                        }

                        PictureModel picture = new PictureModel();
                        // The viewer gets the large image URL, the picture name, the content's
                        // description as caption, and a title such as "Day 1 | Lhasa" built from
                        // dayDesc and title.
                        picture.setPicUrl(img.getBigImgUrl());
                        picture.setPicName(img.getName());
                        picture.setDescription(doDetail.getDescription());
                        picture.setPicTitle(route.getDayDesc() + " | " + route.getTitle());
                        pictures.add(picture);
                    }
                }
            }
        }
        return pictures;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        // Only the four photo image ids react, and a click on any other view does nothing. The
        // clicked view's tag must hold the image URL as a String, which is passed as
        // product_image_url alongside the full picture list.
        switch (v.getId()){
            case R.id.iv_product_route_detail_photo_image_1:
            case R.id.iv_product_route_detail_photo_image_2:
            case R.id.iv_product_route_detail_photo_image_3:
            case R.id.iv_product_route_detail_photo_image_4:
                intent = new Intent(context, PhotoViewActivity.class);
                // Collected lazily here too, so the viewer gets the full list even when no web row
                // has built it.
                if (pictures.size() == 0) {
                    pictures = collectPictures(routes);
                }
                intent.putExtra("productId", productId);
                intent.putExtra("productType", productType);
                // The cast holds because pictures is always an ArrayList in this class.
                intent.putExtra("productImage", (Serializable)pictures);
                intent.putExtra("product_image_url", (String)v.getTag());
                context.startActivity(intent);
                break;
        }
    }
}
