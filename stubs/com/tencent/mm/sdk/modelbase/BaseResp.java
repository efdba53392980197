// Stand-in for the WeChat SDK (not served by any registry; WeChat Pay is a billing service):
// a response from WeChat, its type (5: pay) and its errCode (0 paid, -1 failed, -2 cancelled).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
	private final int type;

	public BaseResp(int type, int errCode) {
		this.type = type;
		this.errCode = errCode;
	}

	public int getType() {
		return type;
	}
}
