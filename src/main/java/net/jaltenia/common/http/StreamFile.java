/*
 * Lets an InputStream serve as a multipart file: write copies from the stream's current position
 * to its end and leaves the stream open.
 */
package net.jaltenia.common.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.jaltenia.common.utils.IOUtils;

/**
 * 以输入流提供内容的文件；流由调用方关闭
 */
public class StreamFile implements FileItem {

	private InputStream inputStream;

	public StreamFile(InputStream inputStream) {
		this.inputStream = inputStream;
	}

	@Override
	public void write(OutputStream out) throws IOException {
		IOUtils.copy(inputStream, out);
	}
}
