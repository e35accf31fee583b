// Stand-in for the Tencent QQ SDK's com.tencent.tauth.IUiListener (no registry serves that SDK).
package com.tencent.tauth;

/**
 * Answer to a QQ call: the JSON response, an error or a cancel.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
