/*
 * Read-only view of one progress update: position, maximum, text and error details.
 */
package com.gardatix.mobile.android;

public interface IProgressMessage
{
    int getProgress();
    long getMaxProgress();
    String getMessage();
    boolean isError();
    Throwable getThrowable();
}
