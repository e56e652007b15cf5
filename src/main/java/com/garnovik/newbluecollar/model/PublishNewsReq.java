/*
 * Request body for a community post. Callers fill it through the setters and serialize it with
 * Gson. Images are uploaded first: each upload result becomes one entry of the nested type, and
 * the list goes into the body before sending. Fields that are never set stay null, and a default
 * Gson omits them.
 */
package com.garnovik.newbluecollar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 发布社区动态的请求体，以 JSON 发送（azyDynamic）。type 为分类下标（publish_category）的十进制字符串。
 */
public class PublishNewsReq {
    @SerializedName("type")
    private String type;
    @SerializedName("content")
    private String content;
    /**
     * Sent as a plain string; its content and format are decided by the caller.
     */
    @SerializedName("position")
    private String position;
    /**
     * 已上传的图片
     */
    @SerializedName("projectFileList")
    private List<ProjectFileListDTO> projectFileList;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProjectFileList(List<ProjectFileListDTO> projectFileList) {
        this.projectFileList = projectFileList;
    }

    /**
     * 一张图片：fileUrl 为上传返回的对象名，showFileUrl 为显示用的地址
     */
    public static class ProjectFileListDTO {
        @SerializedName("fileName")
        private String fileName;
        @SerializedName("fileUrl")
        private String fileUrl;
        @SerializedName("showFileUrl")
        private String showFileUrl;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setShowFileUrl(String showFileUrl) {
            this.showFileUrl = showFileUrl;
        }
    }
}
