package com.gardatix.http.protocol;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;

/**
 * This interface provides a method for verifying whether processing should continue
 * for a given request, as indicated by its 'Expect' header.
 */
public interface HttpExpectationVerifier {

    /**
     * Verifies the 100 continue expectation for HTTP requests.
     * If the value of the 'Expect' header is 100-continue, this method
     * is invoked to determine whether processing continues.
     *
     * @param request The received request message
     * @param response The response that may be modified by this method
     * @param context The HTTP context
     *
     * @throws HttpException in case a protocol exception occurs
     */
    void verify(
            final HttpRequest request,
            final HttpResponse response,
            final HttpContext context) throws HttpException;

}
