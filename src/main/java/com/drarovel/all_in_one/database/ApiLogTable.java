/*
 * Holds one row: a nullable Long id and six text columns for the time, API name, URL, headers,
 * posted parameters and response. Every column except the id is a String, so the timestamp is
 * stored in whatever text form the caller supplies.
 */
package com.drarovel.all_in_one.database;

/**
 * One logged API call: a row of API_LOG_TABLE (see ApiLogTableDao).
 */
public class ApiLogTable {
    private Long id;
    private String tmestamp;
    private String apiname;
    private String url;
    private String headers;
    private String postingparams;
    private String response;

    /**
     * Arguments follow the column order: id, tmestamp, apiname, url, headers, postingparams,
     * response. Every argument after id is a String, so swapping two of them still compiles and
     * stores the values in the wrong columns.
     */
    public ApiLogTable(Long id, String tmestamp, String apiname, String url, String headers,
            String postingparams, String response) {
        this.id = id;
        this.tmestamp = tmestamp;
        this.apiname = apiname;
        this.url = url;
        this.headers = headers;
        this.postingparams = postingparams;
        this.response = response;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Setters let a loaded row be changed in place before it is written back.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getTmestamp() {
        return this.tmestamp;
    }

    public void setTmestamp(String tmestamp) {
        this.tmestamp = tmestamp;
    }

    public String getApiname() {
        return this.apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeaders() {
        return this.headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public String getPostingparams() {
        return this.postingparams;
    }

    public void setPostingparams(String postingparams) {
        this.postingparams = postingparams;
    }

    public String getResponse() {
        return this.response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
