// Stand-in for Adobe AIR's runtime, a host that no registry serves.
package com.adobe.fre;

public class FREObject {

	private final Object value;

	public FREObject(Object value) {
		this.value = value;
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (value instanceof Integer) {
			return (Integer) value;
		}
		throw new FRETypeMismatchException();
	}
}
