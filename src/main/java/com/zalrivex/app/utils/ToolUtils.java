/*
 * Static helpers for the chat code: a connectivity check and two writes to the private SQLite
 * database im.db. One write appends a message row; the other upserts the session row for a buddy
 * and account pair. Each write opens the database, creates both tables if they are absent, writes,
 * and closes it again, so no connection is held between calls.
 */
package com.zalrivex.app.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.jivesoftware.smack.packet.Message;

public class ToolUtils {

	/**
	 * 当前网络是否已连接
	 */
	public static boolean isNetworkStatusOK(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// When there is no active network, the info is null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 保存聊天消息
	 * @param buddy:对方账号
	 */
	public static void saveMessage(Context context, Message msg, String buddy) {
		ContentValues values = new ContentValues();
		values.put("buddy", buddy);
		values.put("msg_from", msg.getFrom());
		values.put("msg_to", msg.getTo());
		values.put("body", msg.getBody());
		SQLiteDatabase db = openDatabase(context);
		db.insert("message", null, values);
		db.close();
	}

	/**
	 * 更新会话:每个对方账号和本人账号一条,记录最后一条消息的类型和内容
	 */
	public static void updateSession(Context context, String buddy, String account, String type, String content) {
		ContentValues values = new ContentValues();
		values.put("buddy", buddy);
		values.put("account", account);
		values.put("type", type);
		values.put("content", content);
		SQLiteDatabase db = openDatabase(context);
		// The key (buddy, account) makes replace delete any existing row for the pair first, so
		// each pair keeps one row holding the latest type and content.
		db.insertWithOnConflict("session", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
	}

	private static SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("im.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS message (buddy TEXT, msg_from TEXT, msg_to TEXT, body TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS session (buddy TEXT, account TEXT, type TEXT, content TEXT, PRIMARY KEY (buddy, account))");
		return db;
	}
}
