/*
 * Downloads a URL to a local file on OkHttp's background thread and reports progress, success,
 * failure or cancellation through a DownloadListener. getInstance lazily creates one shared
 * downloader, whose single client is reused for every request. download enqueues the request, and
 * the response callback streams the body to disk in 2 KB chunks. cancel sets a flag that the copy
 * loop checks after each chunk; the flag is shared by all downloads and is cleared by each new
 * download call.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    public String tag = FileDownloader.class.getSimpleName();

    /**
     * Shared cancel flag: cancel sets it, each download call clears it, and any running copy loop
     * reads it after every chunk.
     */
    public boolean canceled = false;

    public static FileDownloader instance;

    public final OkHttpClient client;

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public FileDownloader() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        //设置连接参数
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        // Reads may wait up to 15 minutes, so a slow, large body is not cut off; connecting may
        // take up to 60 seconds.
        builder.readTimeout(15 * 60 * 1000, TimeUnit.MILLISECONDS);
        client = builder.build();
    }

    public void download(String url, final String path, String fileName,
                         final DownloadListener listener) {

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        final Request request = requestBuilder.build();

        // Cleared before enqueueing, so an earlier cancel does not stop this download at its first
        // chunk.
        canceled = false;

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The request failed before any response arrived, so the file at path is left
                // untouched.
                listener.onError(path, fileName);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status closes the response and reports an error before the file at
                    // path is touched.
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.onError(path, fileName);
                        return;
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The body is written to path itself, and fileName is only passed back to the
                    // listener; any existing file there is deleted so its old content is replaced.
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    String message = "最终路径：" + file;
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    boolean stopped = false;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of bytes received so far, computed in float so the long values
                        // are not truncated before scaling; for example, 1024 of 4096 bytes gives
                        // 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onProgress(progress, path, fileName);

                        // Checked after the chunk is written and reported, so a cancel deletes the
                        // partial file and ends with onCancel instead of onSuccess.
                        if (canceled) {
                            if (file.exists()) {
                                file.delete();
                            }
                            stopped = true;
                            break;
                        }
                        fos.flush();
                    }
                    fos.flush();
                    // 用户取消时回调取消，否则回调成功
                    if (stopped) {
                        listener.onCancel(path, fileName);
                    } else {
                        listener.onSuccess(path, fileName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any read or write failure, including one while opening the file, is reported
                    // as onError after the stack trace is printed.
                    listener.onError(path, fileName);
                } finally {
                    // Both streams are closed on every path that reaches here, and errors from
                    // close are ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 下载回调事件
     */
    public interface DownloadListener {
        /**
         * 下载进度（百分比）
         */
        void onProgress(int progress, String path, String fileName);

        /**
         * 下载文件成功
         */
        void onSuccess(String path, String fileName);

        /**
         * 下载文件出错
         */
        void onError(String path, String fileName);

        /**
         * 下载被取消
         */
        void onCancel(String path, String fileName);
    }

    /**
     * Takes effect at the next chunk boundary of a running copy; a later download call clears it
     * again.
     */
    public void cancel() {
        canceled = true;
    }
}
