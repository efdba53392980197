/*
 * Records microphone audio to an AAC file under an IMVoice folder on external storage, then
 * uploads the file over HTTP and sends the returned server path as a chat message. Calls must go
 * start(voiceName), then stop(chat), optionally with pause() and the no-argument start() in
 * between to resume. mRecorder and audioFile are the shared state, and a null mRecorder means no
 * recording is active. The upload completes asynchronously, so the chat message is sent and stored
 * only once the server answers.
 */
package com.zalrivex.app.bean;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zalrivex.app.utils.ToolUtils;
import com.zalrivex.app.utils.XmppConnectionManager;

import java.io.File;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;

public class VoiceRecorder {
	private  MediaRecorder mRecorder =null;
	private  File audioFile;
	private  Context context;
	private String account;
	
	/**
	 * account is the chat peer: it becomes the message recipient and the key for saving messages
	 * and updating the session.
	 */
	public VoiceRecorder(Context context,String account) {
		this.context=context;
		this.account=account;
	    
		// The folder is created up front so start() can write into it. mkdirs reports failure by
		// returning false, not by throwing.
		File file =new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"IMVoice");
		if (!file.exists()) {
			try {
				file.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * 开始录制语音
	 * @param voiceName:录音文件名称,根据消息ID
	 */
	public void start(String voiceName) {
		// Nothing is recorded when external storage is not mounted. A call made while a recorder
		// exists is ignored, so only one recording runs at a time.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			if (mRecorder==null) {
				mRecorder = new MediaRecorder();
				
				// MediaRecorder requires the audio source, then the output format, then the
				// encoder and output file, all before prepare(). Reordering these makes the
				// setters throw IllegalStateException.
				mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置麦克风
				mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
				mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				
				// The file is named from voiceName, so "abc" becomes IMVoice/abc.aac, and reusing
				// a name overwrites the earlier recording.
				audioFile=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"IMVoice"+File.separator+voiceName+".aac");
				mRecorder.setOutputFile(audioFile.getAbsolutePath());		
				try {
					mRecorder.prepare();
					mRecorder.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 停止录音,发送录音
	 * @param chat
	 */
	public void stop(final Chat chat) {
		if (mRecorder != null) {
			try {
				// stop() throws a RuntimeException when no valid audio was captured, such as after
				// a very short press, and that lands in the catch below.
				mRecorder.stop();
				mRecorder.release();
				mRecorder = null;
				//上传音频文件到服务器
				if (audioFile!=null) {
					System.out.println("语音文件大小:"+audioFile.length());
					// The 60000 ms timeout applies to the multipart upload of the file under the
					// field name audioFile.
					HttpUtils httpUtils =new HttpUtils(60000);
					RequestParams params =new RequestParams();
					params.addBodyParameter("audioFile", audioFile, "audio/aac");
					httpUtils.send(HttpRequest.HttpMethod.POST, "http://im.example:9099/IMFileServer/UploadServlet",params, new RequestCallBack<String>() {
						
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							try {
								//{"path":"CD23814FA90B01423B8FD9949146209C000ea5159-f322-4eee-a934-e8d8a246ffef.jpg"}
								String json=responseInfo.result;
								JSONObject  jsonOb =new JSONObject(json);
								String path=jsonOb.getString("path");
								// Builds a body such as {"MesType":"MesAudio","path":"x.aac"} from
								// the returned path.
								String jsonFormat="{\"MesType\":\"%s\",\"path\":\"%s\"}";
								String mesjson=String.format(jsonFormat, "MesAudio",path);
								Message msg=new Message();
								msg.setFrom(XmppConnectionManager.account);
								msg.setTo(account);
								msg.setType(Message.Type.chat);
								msg.setBody(mesjson);
								//发送
								chat.sendMessage(msg);
								//保存 和刷新界面
								if (ToolUtils.isNetworkStatusOK(context)) {
									ToolUtils.saveMessage(context, msg,account);
									ToolUtils.updateSession(context, account, XmppConnectionManager.account, "msg_type_voice", path);
								}else {
									Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
								}
								
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailure(HttpException error, String msg) {
							System.out.println(msg);
							Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
						}
					});
					// audioFile is cleared right away because the callback never reads it, so the
					// next recording starts with fresh state.
					audioFile=null;
				}
			} catch (Exception e) {
				// Any failure while stopping is treated as a too-short recording: the recorder is
				// released and the partial file is deleted, so no empty clip is left behind.
				Toast.makeText(context, "录音太短", Toast.LENGTH_SHORT).show();
				mRecorder.release();
				if (audioFile!=null) {
					audioFile.delete();
				}
				audioFile=null;
				mRecorder = null;
			}
			
		}
	}
	/**
	 * 暂停录音
	 */
	public void pause() {
	
		if (mRecorder !=null) {
			// MediaRecorder.pause and resume exist only from API level 24.
			mRecorder.pause();
		}
	}
	/**
	 * 继续录音
	 */
	public void start() {
		// This overload resumes a paused recording; it does not start a new one.
		if (mRecorder!=null) {
			mRecorder.resume();
		}
	}
}
