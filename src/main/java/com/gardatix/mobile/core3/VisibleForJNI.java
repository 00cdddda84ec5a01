package com.gardatix.mobile.core3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotated element will only be referenced via JNI
 */
@Retention(RetentionPolicy.SOURCE)
@interface VisibleForJNI {
}
