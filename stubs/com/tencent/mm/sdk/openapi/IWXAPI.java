// Stand-in for the WeChat SDK (not served by any registry; WeChat Pay is a billing service).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	void handleIntent(Intent intent, IWXAPIEventHandler handler);
}
