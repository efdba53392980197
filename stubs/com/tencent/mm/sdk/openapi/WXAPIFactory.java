// Stand-in for the WeChat SDK (not served by any registry; WeChat Pay is a billing service).
// It talks to no WeChat: handleIntent hands the handler the response that the intent carries in
// its extras "type" (default 5, a pay response) and "errCode" (default -2, not paid). Only an
// intent that a test builds says otherwise.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return (Intent intent, IWXAPIEventHandler handler) -> handler.onResp(new BaseResp(intent.getIntExtra("type", 5), intent.getIntExtra("errCode", -2)));
	}
}
