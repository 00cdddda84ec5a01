// Stand-in for the Adobe AIR runtime's com.adobe.fre API (so the extension can run outside AIR).
package com.adobe.fre;

/** A native function that ActionScript calls by name through an FREContext's function table. */
public interface FREFunction {
    FREObject call(FREContext ctx, FREObject[] args);
}
