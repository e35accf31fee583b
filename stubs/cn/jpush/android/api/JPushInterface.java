// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (no registry serves that SDK).
// It reaches no push service: alias, tags and the stopped flag are kept in memory per application,
// setAlias/setTags are answered with success (code 0) on the main looper, and deliver() hands a
// push to the app's receivers as the SDK's broadcast would. init() also makes the app the receiver
// of the stand-in server's pushes (StandInPushBridge).
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_UNREGISTER = "cn.jpush.android.intent.UNREGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static final String TAG = "JPushStandIn";

    private static boolean debugMode;

    /** Push state of one application: stopped until init or resumePush. */
    private static final class PushState {
        boolean stopped = true;
        String alias;
        Set<String> tags = new LinkedHashSet<String>();
    }

    private static final Map<Context, PushState> STATES = new WeakHashMap<Context, PushState>();

    private static Handler mainHandler;

    private JPushInterface() {
    }

    private static synchronized PushState state(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PushState state = STATES.get(app);
        if (state == null) {
            state = new PushState();
            STATES.put(app, state);
        }
        return state;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void init(Context context) {
        state(context).stopped = false;
        StandInPushBridge.install(context);
        log("init " + context.getPackageName());
    }

    public static boolean isPushStopped(Context context) {
        return state(context).stopped;
    }

    public static void resumePush(Context context) {
        state(context).stopped = false;
        log("resumePush");
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity.getClass().getName());
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        log("notification opened: " + msgId);
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        PushState state = state(context);
        Set<String> tags;
        synchronized (JPushInterface.class) {
            state.alias = alias;
            tags = new HashSet<String>(state.tags);
        }
        log("setAlias " + alias);
        answer(callback, alias, tags);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        PushState state = state(context);
        String alias;
        Set<String> copy;
        synchronized (JPushInterface.class) {
            state.tags = new LinkedHashSet<String>(tags);
            alias = state.alias;
            copy = new HashSet<String>(state.tags);
        }
        log("setTags " + tags);
        answer(callback, alias, copy);
    }

    private static void answer(final TagAliasCallback callback, final String alias, final Set<String> tags) {
        if (callback == null) {
            return;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    /** Tags last set for the application, for the stand-in server that pushes to a tag. */
    public static synchronized Set<String> getTags(Context context) {
        return Collections.unmodifiableSet(new HashSet<String>(state(context).tags));
    }

    /** Alias last set for the application, for the stand-in server that pushes to an alias. */
    public static synchronized String getAlias(Context context) {
        return state(context).alias;
    }

    /**
     * Delivers a push as the SDK does: a broadcast of the action with the extras, limited to the
     * application's package. Nothing is delivered while push is stopped.
     */
    public static boolean deliver(Context context, String action, Bundle extras) {
        if (isPushStopped(context)) {
            log("push stopped, dropped " + action);
            return false;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.sendBroadcast(intent);
        return true;
    }
}
