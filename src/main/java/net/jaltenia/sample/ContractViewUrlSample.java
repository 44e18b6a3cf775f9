/*
 * Prints the view URL and then the presign URL for one fixed contract id, fetching both from
 * ContractService with that same id.
 */
package net.jaltenia.sample;

import net.jaltenia.api.ContractService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.impl.ContractServiceImpl;

public class ContractViewUrlSample implements SampleService {
  public void test(PrivateAppClient privateAppClient) throws Exception {
    ContractService service = new ContractServiceImpl(privateAppClient);
    
    String viewurl = service.viewUrl(2489724351302348831L);
    String presignurl = service.presignUrl(2489724351302348831L);
    
    System.out.println("---viewurl:"+viewurl);
    System.out.println("---presignurl:"+presignurl);
  }
}
