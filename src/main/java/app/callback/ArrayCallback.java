/*
 * Gson-based OkHttp callback that turns a response body into an ArrayList of the configured type.
 * Both parsing and errors post message 1 to a Handler, whose handleMessage calls dispatchFinish
 * and so the final onFinished on the thread that built the callback. Status codes are not checked,
 * so the body of any HTTP response is parsed.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import app.device.CallerLogger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ArrayCallback extends com.zhy.http.okhttp.callback.Callback<ArrayList> {
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the callback must
     * be created on a thread that has one.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message message) {
            ArrayCallback.dispatchFinish(ArrayCallback.this);
            super.handleMessage(message);
        }
    };
    public Type type = null;

    public final void onFinished() {
    }

    public ArrayCallback(Type type) {
        this.type = type;
    }

    @Override
    public ArrayList parseNetworkResponse(Response response, int i) {
        this.handler.sendEmptyMessage(1);
        try {
            // A read failure returns null instead of a list.
            String string = response.body().string();
            CallerLogger.log(string);
            ArrayList<?> singleList = (ArrayList) new Gson().fromJson(string, this.type);
            return singleList;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        this.handler.sendEmptyMessage(1);
        exception.printStackTrace();
    }

    @Override
    public boolean validateReponse(Response response, int i) {
        return true;
    }

    @Override
    public void onBefore(Request request, int i) {
        super.onBefore(request, i);
    }

    @Override
    public void inProgress(float v, long l, int i) {
        super.inProgress(v, l, i);
    }

    @Override
    public void onAfter(int i) {
        super.onAfter(i);
    }

    public static void dispatchFinish(ArrayCallback arrayCallback) {
        arrayCallback.onFinished();
    }
}
