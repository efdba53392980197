// Stand-in for xUtils 2 HTTP (not served by any registry): the calls that VoiceRecorder makes.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	public HttpException(Throwable cause) {
		super(cause);
	}
}
