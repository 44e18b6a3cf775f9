package net.jaltenia.common.http;

import java.io.IOException;
import java.io.OutputStream;

/**
 * multipart请求中的一个文件
 */
public interface FileItem {

	/**
	 * 把文件内容写入请求体
	 */
	public void write(OutputStream out) throws IOException;
}
