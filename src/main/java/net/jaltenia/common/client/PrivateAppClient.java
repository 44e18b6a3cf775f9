/*
 * Sends signed requests to a service base URL and turns the JSON replies into maps. Each call
 * joins serviceUrl with a caller-given path. It builds a header holding the access token, the
 * current millisecond timestamp and an MD5 of token+secret+timestamp, then passes the work to
 * HttpClient with the current timeouts. A JSON reply must parse to a non-empty map whose code is
 * 0, or a PrivateAppException carries the server message. Transport errors are wrapped in the same
 * exception. Downloads stream into a caller-supplied OutputStream and skip the reply check.
 */
package net.jaltenia.common.client;

import java.io.OutputStream;
import java.util.Map;

import net.jaltenia.common.crypt.MD5;
import net.jaltenia.common.exception.PrivateAppException;
import net.jaltenia.common.http.HttpClient;
import net.jaltenia.common.http.HttpHeader;
import net.jaltenia.common.http.HttpParamers;
import net.jaltenia.common.json.JSONObject;

/**
 * 企业自建应用调用，主要逻辑是拼装请求字符串，接口地址需要用户查看API进行拼接，调用该客户端实例剩下部分服务
 *
 * */
public class PrivateAppClient {

    /**
     * In milliseconds; with readTimeout this is passed to HttpClient on every request, so
     * setters only affect later calls.
     */
    private int connectTimeout = 15 * 1000;

    private int readTimeout = 30 * 1000;

    private String serviceUrl;

    /**
     * Sent in the header and also the first part of the signed string.
     */
    private String accessToken;

    /**
     * Used in this class only as part of the MD5 input, never placed in the header.
     */
    private String accessSecret;

    public PrivateAppClient(String serviceUrl, String accessToken, String accessSecret) {
        this.serviceUrl = serviceUrl;
        this.accessToken = accessToken;
        this.accessSecret = accessSecret;
    }

    /**
     * 发送请求到服务端
     */
    public Map<String, Object> doService(String requestUrl, HttpParamers paramers) throws PrivateAppException {
        String url = serviceUrl + requestUrl;
        HttpHeader header = buildHttpHeader();
        String response = null;
        try {
            response = HttpClient.doService(url, paramers, header, connectTimeout, readTimeout);
        } catch (Exception e) {
            throw new PrivateAppException(e);
        }
        // Parsing runs outside the try, so its PrivateAppException is thrown as is, not wrapped
        // again.
        return handleHttpResponse(response);
    }

    /**
     * 远程请求服务端
     */
    public Map<String, Object> doServiceWithJson(String requestUrl, String json) throws PrivateAppException {
        System.out.println("json：" + json);
        String url = serviceUrl + requestUrl;
        HttpHeader header = buildHttpHeader();
        String response = null;
        try {
            response = HttpClient.doServiceWithJson(url, json, header, connectTimeout, readTimeout);
        } catch (Exception e) {
            throw new PrivateAppException(e);
        }
        return handleHttpResponse(response);
    }

    /**
     * 构建http header参数
     */
    private HttpHeader buildHttpHeader() {
        // Each request gets a fresh timestamp and so a new signature. For example, token "k",
        // secret "s" and time 1000 hash the string "ks1000".
        Long timestamp = System.currentTimeMillis();
        String signature = MD5.toMD5(accessToken + accessSecret + timestamp);
        return new HttpHeader(accessToken, timestamp, signature);
    }


    /**
     * 将服务端返回的数据处理成map格式
     */
    private Map<String, Object> handleHttpResponse(String response) throws PrivateAppException {
        JSONObject jsonObject = new JSONObject(response);
        Map<String, Object> result = jsonObject.toMap();
        if (result == null || result.isEmpty()) {
            throw new PrivateAppException("远程服务返回的数据无法解析");
        }
        // A missing code and a non-zero code both fail. The message field then becomes the
        // exception text.
        Integer code = (Integer) result.get("code");

        if (code == null || code != 0) {
            throw new PrivateAppException((String) result.get("message"));
        }
        return result;
    }

    public void download(String requestUrl, HttpParamers paramers, OutputStream outputStream) throws PrivateAppException{
        String url = serviceUrl + requestUrl;
        Long timestamp = System.currentTimeMillis();
        // Same signing as buildHttpHeader; keep both in step.
        String signature = MD5.toMD5(accessToken + accessSecret + timestamp);
        HttpHeader header = new HttpHeader(accessToken, timestamp, signature);
        try {
            HttpClient.doDownload(url, paramers, header, connectTimeout, readTimeout, outputStream);
        } catch (Exception e) {
            // Unlike doService, this copies the cause's message into the new exception as well as
            // keeping the cause.
            throw new PrivateAppException(e.getMessage(), e);
        }
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

}
