// Stand-in for the Adobe AIR runtime's com.adobe.fre API (so the extension can run outside AIR).
package com.adobe.fre;

/** Entry point of a native extension: the runtime initializes it, asks it for contexts, then disposes it. */
public interface FREExtension {
    void initialize();

    FREContext createContext(String type);

    void dispose();
}
