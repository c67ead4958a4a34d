// Stand-in for Adobe AIR's runtime, a host that no registry serves.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
}
