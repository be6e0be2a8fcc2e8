package com.fenralio.tools.http.request;

/**
 * The server's answer: success "true" or "false", an error code, a message and the data.
 */
public class ResponseResult {
    public String success;
    public String code;
    public String message;
    public Object data;

    public Object getData() {
        return data;
    }
}
