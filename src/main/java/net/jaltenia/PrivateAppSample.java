/*
 * Runs one sample service against a client built from a fixed base URL and credentials. Any
 * exception from building the client or running the sample is printed, not rethrown.
 */
package net.jaltenia;

import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.sample.ContractE9StartSample;
import net.jaltenia.sample.SampleService;

/**
 * java语言调用企业自建应用样例
 */
public class PrivateAppSample {
    public static void main(String[] args) {

        // 修改示例
        // 1.请修改getClient方法，将其中的url，accessKey，accessSecret设置为自身系统中的数据
        // 2.请将SampleService的实例修改为对应应用的service
        SampleService service = new ContractE9StartSample();

        try {
            PrivateAppClient client = getClient();
            // The chosen service gets the client and makes its own calls through it.
            service.test(client);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new client on each call. The key becomes the token sent in headers, and the secret
     * becomes the signing secret.
     */
    public static PrivateAppClient getClient() {
        String url = "http://localhost:9082";
        String accessKey = "YOUR_ACCESS_KEY";
        String accessSecret = "YOUR_ACCESS_SECRET";
        return new PrivateAppClient(url, accessKey, accessSecret);
    }
}
