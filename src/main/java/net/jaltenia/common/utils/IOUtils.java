/*
 * Stream helpers used by HttpClient and StreamFile: copying in 8 KB chunks and closing without
 * raising errors.
 */
package net.jaltenia.common.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流工具
 */
public class IOUtils {

	/**
	 * 关闭流，忽略null和关闭时的异常
	 */
	public static void safeClose(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			// 关闭失败不影响调用方
		}
	}

	/**
	 * 将输入流全部写入输出流，两个流都不关闭
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		// Each pass writes only the n bytes just read, so 10000 bytes go out as 8192 and then
		// 1808.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
	}
}
