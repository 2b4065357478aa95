/*
 * A serializable record of five tracking strings (page id, page type, operation, page section,
 * target type) that callers fill through the setters and read back through the getters. Each
 * getter turns a null field into an empty string, so readers never receive null. toString reads
 * the fields directly, so it prints "null" for unset ones.
 */
package com.dalveren.feeds.feedlibrary.util.datatracking;

import java.io.Serializable;

public class FeedsUpLoadEventEntity implements Serializable {
    private String page_id;
    private String page_type;
    private String operation;
    private String page_section;
    private String target_type;

    public String getPage_id() {
        return null != page_id ? page_id : "";
    }

    /**
     * Setters store the value as given, including null; the empty-string substitution happens only
     * on read.
     */
    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getPage_type() {
        return null != page_type ? page_type : "";
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public String getOperation() {
        return null != operation ? operation : "";
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getPage_section() {
        return null != page_section ? page_section : "";
    }

    public void setPage_section(String page_section) {
        this.page_section = page_section;
    }

    public String getTarget_type() {
        return null != target_type ? target_type : "";
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }


    @Override
    public String toString() {
        return "page_id : " + page_id + "\n" +
            "page_type : " + page_type + "\n" +
            "operation : " + operation + "\n" +
            "page_section : " + page_section + "\n" +
            "target_type : " + target_type + "\n";
    }
}
