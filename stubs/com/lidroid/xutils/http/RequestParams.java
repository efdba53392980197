// Stand-in for xUtils 2 HTTP (not served by any registry): the calls that VoiceRecorder makes.
// The body parameters, sent as the parts of a multipart/form-data body.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private record FilePart(String key, File file, String mimeType) {
	}

	private final List<FilePart> files = new ArrayList<>();

	public void addBodyParameter(String key, File file, String mimeType) {
		files.add(new FilePart(key, file, mimeType));
	}

	public void writeMultipart(OutputStream out, String boundary) throws IOException {
		for (FilePart part : files) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.key() + "\"; filename=\"" + part.file().getName()
					+ "\"\r\nContent-Type: " + part.mimeType() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			Files.copy(part.file().toPath(), out);
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
	}
}
