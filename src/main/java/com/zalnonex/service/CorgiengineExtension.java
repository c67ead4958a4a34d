/*
 * Gives AIR a new CorgiengineContext on every createContext call, whatever the context type;
 * initialize and dispose do nothing.
 */
package com.zalnonex.service;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/** The initializer that extension.xml names. */
public class CorgiengineExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		return new CorgiengineContext();
	}

	@Override
	public void dispose() {
	}
}
