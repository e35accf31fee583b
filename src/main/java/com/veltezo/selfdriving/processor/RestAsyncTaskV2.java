package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.response.BaseServerResponse;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpRequestExecutor;
import com.veltezo.selfdriving.util.AsyncTaskBase;

import org.codehaus.jackson.type.TypeReference;

/**
 * This class offers base capability for rest api calling as asynchronously.
 *
 * @param <InputInfo>    The http request input parameter.
 * @param <ResponseData> The data class store response data,
 *                       which will be generate from the response field "data".
 */
public abstract class RestAsyncTaskV2<InputInfo, ResponseData>
        extends AsyncTaskBase<InputInfo, Void, ResponseData> {

    // Log tag.
    private static final String LOG_TAG = RestAsyncTaskV2.class.getSimpleName();

    // Http exception.
    private HttpException mError;

    /**
     * These defaults stay in place when the request throws before a server response is parsed.
     */
    protected int mErrorCode = -1;

    protected String mErrorMsg = "unknown";

    protected boolean mSuccess = false;

    @Override
    protected ResponseData doInBackground(InputInfo... infos) {
        ResponseData data = null;
        try {
            String params = null;
            // Only the first input is sent; with no input, params stays null.
            if (infos.length > 0) {
                params = JsonUtils.toJson(infos[0]);
            }
            // Times only the HTTP call and is reported before parsing, so a response that later
            // fails to parse is still timed.
            long start = System.currentTimeMillis();
            String responseContent = HttpRequestExecutor.execute(getRequestUrl(), params);
            long time = System.currentTimeMillis() - start;
            trackApiTime(time,getRequestUrl().getApiName());

            // Generate server response object.
            BaseServerResponse response =
                    JsonUtils.fromJson(responseContent, BaseServerResponse.class);
            // Status fields are set before the data conversion, so a failed conversion leaves them
            // filled while mError is also set.
            mErrorCode = response.getErrorCode();
            mErrorMsg = response.getMsg();
            mSuccess = response.isSuccess();

            // Generate exactly response data object.
            TypeReference<ResponseData> reference =
                    ResponseTypeReference.getTypeReference(this);
            data= JsonUtils.convert(response.getData(),reference);
        } catch (HttpException e) {
            Logger.error(LOG_TAG, "Request failed.", e);
            // An HttpException is kept as is and any other failure is wrapped, so getError is
            // non-null on every failure path and the returned data is null.
            mError = e;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "Fail to get json string from http request bean.", e);
            mError = new HttpException(e);
        }

        return data;
    }

    /**
     * Get the error occurred during the request.
     *
     * @return The error object, null if execute is successful.
     */
    protected HttpException getError() {
        return mError;
    }

    /**
     * Must implement this method by sub-classes using to specify url of the api.
     *
     * @return The url of the api.
     */
    protected abstract ApiUrl getRequestUrl();

    /**
     * Calculate api time and report for analysis.
     *
     * @param apiTime The api time.
     * @param api     The api name.
     */
    protected abstract void trackApiTime(long apiTime, String api);
}
