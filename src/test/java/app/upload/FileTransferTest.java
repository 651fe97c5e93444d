/*
 * Uploads a small file through FileUploader, reads the stored name from the server's JSON reply,
 * then downloads that name with FileDownloader and compares the bytes. A second test points the
 * downloader at a closed port. Both libraries call back on other threads, so results go into
 * AtomicReferences that the test polls with ServerStandIn.await. The upload's answer is the raw
 * reply string, while the download's is the one-word end state recorded by Outcome.
 */
package app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solreto.headset.ServerStandIn;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import app.config.ApiUrls;
import download.FileDownloader;
import okhttp3.Call;

/**
 * An upload and a download against the stand-in server: FileUploader (a multipart post through
 * OkHttpUtils) to the upload servlet, and FileDownloader (OkHttp) of the file it names, at the
 * app's user resource address.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {

    /** Records how a download ended: "success", "error" or "cancel". */
    static class Outcome implements FileDownloader.DownloadListener {
        /**
         * Set on the downloader's thread and read by the polling test thread; it stays null until
         * the download ends.
         */
        final AtomicReference<String> end = new AtomicReference<>();
        @Override public void onProgress(int progress, String path, String fileName) { }
        @Override public void onSuccess(String path, String fileName) { end.set("success"); }
        @Override public void onError(String path, String fileName) { end.set("error"); }
        @Override public void onCancel(String path, String fileName) { end.set("cancel"); }
    }

    @Test
    public void uploadedPictureIsServedBack() throws Exception {
        String[] account = ServerStandIn.newAccount();
        // Fixed bytes, so the downloaded copy can be compared byte for byte with what was sent.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4, 5};
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), picture);

        AtomicReference<String> answer = new AtomicReference<>();
        // account[0] is the user id, which also forms part of the download address below.
        new FileUploader().uploadFile(file, account[0], 2, 1, new StringCallback() {
            // An error is stored as text instead of being thrown, so await still ends and the JSON
            // parse below fails with the error visible.
            @Override public void onError(Call call, Exception e, int id) { answer.set("error " + e); }
            @Override public void onResponse(String response, int id) { answer.set(response); }
        });
        ServerStandIn.await(() -> answer.get() != null);
        JSONObject reply = new JSONObject(answer.get());
        // A result of 1 is taken as success; "message" holds the stored file name used for the
        // download.
        assertEquals(1, reply.getInt("result"));

        File copy = File.createTempFile("served", ".png");
        Outcome outcome = new Outcome();
        // The address is userResourceUrl, then the user id, then the name from the reply.
        FileDownloader.getInstance().download(ApiUrls.userResourceUrl + account[0] + "/" + reply.getString("message"),
                copy.getPath(), copy.getName(), outcome);
        ServerStandIn.await(() -> outcome.end.get() != null);
        assertEquals("success", outcome.end.get());
        // Comparing the bytes proves the served file is the uploaded one, unchanged.
        assertArrayEquals(picture, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void downloadWithoutConnectionEndsInOnError() throws Exception {
        int closed;
        // Binding port 0 and closing the socket leaves a free port with nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Outcome outcome = new Outcome();
        FileDownloader.getInstance().download("http://127.0.0.1:" + closed + "/resource/user/1/a.png",
                File.createTempFile("none", ".png").getPath(), "a.png", outcome);
        ServerStandIn.await(() -> outcome.end.get() != null);
        // A refused connection must end in onError, not in onCancel or onSuccess.
        assertEquals("error", outcome.end.get());
    }
}
