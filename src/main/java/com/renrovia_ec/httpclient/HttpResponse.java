package com.renrovia_ec.httpclient;

/**
 * The project's HTTP client: the answer of an {@link HttpRequest}, written from its callers.
 */
public class HttpResponse {
    private final int statusCode;
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
