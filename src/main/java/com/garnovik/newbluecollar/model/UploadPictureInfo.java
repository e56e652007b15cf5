package com.garnovik.newbluecollar.model;

import java.io.Serializable;

/**
 * 记工时已上传的一张图片，放进记工请求的 "recordWorkFileList"（经 Gson 序列化，字段名就是 JSON 键）。
 * 取值来自上传接口返回的 RecordWorkImages 的同名字段。
 */
public class UploadPictureInfo implements Serializable {
    private String downUrl;
    private String fileName;
    private String filePath;
    private String fileSize;

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
