package com.gardatix.mobile.core3;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.gardatix.mobile.core3.fre.ExtensionContext;

/**
 * The class AIR instantiates when it loads the extension (the initializer of its descriptor).
 */
public class AndrosExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        return new ExtensionContext();
    }

    @Override
    public void dispose() {
    }
}
