/*
 * Opens picture and route links tapped inside the route web page in native screens.
 * shouldOverrideUrlLoading matches only the URL path, so a link with any scheme or host counts. A
 * "/multipicture" link starts PhotoViewActivity and a "/multiRoute" link starts
 * GroupProductH5Activity. Both intents carry the product id, the product type and the picture list
 * given to the constructor. Any other link returns false, so the WebView loads it itself.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.PictureModel;
import com.veltezo.selfdriving.ui.activity.GroupProductH5Activity;
import com.veltezo.selfdriving.ui.activity.PhotoViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles picture and route links opened inside the route web page
 */
final class H5UrlHandler extends WebViewClient {

    /**
     * The adapter that created this handler.
     */
    final ProductRouteAdapter outerAdapter;

    private int productId;
    private int productType;
    /**
     * Starts as an empty list, so the intents never carry a null picture list.
     */
    private List<PictureModel> pictures = new ArrayList<PictureModel>();
    private Context context;

    H5UrlHandler(ProductRouteAdapter outerAdapter, Context context, int productId,
            int productType, List pictures) {
        this.outerAdapter = outerAdapter;
        this.context = context;
        this.productId = productId;
        this.productType = productType;
        // A null list keeps the empty default. A non-null list is kept by reference.
        if (pictures != null) {
            this.pictures = pictures;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only the path is compared. For example, a link whose path is "/multipicture" and whose
        // query has picture_url=x is intercepted whatever its host is.
        Uri uri = Uri.parse(url);
        String veltezoBuzzName = uri.getPath();
        if ("/multipicture".equals(veltezoBuzzName)) {
            String router = uri.getQueryParameter("picture_url");
            Intent intent = new Intent(context, PhotoViewActivity.class);
            intent.putExtra("product_image_url", router);
            intent.putExtra("productId", productId);
            intent.putExtra("productType", productType);
            // The cast needs a Serializable list at runtime. The default ArrayList is one, but a
            // list passed to the constructor is cast as it is.
            intent.putExtra("productImage",
                    (Serializable) pictures);
            context.startActivity(intent);
            // Returning true stops the WebView from loading this link itself.
            return true;
        } else if ("/multiRoute".equals(veltezoBuzzName)) {
            String h5url = uri.getQueryParameter("route_url");
            Intent intent = new Intent(context, GroupProductH5Activity.class);
            intent.putExtra("h5_url", h5url);
            intent.putExtra("h5_title",
                    context.getResources().getString(R.string.product_detail_route));
            // Tells GroupProductH5Activity not to wrap the route URL for single sign-on.
            intent.putExtra("is_url_wrap_sso", false);
            intent.putExtra("productId", productId);
            intent.putExtra("productType", productType);
            intent.putExtra("productImage",
                    (Serializable) pictures);
            context.startActivity(intent);
            return true;
        }
        // Unmatched links are left to the WebView's normal loading.
        return false;
    }
}
