package com.gardatix.http.protocol;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;

/**
 * Combined interface for processing HTTP messages in both directions.
 */

public interface HttpProcessor extends HttpRequestInterceptor, HttpResponseInterceptor {

}
