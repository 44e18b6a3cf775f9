/*
 * Sends data to the data-signing endpoints through the shared PrivateAppClient. sign uploads a
 * stream with a business id and signer details as a multipart POST, and viewUrl looks up a viewing
 * link by the same business id. Both reject a blank business id and throw when the response code
 * is non-zero.
 */
package net.jaltenia.impl;

import java.io.InputStream;
import java.util.Map;

import net.jaltenia.api.DataSignService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.common.http.HttpParamers;
import net.jaltenia.common.http.StreamFile;

/**
 * 数据签名相关接口
 */
public class DataSignServiceImpl implements DataSignService {

	private PrivateAppClient client;

	/**
	 * 构造参数包含私有化SDK客户端对象
	 * 
	 * @param client
	 *            私有化SDK客户端对象
	 */
	public DataSignServiceImpl(PrivateAppClient client) {
		this.client = client;
	}

	/**
	 * 对数据进行机器签名
	 * 
	 */
	@Override
	public void sign(InputStream data, String bizId,String user,String cardNo,String contact) throws Exception {
		if (data == null) {
			throw new Exception("data不能为空");
		}
		// Rejects null, empty, and the literal texts null or undefined in any letter case, such as
		// "NULL" or "Undefined". A string of spaces still passes.
		if (bizId == null||bizId.isEmpty()||bizId.equalsIgnoreCase("null")||bizId.equalsIgnoreCase("undefined")) {
			throw new Exception("bizId不能为空");
		}
		HttpParamers paramers = HttpParamers.httpPostParamers();
		paramers.addFile("file", new StreamFile(data));
		paramers.addParam("businessId", bizId);
		// user, cardNo and contact are passed through unchecked and may be null.
		paramers.addParam("userName", user);
		paramers.addParam("cardNo", cardNo);
		paramers.addParam("contact", contact);
		Map<String, Object> result = client.doService("/datasign/sign", paramers);
		Integer code = (Integer) result.get("code");
		if (code != 0) {
			throw new Exception("签名失败，" + result.get("message"));
		}
	}

	@Override
	public String viewUrl(String bizId) throws Exception {
		if (bizId == null||bizId.isEmpty()||bizId.equalsIgnoreCase("null")||bizId.equalsIgnoreCase("undefined")) {
			throw new Exception("bizId不能为空");
		}
		HttpParamers paramers = HttpParamers.httpGetParamers();
		paramers.addParam("businessId", bizId);
		Map<String, Object> result = client.doService("/datasign/viewurl", paramers);
		Integer code = (Integer) result.get("code");
		if (code != 0) {
			throw new Exception("签名失败，" + result.get("message"));
		}
		return (String) result.get("viewUrl");
	}
}
