// Stand-in for the channel SDK's share parameters (see stubs/main/java/com/asc/sdk/ASCSDK.java).
package com.asc.sdk;

public class ShareParams {

    private String title;
    private String content;
    private boolean dialogMode;
    private String sourceName;
    private String sourceUrl;
    private String titleUrl;
    private String url;
    private String imgUrl;
    private int notifyIcon;
    private String notifyIconText;
    private String comment;

    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }
    public void setDialogMode(boolean dialogMode) { this.dialogMode = dialogMode; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }
    public void setSourceUrl(String sourceUrl) { this.sourceUrl = sourceUrl; }
    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
    public void setUrl(String url) { this.url = url; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public void setNotifyIcon(int notifyIcon) { this.notifyIcon = notifyIcon; }
    public void setNotifyIconText(String notifyIconText) { this.notifyIconText = notifyIconText; }
    public void setComment(String comment) { this.comment = comment; }

    @Override
    public String toString() {
        return "ShareParams{title=" + title + ", content=" + content + ", dialogMode=" + dialogMode + ", sourceName=" + sourceName
                + ", sourceUrl=" + sourceUrl + ", titleUrl=" + titleUrl + ", url=" + url + ", imgUrl=" + imgUrl
                + ", notifyIcon=" + notifyIcon + ", notifyIconText=" + notifyIconText + ", comment=" + comment + "}";
    }
}
