package com.gardatix.http.protocol;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;

import java.io.IOException;

/**
 * HTTP request handlers are designed to process well defined categories
 * of HTTP requests identified by a request URI pattern.
 */
public interface HttpRequestHandler {

    /**
     * The handler writes its result into the given response rather than returning one.
     */
    void handle(
            HttpRequest request,
            HttpResponse response,
            HttpContext context) throws HttpException, IOException;

}
