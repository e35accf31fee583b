/*
 * Stand-in for the app's servers (dynamic/static/secure/sso): not the real service, a local
 * program that tests and the app under Robolectric talk to over loopback.
 */
package com.veltezo.standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Push opens: PUSH_STATISTICS (PushStatisticsInputInfo{pushId, productId, token}) counts each
 * open of a push in the server state (ServerState.pushOpens); data = PushStatisticsResponseInfo.
 */
final class PushApi {

    private final ServerState state;

    PushApi(ServerState state) {
        this.state = state;
    }

    void register(AppApi api) {
        api.route("pushStatistics", this::pushStatistics);
    }

    private Object pushStatistics(AppApi.Call call) throws ApiException {
        int pushId = call.integer("pushId");
        if (pushId <= 0) {
            throw new ApiException(ApiException.FAILED, "No such push");
        }
        state.countPushOpen(pushId);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("success", true);
        return data;
    }
}
