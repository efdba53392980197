/*
 * Drives VoiceRecorder end to end. Alice records a named clip for bob, and the test writes the
 * clip bytes where the recorder's file is expected. It then stops the recorder with a chat to bob
 * and reads what bob receives. The tests check the uploaded bytes, the exact JSON body carrying
 * the file server's path, and the rows in im.db. They also check the toasts for a failed upload, a
 * lost network, unmounted storage and a failed stop. Each test gets a fresh IMFileServer in a
 * temporary folder and two logged-in connections, all closed in tearDown.
 */
package com.zalrivex.app.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.zalrivex.app.utils.XmppConnectionManager;

import imfileserver.IMFileServer;

import java.io.File;
import java.nio.file.Files;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/**
 * Needs the XMPP server that .ci/run starts, with the accounts alice and bob on localhost.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {
	private static final String USER = "alice@localhost";
	private static final String BUDDY = "bob@localhost";

	/** A device whose recorder fails to stop, as it does when almost nothing was recorded. */
	@Implements(MediaRecorder.class)
	public static class ShadowTooShortRecorder extends ShadowMediaRecorder {
		@Implementation
		@Override
		protected void stop() {
			// Gives VoiceRecorder.stop the exception of a too-short clip; the test expects the
			// file deleted, 录音太短 shown and nothing uploaded.
			throw new IllegalStateException("stop failed");
		}
	}

	/** A recorder that, as a device's, starts only once prepared, so not again after a stop. */
	@Implements(MediaRecorder.class)
	public static class ShadowDeviceRecorder extends ShadowMediaRecorder {
		@Implementation
		@Override
		protected void start() {
			// Any state but prepared throws, so a resume after pause passes only if the recorder
			// is prepared again before starting.
			if (getState() != STATE_PREPARED) {
				throw new IllegalStateException("start in state " + getState());
			}
			super.start();
		}
	}

	/**
	 * Each test gets an empty folder, so the checks that count stored uploads start from zero.
	 */
	@Rule
	public TemporaryFolder serverFolder = new TemporaryFolder();
	private final Context context = RuntimeEnvironment.getApplication();
	private IMFileServer server;
	private XMPPConnection user;
	private XMPPConnection buddy;
	private PacketCollector inbox;
	/**
	 * Set only by aPausedRecordingResumesAndIsSent, to make recordAndSend pause and resume once.
	 */
	private boolean pauseOnce;

	@Before
	public void setUp() throws Exception {
		server = new IMFileServer(serverFolder.getRoot());
		user = login("alice", "alicepw");
		buddy = login("bob", "bobpw");
		// Collects only Message packets reaching bob, and is created before any send so that
		// nothing is missed.
		inbox = buddy.createPacketCollector(new PacketTypeFilter(Message.class));
		// The stored msg_from and session account are expected to equal this value.
		XmppConnectionManager.account = USER;
		// Mounted storage is needed for the clip to be written;
		// recordsAndSendsNothingWithStorageNotMounted overrides it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		server.stop();
		user.disconnect();
		buddy.disconnect();
	}

	private static XMPPConnection login(String name, String password) throws Exception {
		// The service name localhost gives accounts the address name@localhost; with security
		// disabled, the connection to the local server runs without TLS.
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "localhost");
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection connection = new XMPPConnection(config);
		connection.connect();
		// The resource test makes each full address name@localhost/test, so the tests compare only
		// the bare part.
		connection.login(name, password, "test");
		return connection;
	}

	/** Records the clip (the bytes are the device's part), stops, and gives what the buddy receives. */
	private Message recordAndSend(String name, byte[] clip) throws Exception {
		VoiceRecorder recorder = new VoiceRecorder(context, BUDDY);
		recorder.start(name);
		if (pauseOnce) {
			recorder.pause();
			recorder.start();
		}
		// The file is expected as IMVoice/<name>.aac under external storage.
		File file = new File(Environment.getExternalStorageDirectory(), "IMVoice/" + name + ".aac");
		// If the recorder made no IMVoice folder, as happens with storage not mounted, no clip is
		// written.
		if (file.getParentFile().isDirectory()) {
			Files.write(file.toPath(), clip);
		}
		recorder.stop(user.getChatManager().createChat(BUDDY, null));
		// Polls up to 30 times, about 3 seconds. Each pass first runs tasks posted to the main
		// looper, where the upload callback lands, then waits 100 ms for bob's message.
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper();
			Message received = (Message) inbox.nextResult(100);
			if (received != null) {
				return received;
			}
		}
		return null;
	}

	@Test
	public void sendsTheUploadedClipAndKeepsOneSessionPerBuddy() throws Exception {
		String path = null;
		for (String name : new String[] { "v1", "v2" }) {
			// ISO-8859-1 maps each char to one byte, so the clip holds a NUL and a 0xFF byte and
			// proves binary data passes unchanged.
			byte[] clip = ("clip " + name + " \0\u00ff").getBytes("ISO-8859-1");
			Message received = recordAndSend(name, clip);
			assertEquals(USER, StringUtils.parseBareAddress(received.getFrom()));
			// The path is the name the file server chose; the body must be exactly this JSON and
			// nothing more.
			path = new JSONObject(received.getBody()).getString("path");
			assertEquals("{\"MesType\":\"MesAudio\",\"path\":\"" + path + "\"}", received.getBody());
			assertArrayEquals(clip, Files.readAllBytes(new File(serverFolder.getRoot(), path).toPath()));
		}
		SQLiteDatabase db = context.openOrCreateDatabase("im.db", Context.MODE_PRIVATE, null);
		Cursor message = db.rawQuery("SELECT buddy, msg_from, msg_to, body FROM message", null);
		// The two sends give two message rows, yet the session check below expects one row, since
		// both share the key (bob, alice).
		assertEquals(2, message.getCount());
		message.moveToLast();
		assertEquals(BUDDY, message.getString(0));
		assertEquals(USER, message.getString(1));
		assertEquals(BUDDY, message.getString(2));
		assertEquals("{\"MesType\":\"MesAudio\",\"path\":\"" + path + "\"}", message.getString(3));
		Cursor session = db.rawQuery("SELECT buddy, account, type, content FROM session", null);
		assertEquals(1, session.getCount());
		session.moveToFirst();
		assertEquals(BUDDY, session.getString(0));
		assertEquals(USER, session.getString(1));
		// The session keeps the bare path, not the JSON, under type msg_type_voice.
		assertEquals("msg_type_voice", session.getString(2));
		assertEquals(path, session.getString(3));
		db.close();
	}

	@Test
	@Config(shadows = ShadowDeviceRecorder.class)
	public void aPausedRecordingResumesAndIsSent() throws Exception {
		pauseOnce = true;
		Message received = recordAndSend("v1", new byte[] { 1, 2, 3 });
		String path = new JSONObject(received.getBody()).getString("path");
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(new File(serverFolder.getRoot(), path).toPath()));
	}

	@Test
	public void aFailedUploadIsShown() throws Exception {
		// With the server stopped, the upload fails, so nothing reaches bob within the polling
		// time and the failure toast is shown.
		server.stop();
		assertNull(recordAndSend("v1", new byte[] { 1, 2, 3 }));
		assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendsButStoresNothingWithTheNetworkDown() throws Exception {
		// With no active network info, the network check fails. The message still goes out, but
		// nothing is saved, so im.db is never opened and its file never created.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Message received = recordAndSend("v1", new byte[] { 1, 2, 3 });
		assertEquals(USER, StringUtils.parseBareAddress(received.getFrom()));
		assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
		assertFalse(context.getDatabasePath("im.db").exists());
	}

	@Test
	public void recordsAndSendsNothingWithStorageNotMounted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(recordAndSend("v1", new byte[] { 1, 2, 3 }));
		// No upload reached the server, so its folder stays empty.
		assertEquals(0, serverFolder.getRoot().list().length);
	}

	@Test
	@Config(shadows = ShadowTooShortRecorder.class)
	public void aFailedStopDeletesTheClipAndSendsNothing() throws Exception {
		assertNull(recordAndSend("v1", new byte[] { 1 }));
		assertEquals("录音太短", ShadowToast.getTextOfLatestToast());
		// The failed stop must leave no clip file behind.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "IMVoice/v1.aac").exists());
		assertEquals(0, serverFolder.getRoot().list().length);
	}
}
