// Stand-in for the QQ connect SDK (com.tencent.tauth.IUiListener): that library is not served by any registry.
package com.tencent.tauth;

/**
 * Result of a QQ request: onComplete gets an org.json.JSONObject.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
