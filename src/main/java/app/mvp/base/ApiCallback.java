/*
 * ApiRequest reports each request's success, server failure or transport error through this
 * interface, keyed by the caller's request code.
 */
package app.mvp.base;

import com.solreto.headset.core.model.BaseModel;

public interface ApiCallback {
    void onSuccess(BaseModel model, int requestCode);

    void onFail(int ecode, String emsg, int requestCode);

    void onError2(int requestCode);

    void onMessage(String emsg);

    void onFinish2();

    String getString2(int resid);
}
