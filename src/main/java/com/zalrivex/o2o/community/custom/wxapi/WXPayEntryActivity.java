/*
 * Receives WeChat payment results in an activity that the WeChat SDK opens. onCreate builds the
 * SDK API object and hands it the launching intent, which calls back into onResp. On a successful
 * pay response, the stored activity's current web view loads front_notify_url; on other error
 * codes a toast reports failure or cancellation. The activity and front_notify_url fields are only
 * read here, so they must be set before the result arrives.
 */
package com.zalrivex.o2o.community.custom.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.zalrivex.app.activity.ActivityMain;
import com.zalrivex.app.activity.ActivityNavigate;
import com.zalrivex.app.activity.ActivityNavigateWithHeader;
import com.zalrivex.o2o.community.custom.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{	
	// Activity whose current web view is sent to front_notify_url after a successful payment
	public static Activity activity;
	public static IWXAPI api;
	public static String front_notify_url;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The app id comes from the share_key_wx string resource, and handleIntent parses the
		// intent and dispatches to onReq or onResp on this handler.
		api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.share_key_wx));
        api.handleIntent(getIntent(), this);
		super.onCreate(savedInstanceState);
		
		System.out.println("api oncreate...........................");
	}
	@Override
	public void onReq(BaseReq req) {
	}
	@Override
	public void onResp(BaseResp resp) {
	     Log.d("zalrivex", "onPayFinish, errCode = " + resp.errCode);
	     
	     // finish only schedules closing, so the rest of this method still runs and can show
	     // toasts using this as context.
	     finish();
	     // 5: response to a WeChat pay request
	     if (resp.getType() == 5) {
	    	if(resp.errCode==0){
	    		Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
	    		
	    		if(activity!=null){
	    			WebView wv=null;
	    			// Only these three activity types expose GetCurrentWebView; any other type
	    			// leaves wv null, so nothing is loaded.
	    			if(activity instanceof ActivityMain){
	    				ActivityMain am=(ActivityMain)activity;
	    				wv=am.GetCurrentWebView();
	    			}else if(activity instanceof ActivityNavigate){
	    				ActivityNavigate am=(ActivityNavigate)activity;
	    				wv=am.GetCurrentWebView();
	    			}else if(activity instanceof ActivityNavigateWithHeader){
	    				ActivityNavigateWithHeader am=(ActivityNavigateWithHeader)activity;
	    				wv=am.GetCurrentWebView();
	    			}
	    			
	    			if(wv!=null){
	    				wv.loadUrl(front_notify_url);
	    			}
	    		}
	    	}else if(resp.errCode==-1){
	    		if(activity!=null)
	    			Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
	    	}else if(resp.errCode==-2){
	    		if(activity!=null)
	    			Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
	    	}
	         
	    }
	}
}
