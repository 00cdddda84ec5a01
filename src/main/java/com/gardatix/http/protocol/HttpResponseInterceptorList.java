package com.gardatix.http.protocol;

import org.apache.http.HttpResponseInterceptor;

import java.util.List;

/**
 * This interface is used to build chains of
 * {@link org.apache.http.HttpResponseInterceptor}s.
 */
public interface HttpResponseInterceptorList {

    /**
     * Adds a response interceptor.
     *
     * @param c the response interceptor to add
     */
    void addResponseInterceptor(final HttpResponseInterceptor c);

    /**
     * Adds a response interceptor at the specified index.
     *
     * @param c the response interceptor to add
     * @param index the index of the interceptor
     */
    void addResponseInterceptor(final HttpResponseInterceptor c, int index);

    /**
     * Removes all response interceptors.
     */
    void clearResponseInterceptors();

    /**
     * Obtains the response interceptor at the specified index.
     *
     * @param index the index of the response interceptor
     */
    HttpResponseInterceptor getResponseInterceptor(int index);

    /**
     * Obtains the current number of response interceptors.
     */
    int getResponseInterceptorCount();

    /**
     * Removes response interceptors of a specific class.
     *
     * @param clazz the class of response interceptors to remove
     */
    void removeResponseInterceptorByClass(Class<? extends HttpResponseInterceptor> clazz);

    /**
     * Sets the response interceptors.
     *
     * @param list the new list of response interceptors
     */
    void setInterceptors(List<?> list);

}
