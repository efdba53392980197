// Stand-in for xUtils 2 HTTP (not served by any registry): the calls that VoiceRecorder makes.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		POST
	}
}
