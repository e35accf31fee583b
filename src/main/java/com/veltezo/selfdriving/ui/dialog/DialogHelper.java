/*
 * Static helpers that build and show the app's dialogs, popups, progress indicator and toasts.
 * Dialog buttons and popup views are wired to small listener classes that dial a number, open a
 * URL, dismiss or animate. createPriceWindow chooses between the plain bottom popup and the
 * voucher popup from createServiceWindow, and both format the service phone number the same way.
 * Toasts are kept in static fields and reused across calls, and progress calls go through the
 * context only when it implements ProgressDialogHost.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.ui.view.dialog.OnPlanDateChooseListener;
import com.veltezo.selfdriving.ui.view.dialog.PlanDateDialog;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.List;

/**
 * 对话框帮助类
 */

public final class DialogHelper
{
    /**
     * Both toasts are created on first use with the application context and then reused; later
     * calls only change the text.
     */
    private static Toast longToast;

    private static Toast shortToast;

    /**
     * 创建对话框
     * 
     * @param context App上下文
     * @param title 标题
     * @param message 消息文本
     * @param positive 正面按钮文本
     * @param negative 负面按钮文本
     * @param positiveListener 正面点击事件监听者
     * @param negativeListener 负面点击事件监听者
     * @return 对话框
     */
    public static Dialog createDialog(Context context, String title, String message, String positive, String negative,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(message).setTitle(title).setPositiveButton(positive, positiveListener).setNegativeButton(
                negative, negativeListener);

        Dialog dialog = dialogBuilder.create();
        // Outside touches are ignored while the back key still cancels, so a stray tap cannot
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // 系统弹出对话框取消事件，默认执行与按下负面按钮相同行为
        dialog.setOnCancelListener(new DialogCancelListener(negativeListener));
        return dialog;
    }

    /**
     * 根据个人代金券多参合并收费显示
     * 
     * @param context App上下文
     * @param voucherPrice 个人代金券金额
     * @param productType 产品类型
     * @return PopupWindow
     */
    public static PopupWindow createPriceWindow(Context context, int voucherPrice, int productType) {
        PopupWindow popupWindow = null;
        int resTitleId = 2131101024;
        // A zero voucher price gets the plain bottom popup with no price text; any other amount,
        // negative included, builds the voucher popup.
        if (voucherPrice == 0) {
            popupWindow = createBottomWindow(context);
        } else {
            String sellMsg = null;
            // Types 4 and 10 use their own message format and title resource; every other type
            // keeps the default title. Example: voucherPrice 50 with type 10 formats resource
            // 2131101030 with "50" and uses title 2131101026.
            if (productType == 4 || productType == 10) {
                sellMsg = context.getString(2131101030, String.valueOf(voucherPrice));
                resTitleId = 2131101026;
            } else {
                sellMsg = context.getString(2131101020, String.valueOf(voucherPrice));
            }
            popupWindow = createServiceWindow(context, sellMsg, resTitleId);
        }
        return popupWindow;
    }

    /**
     * 个人代金券列表优惠费合并价
     * 
     * @param context App上下文
     * @param message 信息文本
     * @param titleId 标题ID
     * @return PopupWindow
     */
    public static PopupWindow createServiceWindow(Context context, String message, int titleId) {
        // Full-screen popup; a tap on its root view goes to PopupDismissListener2, the enquiry
        // button goes to PopupCloseListener and the call button to PhoneDialListener with the
        // service number.
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(2130903426, null);
        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(0);
        Drawable drawable = context.getResources().getDrawable(2131296526);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new PopupDismissListener2(popupWindow));

        TextView title = (TextView) view.findViewById(R.id.text_title);
        TextView tip = (TextView) view.findViewById(R.id.tv_tip);
        // The formatted message goes into text_title and the titleId resource into tv_tip.
        title.setText(message);
        tip.setText(titleId);

