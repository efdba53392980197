// Stand-in for the WeChat SDK (not served by any registry; WeChat Pay is a billing service):
// a request from WeChat, which this app never receives.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
