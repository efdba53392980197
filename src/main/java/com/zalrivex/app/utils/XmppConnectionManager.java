package com.zalrivex.app.utils;

public class XmppConnectionManager {
	/**
	 * The logged-in IM account, the sender of every chat message.
	 */
	public static String account;
}
