/*
 * Holds the identifiers, image option, storage path, file names and size of one attachment image
 * as a mutable bean with a plain getter and setter per field. Nothing is checked, defaulted or
 * derived, so a reader gets exactly what a caller set, or null or zero where nothing was set.
 */
package com.brabetec.www.model;

/**
 * 첨부파일(이미지) 정보 VO
 */
public class FileInfoPRPO {

    private String fileId;
    /**
     * A primitive, so it reads 0 until set, unlike oriFileSeq.
     */
    private long fileSeq;
    private String oriFileId;
    /**
     * A boxed Long, unlike fileSeq, so it stays null when no value is set, and unboxing it into a
     * long without a null check throws NullPointerException.
     */
    private Long oriFileSeq;
    private String imgOption;
    /**
     * In the result of makeImageReSize, as the band-width test reads it, this is the path of the
     * resized copy that was written.
     */
    private String serverPath;
    /**
     * A primitive long, so it reads 0 until set, with no separate value for unknown.
     */
    private long fileSize;
    private String clientFilename;
    private String serverFilename;
    /**
     * attr1 to attr5 are five untyped string slots that this code gives no meaning; each is null
     * until set.
     */
    private String attr1;
    private String attr2;
    private String attr3;
    private String attr4;
    private String attr5;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getFileSeq() {
        return fileSeq;
    }

    public void setFileSeq(long fileSeq) {
        this.fileSeq = fileSeq;
    }

    public String getOriFileId() {
        return oriFileId;
    }

    public void setOriFileId(String oriFileId) {
        this.oriFileId = oriFileId;
    }

    public Long getOriFileSeq() {
        return oriFileSeq;
    }

    public void setOriFileSeq(Long oriFileSeq) {
        this.oriFileSeq = oriFileSeq;
    }

    public String getImgOption() {
        return imgOption;
    }

    public void setImgOption(String imgOption) {
        this.imgOption = imgOption;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getClientFilename() {
        return clientFilename;
    }

    public void setClientFilename(String clientFilename) {
        this.clientFilename = clientFilename;
    }

    public String getServerFilename() {
        return serverFilename;
    }

    public void setServerFilename(String serverFilename) {
        this.serverFilename = serverFilename;
    }

    public String getAttr1() {
        return attr1;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public String getAttr2() {
        return attr2;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public String getAttr3() {
        return attr3;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public String getAttr4() {
        return attr4;
    }

    public void setAttr4(String attr4) {
        this.attr4 = attr4;
    }

    public String getAttr5() {
        return attr5;
    }

    public void setAttr5(String attr5) {
        this.attr5 = attr5;
    }
}
