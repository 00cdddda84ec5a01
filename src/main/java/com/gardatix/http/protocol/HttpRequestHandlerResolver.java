package com.gardatix.http.protocol;

/**
 * This interface is used to resolve an incoming request URI to an
 * {@link HttpRequestHandler}.
 */
public interface HttpRequestHandlerResolver {

    /**
     * Looks up a handler matching the given request URI.
     *
     * @param requestURI the request URI
     * @return HttpRequestHandler the handler or null if no match
     *         has been found.
     */
    HttpRequestHandler lookup(String requestURI);

}
