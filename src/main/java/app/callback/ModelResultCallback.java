/*
 * Parses any HTTP response body with Gson into a BaseModel of the configured type and returns it
 * without checking result or status fields. validateReponse always returns true, so non-2xx bodies
 * are parsed as well; errors are only printed, and onResponse is a no-op meant for subclass
 * overrides.
 */
package app.callback;

import com.google.gson.Gson;
import com.solreto.headset.core.model.BaseModel;
import com.zhy.http.okhttp.callback.Callback;

import app.device.CallerLogger;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ModelResultCallback extends Callback<BaseModel> {
    public Type type = null;

    public void onResponse(BaseModel utilModel, int i) {}

    public ModelResultCallback(Type type) {
        this.type = type;
    }

    @Override
    public boolean validateReponse(Response response, int i) {
        return true;
    }

    @Override
    public BaseModel parseNetworkResponse(Response response, int i) {
        try {
            // The one-shot body is read once into a string that serves both the log line and the
            // parser.
            String string = response.body().string();
            CallerLogger.log(string + "    " + response.code());
            BaseModel utilModel = (BaseModel) new Gson().fromJson(string, this.type);
            // An empty body makes Gson return null, which is passed on as null, the same as the
            // IOException path.
            if (utilModel != null) {
                return utilModel;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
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
