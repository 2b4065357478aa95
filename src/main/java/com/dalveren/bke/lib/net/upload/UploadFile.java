package com.dalveren.bke.lib.net.upload;

/**
 * One file of a multipart upload: fileName is the form field, name the file name sent with it
 * (the file's own name when unset), fileUri its path (a "file://" prefix is allowed).
 */
public class UploadFile {
    private String fileName;
    private String fileUri;
    private String mimeType;
    private String name;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "UploadFile{fileName='" + fileName + "', fileUri='" + fileUri + "', mimeType='" + mimeType
                + "', name='" + name + "'}";
    }
}
