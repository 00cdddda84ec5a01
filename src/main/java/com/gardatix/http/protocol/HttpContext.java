package com.gardatix.http.protocol;

/**
 * {@code HttpContext} represents a collection of individual context
 * values.
 */
public interface HttpContext {

    /**
     * Attribute ids that start with this prefix are reserved.
     */
    static final String RESERVED_PREFIX = "http."; // $NON-NLS-1$

    Object getAttribute(String id);

    Object removeAttribute(String id);

    void setAttribute(String id, Object obj);

}