        TextView servicePhone = (TextView) view.findViewById(R.id.tv_service_phone);
        TextView btnEnquiry = (TextView) view.findViewById(R.id.btn_inquiry);
        TextView btnCall = (TextView) view.findViewById(R.id.btn_call);
        String phone = AppSettings.getServicePhoneNumber();
        // Numbers longer than six characters are split 3/3/rest for the three-part format, e.g.
        // 4001234567 becomes 400, 123 and 4567; six characters or fewer go whole into the
        // single-argument format.
        if (phone.length() > 6) {
            servicePhone.setText(context.getString(2131101437, phone.substring(0, 3), phone.substring(3,
                    6), phone.substring(6)));
        } else {
            servicePhone.setText(context.getString(2131100954, phone));
        }

        btnEnquiry.setOnClickListener(new PopupCloseListener(popupWindow));
        btnCall.setOnClickListener(new PhoneDialListener(phone, context));

        return popupWindow;
    }

    /**
     * 隐藏進度條
     * 
     * @param context App上下文
     */
    public static void dismissProgressDialog2(Context context) {
        // Does nothing for a null context or one that does not implement ProgressDialogHost, so
        // callers may pass any Context.
        if (context == null || !(context instanceof ProgressDialogHost)) {
            return;
        }
        ((ProgressDialogHost) context).dismissProgressDialog();
    }

    /**
     * 显示進度條
     * 
     * @param context App上下文
     * @param resId 文本资源id
     */
    public static void showProgressDialog2(Context context, int resId) {
        // Same guard as dismissProgressDialog2: non-host contexts are ignored.
        if (context == null || !(context instanceof ProgressDialogHost)) {
            return;
        }
        ((ProgressDialogHost) context).showProgressDialog(resId);
    }

    /**
     * 带有动画效果的弹出
     * 
     * @param context App上下文
     * @param popupWindow 弹出框
     * @param parent 父视图
     */
    public static void showPopupWithAnimation(Context context, PopupWindow popupWindow, View parent) {
        // Nothing is shown when popupWindow is null or its content has no pop_layout view;
        // otherwise it appears at the bottom of parent's window and only pop_layout animates.
        if (popupWindow != null) {
            View content = popupWindow.getContentView().findViewById(R.id.pop_layout);
            if (content != null) {
                popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                Animation animation = AnimationUtils.loadAnimation(context, 2130968610);
                content.setAnimation(animation);
                animation.start();
            }
        }
    }

    /**
     * 展示订单日期选择对话框
     * 
     * @param context App上下文
     * @param order 产品订单信息
     * @param listener 日期选择监听者
     */
    public static void showPlanDates(Context context, ProductOrder order, OnPlanDateChooseListener listener) {
        // A null or empty date list shows no dialog at all; only the first date is logged.
        List<? extends ProductPlanDates> list = order.getmProductPlanDatesList();
        if (list != null && list.size() > 0) {
            Log.i("TAG", "date format : " + list.get(0).getPlanDate());
            PlanDateDialog dialog = new PlanDateDialog(context);
            dialog.setCancelable(true);
            dialog.setListener(listener);
            dialog.setPlanDates(order.getmProductPlanDatesList());
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 显示短Toast
     * 
     * @param context App上下文
     * @param text 文本信息
     */
    public static void showShortToast(Context context, String text) {
        // Built once with the application context so it holds no activity; later calls reuse the
        // same toast and only replace its text.
        if (null == shortToast) {
            shortToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        shortToast.setText(text);
        shortToast.show();
    }

    /**
     * 显示带打电话功能提示框
     * 
     * @param context App上下文
     * @param message 提示信息
     * @param phone 电话号码
     */
    public static void showAlertMessage(Context context, String message, String phone) {
        // The message sits in a centred TextView with 20dp padding above and below; the positive
        // button hands phone to PhoneCallConfirmListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        TextView text = new TextView(context);
        text.setPadding(0, AppUtils.dpToPx(context, 20.0f), 0, AppUtils.dpToPx(context, 20.0f));
        text.setGravity(Gravity.CENTER);
        text.setText(message);
        builder.setView(text);
        // 设定对话框按钮
        builder.setPositiveButton(2131100949, new PhoneCallConfirmListener(context, phone));
        builder.setNegativeButton(2131099794, new DialogCloseListener());
        builder.create().show();
    }

    /**
     * 显示条目集合
     * 
     * @param context App上下文
     * @param stringlist 条目集合
     * @param companyPhone 链接地址
     */
    public static void showListDialog(Context context, List<String> stringlist, final String companyPhone) {
        // Each item is followed by a newline, so the message ends with one; companyPhone is passed
        // to UrlOpenDialogListener on the positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(2131099878);
        StringBuilder sb = new StringBuilder();
        for (String s : stringlist) {
            sb.append(s);
            sb.append("\n");
        }
        builder.setMessage(sb.toString());
        builder.setPositiveButton(2131101781, new UrlOpenDialogListener(companyPhone, context));
        builder.setNegativeButton(2131099794, new DialogDismissListener());
        builder.create().show();
    }

    /**
     * 创建条目对话框
     * 
     * @param context App上下文
     * @param stringlist 条目集合
     * @param companyPhone 链接地址
     * @return 对话框
     */
    public static Dialog createListDialog(Context context, List<String> stringlist, final String companyPhone) {
        // Same message as showListDialog, but a null list gives an empty message and the dialog is
        // returned unshown; UrlOpenClickListener opens companyPhone as a URL.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(2131099878);
        StringBuilder sb = new StringBuilder();
        if (stringlist != null) {
            for (String s : stringlist) {
                sb.append(s);
                sb.append("\n");
            }
        }
        builder.setMessage(sb.toString());
        builder.setPositiveButton(2131101781, new UrlOpenClickListener(companyPhone, context));
        builder.setNegativeButton(2131099794, new DismissClickListener());
        return builder.create();
    }

    /**
     * 显示错误问题
     * 
     * @param context App上下文
     */
    public static void showErrorToast(Context context) {
        // Goes through showShortToastRes, so it shares and replaces the short toast.
        showShortToastRes(context, 2131100731);
    }

    /**
     * Shares shortToast with showShortToast, so text and resource messages reuse one toast.
     */
    public static void showShortToastRes(Context context, int resId) {
        if (null == shortToast) {
            shortToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        }
        shortToast.setText(resId);
        shortToast.show();
    }

    /**
     * Same reuse as showShortToast, but with the separate long-duration toast.
     */
    public static void showLongToast(Context context, String text) {
        if (null == longToast) {
            longToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        }
        longToast.setText(text);
        longToast.show();
    }

    /**
     * 创建底部弹出框
     * 
     * @param context 上下文
     * @return PopupWindow
     */
    public static PopupWindow createBottomWindow(Context context) {
        // Full-width popup sized to its content; dismissing it plays the animation on pop_layout
        // through PopupDismissListener, and a tap on the root view dismisses it.
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(2130903238, null);
        PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(0);
        Drawable drawable = context.getResources().getDrawable(2131296526);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setOutsideTouchable(true);
        View blueView = view.findViewById(R.id.pop_layout);
        popupWindow.setOnDismissListener(new PopupDismissListener(context, blueView));
        view.setOnClickListener(new WindowDismissClickListener(popupWindow));

        TextView servicePhone = (TextView) view.findViewById(R.id.tv_service_phone);
        String phone = AppSettings.getServicePhoneNumber();
        TextView btnEnquiry = (TextView) view.findViewById(R.id.btn_inquiry);
        TextView btnCall = (TextView) view.findViewById(R.id.btn_call);

        // Same 3/3/rest phone split as createServiceWindow.
        if (phone.length() > 6) {
            servicePhone.setText(context.getString(2131101437, phone.substring(0, 3), phone.substring(3,
                    6), phone.substring(6)));
        } else {
            servicePhone.setText(context.getString(2131100954, phone));
        }
        // The call button dials through PhoneCallClickListener; enquiry hands pop_layout and the
        // popup to ViewAnimateDismissListener.
        btnCall.setOnClickListener(new PhoneCallClickListener(phone, context));
        btnEnquiry.setOnClickListener(new ViewAnimateDismissListener(context, blueView, popupWindow));
        return popupWindow;
    }

    /**
     * 显示长Toast
     * 
     * @param context App上下文
     * @param resId 文本资源id
     */
    public static void showLongToastRes(Context context, int resId) {
        // Resource-id variant that shares longToast with showLongToast.
        if (null == longToast) {
            longToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        }
        longToast.setText(resId);
        longToast.show();
    }
}
