/*
 * Sets a print-count limit of 6 on one fixed contract id and prints a message once the call
 * returns without throwing.
 */
package net.jaltenia.sample;

import net.jaltenia.api.ContractService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.impl.ContractServiceImpl;

public class ContractRestrictSample implements SampleService {
  public void test(PrivateAppClient privateAppClient) throws Exception {
    ContractService service = new ContractServiceImpl(privateAppClient);
    service.setPrintCount(2469390476984254483L, 6);
    
    System.out.println("合同限制添加成功");
  }
}
