/*
 * Checked exception for license problems that carries only a detail message.
 */
package com.gardatix.mobile.android;

public class LicenseException extends Exception
{

    private static final long serialVersionUID = -6780504627766898285L;

    public LicenseException(String detailMessage)
    {
        super(detailMessage);
    }

}
