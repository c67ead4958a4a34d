// Stand-in for InMobi, an ad service not rebuilt here.
package com.inmobi.monetization;

public enum IMErrorCode {
	NETWORK_ERROR
}
