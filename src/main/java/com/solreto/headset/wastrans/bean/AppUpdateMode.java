/*
 * Plain data holder for an app update reply: four string fields with matching getters and setters,
 * plus a toString that prints all four.
 */
package com.solreto.headset.wastrans.bean;

public class AppUpdateMode {

    public String downloadUrl;
    public String message;
    /**
     * Held as a String, so comparing it as a number needs an explicit parse; plain string order
     * ranks "10" before "9".
     */
    public String versionCode;
    public String versionStatus;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionStatus() {
        return versionStatus;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionStatus(String versionStatus) {
        this.versionStatus = versionStatus;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as downloadUrl='null'
        // rather than being left out.
        return "AppUpdateMode{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", message='" + message + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", versionStatus='" + versionStatus + '\'' +
                '}';
    }
}
