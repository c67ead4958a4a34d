// Stand-in for Adobe AIR's runtime, a host that no registry serves.
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);
}
