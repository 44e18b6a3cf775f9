package net.jaltenia.sample;

import net.jaltenia.common.client.PrivateAppClient;

/**
 * 一个样例：PrivateAppSample.main 用 getClient() 的客户端调用 test
 */
public interface SampleService {
  public void test(PrivateAppClient privateAppClient) throws Exception;
}
