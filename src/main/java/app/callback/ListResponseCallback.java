/*
 * Gson-based OkHttp callback that parses a body into a BaseListModel of the configured type. It
 * returns the model only when the server marks it usable and it carries data; every other outcome
 * yields null. Any HTTP status reaches parsing because validateReponse accepts all of them, and
 * errors are only printed.
 */
package app.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.solreto.headset.core.model.BaseListModel;
import com.zhy.http.okhttp.callback.Callback;

import app.device.CallerLogger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ListResponseCallback extends Callback<BaseListModel> {
    public Type type = null;

    public void onResponse(BaseListModel baseListModel, int i) {}

    public ListResponseCallback(Type type) {
        this.type = type;
    }

    @Override
    public boolean validateReponse(Response response, int i) {
        return true;
    }

    @Override
    public BaseListModel parseNetworkResponse(Response response, int i) {
        try {
            String string = response.body().string();
            CallerLogger.log(string);
            BaseListModel listModel = (BaseListModel) new Gson().fromJson(string, this.type);
            // The model passes if result or status equals 1, or if status is 0; e.g. result 0 with
            // status 2 returns null, while result 0 with status 0 goes on to the data check.
            if (listModel.getResult() != 1 && listModel.getStatus() != 1) {
                if (listModel.getStatus() == 0) {
                } else {
                    // A 403 only adds a log tag before the same null return.
                    if (response.code() == 403) {
                        CallerLogger.log("JSONCallBackLIST");
                        return null;
                    }
                    if (!TextUtils.isEmpty(listModel.getMessage())) {
                    }
                    return null;
                }
            }

            // a response without data counts as no result
            ArrayList data = listModel.getData();
            if (data == null) return null;

            return listModel;
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException while reading the body also yields null, the same as a rejected
            // model.
            return null;
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        super.inProgress(progress, total, id);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }
}
