package com.gardatix.http.protocol;

import org.apache.http.HttpRequestInterceptor;

import java.util.List;

/**
 * This interface is used to build chains of
 * {@link org.apache.http.HttpRequestInterceptor}s.
 */
public interface HttpRequestInterceptorList {

    /**
     * Adds a request interceptor.
     *
     * @param c the request interceptor to add
     */
    void addRequestInterceptor(final HttpRequestInterceptor c);

    /**
     * Adds a request interceptor at the specified index.
     *
     * @param c the request interceptor to add
     * @param index the index of the interceptor
     */
    void addRequestInterceptor(final HttpRequestInterceptor c, int index);

    /**
     * Removes all request interceptors.
     */
    void clearRequestInterceptors();

    /**
     * Obtains the request interceptor at the specified index.
     *
     * @param index the index of the request interceptor
     */
    HttpRequestInterceptor getRequestInterceptor(int index);

    /**
     * Obtains the current number of request interceptors.
     */
    int getRequestInterceptorCount();

    /**
     * Removes request interceptors of a specific class.
     *
     * @param clazz the class of request interceptors to remove
     */
    void removeRequestInterceptorByClass(Class<? extends HttpRequestInterceptor> clazz);

    /**
     * Sets the request interceptors.
     *
     * @param list the new list of request interceptors
     */
    void setInterceptors(List<?> list);

}
