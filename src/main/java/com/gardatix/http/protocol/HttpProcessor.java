package com.gardatix.http.protocol;

import com.gardatix.http.HttpRequestInterceptor;
import com.gardatix.http.HttpResponseInterceptor;

/**
 * Combined interface for processing HTTP messages in both directions.
 */

public interface HttpProcessor extends HttpRequestInterceptor, HttpResponseInterceptor {

}
