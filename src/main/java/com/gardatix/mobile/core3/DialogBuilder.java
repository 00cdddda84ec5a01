/*
 * Abstract fluent builder that holds the activity and rationale text, plus an optional title and
 * button labels that stay null unless set. Each setter returns this for chaining, and subclasses
 * produce the dialog in build(), which returns Object, so callers cast the result.
 */
package com.gardatix.mobile.core3;

import android.app.Activity;
import android.support.annotation.NonNull;

public abstract class DialogBuilder {
    protected Activity mActivity;
    protected String mTitle;
    protected String mPositiveButton;
    protected String mNegativeButton;
    protected String mRationale;

    protected DialogBuilder(@NonNull Activity activity, @NonNull String rationale) {
        mActivity = activity;
        mRationale = rationale;
    }

    public DialogBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public DialogBuilder setNegativeButton(String negativeButtonText) {
        mNegativeButton = negativeButtonText;
        return this;
    }

    public DialogBuilder setPositiveButton(String positiveButtonText) {
        mPositiveButton = positiveButtonText;
        return this;
    }

    public abstract Object build();
}
