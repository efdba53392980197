// Stand-in for xUtils 2 HTTP (not served by any registry): the calls that VoiceRecorder makes.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
