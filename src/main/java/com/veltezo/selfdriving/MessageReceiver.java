/*
 * Receives JPush broadcasts and turns them into app actions. For custom messages, the JSON extra
 * picks the kind: type 2 builds a styled notification through NotificationHelper, and type 1 turns
 * a group chat push into a ChatMessage broadcast for GroupChatService listeners. For an opened
 * notification, the extra is parsed into PushProductInfo and push statistics may be sent.
 * parsePushInfo then turns the jpUrl string into a PushTypeInfo that picks a screen through the
 * static open* helpers, which ClickNotificationReceiver also reuses. Other JPush actions are only
 * logged.
 */
package com.veltezo.selfdriving;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.PushMessage;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.JPushExtra;
import com.veltezo.selfdriving.model.entity.jpush.BaseNotificationInfo;
import com.veltezo.selfdriving.model.entity.jpush.NotificationStyleOneInfo;
import com.veltezo.selfdriving.model.entity.jpush.NotificationStyleTwoInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.model.entity.productdetail.PushProductInfo;
import com.veltezo.selfdriving.model.entity.productdetail.PushStatisticsInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.PushTypeInfo;
import com.veltezo.selfdriving.processor.PushStatisticsProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.AdvertiseH5Activity;
import com.veltezo.selfdriving.ui.activity.LastMinuteDetailActivity;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.selfdriving.ui.view.NotificationHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageReceiver extends BroadcastReceiver {
    /**
     * Replaced with a new PushStatisticsProcessor for each opened notification that qualifies for
     * statistics. Nothing else reads it.
     */
    private PushStatisticsProcessor mProcessor;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every handled action reads from the extras, so an intent without any is dropped before
        // logging.
        if (bundle == null) {
            return;
        }
        Logger.info("MessageReceiver", "onReceive - {}, extras: {}", intent.getAction(), printBundle(bundle));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.info("MessageReceiver", "Receive registration Id : {}", regId);
        } else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.info("MessageReceiver", "Receive unRegistration Id : {}", regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.info("MessageReceiver", "Receive customized message : {}",
                    bundle.getString(JPushInterface.EXTRA_MESSAGE));
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // The extra, not the message body, drives the switch below. The body is used only for
            // group chat pushes.
            String messageExtra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                // The same extra JSON is parsed up to three times: into JPushExtra for the kind t,
                // into BaseNotificationInfo for the style, then into the style-specific class.
                JPushExtra extraInfo = JsonUtils.fromJson(messageExtra, JPushExtra.class);
                // if extra is not null
                if (extraInfo != null) {
                    // Values other than 1 and 2 fall to default and do nothing.
                    switch (extraInfo.getT()) {
                        case 2: // Show Notification Message or do nothing
                            try {
                                BaseNotificationInfo notificationInfo = JsonUtils.fromJson(messageExtra,
                                        BaseNotificationInfo.class);
                                if (notificationInfo != null) {
                                    NotificationHelper helper = NotificationHelper.getInstance();
                                    // show() is called only after the matching prepare call. A
                                    // parse failure logs a warning and shows nothing, and styles
                                    // other than 1 and 2 are ignored.
                                    switch (notificationInfo.getStyle()) {
                                        case 1:
                                            try {
                                                NotificationStyleOneInfo oneInfo = JsonUtils.fromJson(messageExtra, NotificationStyleOneInfo.class);
                                                helper.prepareStyleOne(context, oneInfo);
                                                helper.show();
                                            } catch (IOException ex) {

                                                Logger.warn("MessageReceiver", "Unable to NotificationStyleOneInfo info.");
                                            }
                                            break;
                                        case 2:
                                            try {
                                                NotificationStyleTwoInfo oneInfo = JsonUtils.fromJson(messageExtra, NotificationStyleTwoInfo.class);
                                                helper.prepareStyleTwo(context, oneInfo);
                                                helper.show();
                                            } catch (IOException ex) {

                                                Logger.warn("MessageReceiver", "Unable to NotificationStyleTwoInfo info.");
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } catch (IOException e) {
                                Logger.warn("MessageReceiver", "Unable to Notificationt info.", e);
                            }
                            break;
                        case 1: // Show Group Chat Message or do nothing
                            // Group chat pushes are handled only when
                            // AppSettings.isVerboseLogging() returns true. Otherwise the method
                            // returns without broadcasting.
                            if (!AppSettings.isVerboseLogging()) {
                                return;
                            }
                            Intent msgIntent = new Intent();
                            PushMessage pushMessage;
                            try {
                                // The group chat payload comes from the message body, not the
                                // extra. A body that fails to parse, or parses to null, ends the
                                // method with at most a warning.
                                pushMessage = JsonUtils.fromJson(message, PushMessage.class);
                                if (pushMessage == null) {
                                    return;
                                }
                            } catch (IOException ex) {
                                Logger.warn("MessageReceiver", "not group chat message, so ignore it");
                                return;
                            }
                            Logger.info("MessageReceiver", "MessageReceiver:type = " + pushMessage.getMt());
                            // Maps the push message type to a broadcast action: -1 requests the
                            // group member list, -2 reloads the group list, and 0, 1, 2 and 4
                            // deliver a chat message. Any other type leaves msgIntent with no
                            // action set before it is broadcast.
                            switch (pushMessage.getMt()) {
                                case -1:
                                    msgIntent.setAction(GroupChatService.ACTION_REQUEST_GROUP_MEMBER);
                                    break;
                                case -2:
                                    msgIntent.setAction("action_groupchat_load_grouplist");
                                    break;
                                case 0:
                                case 1:
                                case 2:
                                case 4:
                                    msgIntent.setAction(GroupChatService.ACTION_MSG_RECEIVED);
                                    break;
                            }
                            // Each push field is copied one to one into a ChatMessage, stored
                            // under GroupChatService.MSG_KEY so receivers read it with that key.
                            String key = GroupChatService.MSG_KEY;
                            ChatMessage chatMessage = new ChatMessage();
                            chatMessage.setUserId(pushMessage.getUid());
                            chatMessage.setContent(pushMessage.getC());
                            chatMessage.setMsgKey(pushMessage.getMk());
                            chatMessage.setGroupId(pushMessage.getgId());
                            chatMessage.setMessageId(pushMessage.getmId());
                            chatMessage.setMessageType(pushMessage.getMt());
                            chatMessage.setSenderIdentity(pushMessage.getsId());
                            chatMessage.setUserType(pushMessage.getUt());
                            chatMessage.setSendTime(pushMessage.getSt());
                            chatMessage.setDuration(pushMessage.getAl());
                            chatMessage.setSenderImage(pushMessage.getsUrl());
                            chatMessage.setSenderNickName(pushMessage.getNn());
                            chatMessage.setSenderTourStatus(pushMessage.gettS());
                            msgIntent.putExtra(key, chatMessage);
                            context.sendBroadcast(msgIntent);
                            return;
                        default: // Do nothing
                            break;
                    }
                }
            } catch (IOException ex) {

                Logger.warn("MessageReceiver", "decode extra error");
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.info("MessageReceiver", "Receive notification : {}",
                    bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.info("MessageReceiver", "Notification is opened");
            // If the extra fails to parse, pushProductInfo stays null; then no page opens and the
            // open is not reported to JPush.
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            PushProductInfo pushProductInfo = null;
            Logger.info("MessageReceiver", "extra is {}", extra);
            try {
                pushProductInfo = JsonUtils.fromJson(extra, PushProductInfo.class);
            } catch (IOException e) {
                Logger.warn("MessageReceiver", "Unable to parse product info.", e);
            }
            if (pushProductInfo != null) {
                // Parsed up front because both the product-only and the push-only branches below
                // use it.
                PushTypeInfo pushTypeInfo = parsePushInfo(pushProductInfo.getJpUrl());
                // statistics
                if (pushProductInfo.getPushId() > 0
                        && !StringUtils.isEmpty(pushProductInfo.getJpUrl())) {
                    // Reached only for a positive push id with a non-empty jpUrl. The token is the
                    // ANDROID_ID that VeltezoApplication stored in AppSettings at start-up.
                    String token = AppSettings.getToken();
                    int pushId = pushProductInfo.getPushId();
                    int productId = pushProductInfo.getProductId();
                    PushStatisticsInputInfo inputInfo = new PushStatisticsInputInfo();
                    inputInfo.setPushId(pushId);
                    inputInfo.setToken(token);
                    inputInfo.setProductId(productId);
                    mProcessor = new PushStatisticsProcessor(context);
                    mProcessor.sendPushStatistics(inputInfo);
                }

                // if this is a message with only product info (without jpush info),
                // we need to redirect to lastMinuteDetail page
                if (pushProductInfo.getProductId() != 0 && pushProductInfo.getPushId() == 0) {
                    // A product id with push id 0 opens the last-minute page for that product and
                    // overrides any pId parsed from jpUrl. For example, productId 42 with pushId 0
                    // opens product 42.
                    pushTypeInfo.setpId(pushProductInfo.getProductId());
                    openLastMinuteDetail(context, pushTypeInfo);
                }
                // if this is a message with only jpush info (without product info),
                // we need to redirect other pages
                else if (pushProductInfo.getProductId() == 0 && pushProductInfo.getPushId() != 0) {
                    // A push id without a product id lets the jpUrl prefix decide, through the
                    // infoType set in parsePushInfo. Both ids set, or both zero, go to the else
                    // branch and open the main page.
                    switch (pushTypeInfo.getInfoType()) {
                        case 1:
                            try {
                                openH5Page(context, pushTypeInfo);
                            } catch (UnsupportedEncodingException e) {
                                Logger.error("MessageReceiver", "Encoding push rul error");
                            }
                            break;
                        case 2:
                            openLastMinuteDetail(context, pushTypeInfo);
                            break;
                        case 3:
                            openProductDetail(context, pushTypeInfo);
                            break;
                        case 4:
                            // Order pushes look up the detail activity for the product type. When
                            // none is returned, nothing is opened.
                            Class<?> activityClass = AppUtils.getOrderDetailActivity(pushTypeInfo.getpType());
                            if (activityClass != null) {
                                Intent intent2 = new Intent(context, activityClass);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Product type 1 opens the order as an H5 page on the dynamic app
                                // server; for example, oid 57 gives the path
                                // /u/order/57?orderType=0. Other types pass order id, product type
                                // and product id as extras instead.
                                if (pushTypeInfo.getpType() == 1) {
                                    intent2.putExtra("h5_url", "http://" + AppSettings.getAppServerDynamic() + "/u/order/" + pushTypeInfo.getOid() + "?" + "orderType=0");
                                    intent2.putExtra("h5_title", context.getResources().getString(R.string.self_driven_order));
                                    intent2.putExtra("productType", pushTypeInfo.getpType());
                                    intent2.putExtra("order_id", pushTypeInfo.getOid());
                                } else {
                                    intent2.putExtra("order_id", pushTypeInfo.getOid());
                                    intent2.putExtra("productType", pushTypeInfo.getpType());
                                    intent2.putExtra("productId", pushTypeInfo.getpId());
                                }
                                context.startActivity(intent2);
                            }
                            break;
                        default:
                            openMainPage(context);
                            break;
                    }
                } else {
                    openMainPage(context);
                }
                // Reported for every parsed extra, whichever page was opened, using the JPush
                // message id from the same bundle.
                JPushInterface.reportNotificationOpened(context,
                        bundle.getString(JPushInterface.EXTRA_MSG_ID));
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.info("MessageReceiver", "Receive RICH PUSH CALLBACK: {}",
                    bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else {
            Logger.info("MessageReceiver", "Unhandled intent - {}", intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        // Builds one "key:…, value:…" line per extra. The notification id is read as an int; all
        // other keys go through getString, which gives null for non-string values, so those print
        // as null.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append("\nkey:").append(key).append(", value:");
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append(bundle.getInt(key));
            } else {
                sb.append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Parses a jpUrl into a PushTypeInfo whose infoType is 1 for H5 (H…), 2 for last-minute (L…),
     * 3 for product detail (P…) and 4 for order detail (O:oid=…). Malformed input, including
     * non-numeric ids, logs an error and returns without a type set. The callers' switches send
     * any infoType outside 1 to 4 to the main page.
     */
    public static final PushTypeInfo parsePushInfo(String jpUrl) {
        PushTypeInfo pushTypeInfo = new PushTypeInfo();
        // Null becomes empty, and trimming keeps surrounding spaces out of the prefix checks.
        jpUrl = jpUrl == null ? "" : jpUrl.trim();
        if (!StringUtils.isEmpty(jpUrl)) {
            try {
                // h5
                if (jpUrl.startsWith("H")) {
                    //H:t=我们都是好孩子###http://www.baidu.com/
                    String[] temp = jpUrl.split("###");
                    // In the H form, temp[0] holds "H:t=" plus the title and temp[1] the URL. Any
                    // further ### pieces are ignored.
                    if (temp.length >= 2 && !StringUtils.isEmpty(temp[0])
                            && !StringUtils.isEmpty(temp[1])) {
                        String webURL = temp[1];
                        // The whole URL must start with http, https, ftp or file plus "://" and
                        // end with a letter, digit or one of -+&@#/%=~_|. Otherwise the string is
                        // rejected and no title is kept.
                        Pattern p = Pattern.compile("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
                        Matcher m = p.matcher(webURL);
                        if (m.matches()) {
                            pushTypeInfo.setUrl(webURL);
                            // The title is optional: "H:t=" with nothing after it splits into
                            // fewer than two parts, so the title stays unset while the URL is
                            // still accepted.
                            String[] titleInfo = temp[0].split("H:t=");
                            if (titleInfo.length >= 2 && !StringUtils.isEmpty(titleInfo[1])) {
                                pushTypeInfo.setTitle(titleInfo[1]);
                            }

                            pushTypeInfo
                                    .setInfoType(1);
                            return pushTypeInfo;
                        }
                    }
                    // 产品详情页
                } else if (jpUrl.startsWith("P")) {
                    //P:id=33###t=1
                    String[] temp = jpUrl.split("###t=");
                    // For "P:id=33###t=1", the split gives "P:id=33" and "1". Splitting the first
                    // part on "P:id=" leaves "" and "33", so pType is 1, pId is 33 and infoType is
                    // 3.
                    if (temp.length >= 2 && !StringUtils.isEmpty(temp[0])
                            && !StringUtils.isEmpty(temp[1])) {
                        //P:id=33
                        String[] idInfo = temp[0].split("P:id=");
                        if (idInfo.length >= 2 && !StringUtils.isEmpty(idInfo[1])) {
                            // pType is set before pId, so a non-numeric id after a valid type
                            // leaves pType set on the returned object once the
                            // NumberFormatException is caught.
                            pushTypeInfo.setpType(Integer.valueOf(temp[1]));
                            pushTypeInfo.setpId(Integer.valueOf(idInfo[1]));

                            pushTypeInfo
                                    .setInfoType(3);
                            return pushTypeInfo;
                        }
                    }
                    // 最后一分钟
                } else if (jpUrl.startsWith("L")) {
                    //L:id=12334
                    String[] temp = jpUrl.split("L:id=");
                    // For "L:id=12", the split leaves "" and "12", giving pId 12 and infoType 2.
                    // Any non-digit text after the id makes Integer.valueOf throw.
                    if (temp.length >= 2 && !StringUtils.isEmpty(temp[1])) {

                        pushTypeInfo.setpId(Integer.valueOf(temp[1]));
                        pushTypeInfo
                                .setInfoType(2);
                        return pushTypeInfo;
                    }
                    // 订单详情页 O:oid=,pId=,pType=
                } else if (jpUrl.startsWith("O:oid=")) {
                    // Order pushes need three ###-separated key=value parts in the fixed order
                    // oid, pId, pType, and only the text after each "=" is read. For example,
                    // "O:oid=5###pId=7###pType=2" gives oid 5, pId 7, pType 2 and infoType 4.
                    String[] temp = jpUrl.split("###");
                    if (temp.length >= 3 && !StringUtils.isEmpty(temp[0]) && !StringUtils.isEmpty(temp[1]) && !StringUtils.isEmpty(temp[2])) {
                        String[] oid = temp[0].split("=");
                        String[] pId = temp[1].split("=");
                        String[] pType = temp[2].split("=");

                        if (oid.length > 1 && pId.length > 1 && pType.length > 1) {

                            if (!StringUtils.isEmpty(oid[1])
                                    && !StringUtils.isEmpty(pId[1])
                                    && !StringUtils.isEmpty(pType[1])) {
                                pushTypeInfo.setOid(Integer.valueOf(oid[1]));
                                pushTypeInfo.setpId(Integer.valueOf(pId[1]));
                                pushTypeInfo.setpType(Integer.valueOf(pType[1]));
                                pushTypeInfo
                                        .setInfoType(4);
                                return pushTypeInfo;
                            }
                        }
                    }
                }
            } catch (NumberFormatException ex) {
                // Non-numeric ids land here and then also reach the generic error log below, so
                // one bad push logs two errors.
                Logger.error("MessageReceiver", "get push info NumberFormatException");
            }
            // 不是合法的推送
            Logger.error("MessageReceiver", "get push info error");
        }
        // Empty input skips both error logs and returns the fresh object unchanged.
        return pushTypeInfo;
    }

    /**
     * Opens the main activity in a new task, clearing activities above it if it already runs.
     * NEW_TASK is required because these helpers start activities from a receiver's context.
     */
    public static void openMainPage(Context context) {
        Intent intent = new Intent(context, MainFragmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The ProductOrder carries only the product id from pushTypeInfo, and the extra marks the
     * launch as coming from a notification.
     */
    public static void openLastMinuteDetail(Context context, PushTypeInfo pushTypeInfo) {
        ProductOrder productOrder = new ProductOrder();
        productOrder.setmProductId(pushTypeInfo.getpId());
        Intent lastMinuteIntent = new Intent(context, LastMinuteDetailActivity.class);
        lastMinuteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        lastMinuteIntent.putExtra("productOrder", productOrder);
        lastMinuteIntent.putExtra("lastminutefromnotification", true);
        context.startActivity(lastMinuteIntent);
    }

    /**
     * Builds the SSO entry URL on the configured SSO server and appends the target URL encoded
     * twice as UTF-8. For example, "/" becomes "%2F" and then "%252F".
     */
    public static String buildH5Url(String url)
            throws UnsupportedEncodingException {
        final String H5_SSO_PATTERN = "http://" + AppSettings.getAppServerSso()
                + "/sso/app/sid/{}/url/";
        return H5_SSO_PATTERN + URLEncoder.encode(URLEncoder.encode(url, "utf-8"), "utf-8");
    }

    /**
     * Delegates to AppUtils.startProductDetail with the parsed product id and type. The intent
     * passed in already carries the task flags and the notification marker.
     */
    public static void openProductDetail(Context context, PushTypeInfo pushTypeInfo) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("productdetailfromnotification", true);
        AppUtils.startProductDetail(context, intent, pushTypeInfo.getpId(), pushTypeInfo.getpType());
    }

    /**
     * buildH5Url can throw before any activity starts, so callers only log the failure.
     */
    public static void openH5Page(Context context, PushTypeInfo pushTypeInfo)
            throws UnsupportedEncodingException {
        Intent intent = new Intent(context, AdvertiseH5Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("h5_url",
                MessageReceiver.buildH5Url(pushTypeInfo.getUrl()));
        intent.putExtra("h5_title", pushTypeInfo.getTitle());
        intent.putExtra("h5fromnotification", true);
        context.startActivity(intent);
    }
}
