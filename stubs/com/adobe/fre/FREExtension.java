// Stand-in for Adobe AIR's runtime, a host that no registry serves.
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
