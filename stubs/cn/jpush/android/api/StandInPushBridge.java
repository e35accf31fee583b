// Stand-in for the JPush service's delivery side (no registry serves the JPush SDK): connects the
// stand-in server's pushes to this app. A push to a tag reaches the app when its tags (setTags)
// contain it, a push to an alias when it is the app's alias (setAlias), as the SDK's
// custom-message broadcast, posted on the main looper.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.veltezo.standin.server.StandInServer;

final class StandInPushBridge implements StandInServer.PushSink {

    private final Context context;

    private StandInPushBridge(Context context) {
        this.context = context;
    }

    /** Makes the app the receiver of the stand-in server's pushes (JPushInterface.init). */
    static void install(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        StandInServer.setPushSink(new StandInPushBridge(app));
    }

    @Override
    public void push(String tag, String message, String extra) {
        if (JPushInterface.getTags(context).contains(tag)) {
            deliver(message, extra);
        }
    }

    @Override
    public void pushToAlias(String alias, String message, String extra) {
        if (alias.equals(JPushInterface.getAlias(context))) {
            deliver(message, extra);
        }
    }

    private void deliver(String message, String extra) {
        final Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_MESSAGE, message);
        extras.putString(JPushInterface.EXTRA_EXTRA, extra);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JPushInterface.deliver(context, JPushInterface.ACTION_MESSAGE_RECEIVED, extras);
            }
        });
    }
}
