package app.upload;

import app.config.ApiUrls;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;

public class FileUploader {
    public FileUploader() {
    }

    /**
     * Uploads a file; the request query always carries fileType=2.
     */
    public void uploadFile(File file, String uid, int fileType, int mode, StringCallback stringCallback) {
        // the parameter map is built but only the query string is sent
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("moduleType", mode);
        paramsMap.put("fileType", fileType);
        paramsMap.put("uid", uid);
        paramsMap.put("fileSuffix", "");
        // The part name is the current time in milliseconds plus ".png", whatever the file's real
        // type.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .addFile("file", System.currentTimeMillis() + ".png", file);
        // Values are joined into the URL as given, so the query ends with an empty fileSuffix=.
        String addString = "?fileType=" + String.valueOf(2) + "&uid=" + uid
                + "&moduleType=" + String.valueOf(mode) + "&fileSuffix=";
        String url = ApiUrls.uploadFileUrl + addString;
        postFormBuilder.url(url)
                .build()
                .execute(stringCallback);
    }

    /**
     * Uploads a file of the given type (e.g. 3 for a video) under its own name, the query
     * carrying that type and the file's suffix (e.g. "mp4").
     */
    public void uploadFileWithType(File file, String uid, int fileType, int mode, String fileSuffix, StringCallback stringCallback) {
        String url = ApiUrls.uploadFileUrl + "?fileType=" + fileType + "&uid=" + uid
                + "&moduleType=" + mode + "&fileSuffix=" + (fileSuffix == null ? "" : fileSuffix);
        OkHttpUtils.post()
                .addFile("file", file.getName(), file)
                .url(url)
                .build()
                .execute(stringCallback);
    }
}
