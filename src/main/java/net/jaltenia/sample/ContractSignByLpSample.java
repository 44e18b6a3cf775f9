/*
 * Signs an existing contract through signByLp. The request names the contract and the signing
 * party by tenant name and type. It carries one corporate-seal stamper placed on page 1 of a given
 * document at fixed X and Y, using a chosen seal id.
 */
package net.jaltenia.sample;

import java.util.ArrayList;
import java.util.List;

import net.jaltenia.api.ContractService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.impl.ContractServiceImpl;
import net.jaltenia.request.CompanySignRequest;
import net.jaltenia.request.Stamper;
import net.jaltenia.request.StamperType;
import net.jaltenia.request.TenantType;

/**
 * Description: 印章自动盖章签署<br/>
 * 
 */
public class ContractSignByLpSample implements SampleService {
  public void test(PrivateAppClient privateAppClient) throws Exception {
    ContractService service = new ContractServiceImpl(privateAppClient);
    CompanySignRequest signRequest=new CompanySignRequest();
    signRequest.setContractId(2488248573706838131L);
    signRequest.setTenantName("示例单位甲");
    signRequest.setTenantType(TenantType.CORPORATE);
    List<Stamper> stampers=new ArrayList<Stamper>();
    Stamper stamper1=new Stamper();
    stamper1.setType(StamperType.SEAL_CORPORATE);
    stamper1.setDocumentId(2488248573186744433L);
    stamper1.setPage(1);
    
    // Here the position comes from X and Y alone, with no keyword, unlike the keyword-based
    // samples.
    stamper1.setX(0.10f);
    stamper1.setY(0.20f);
    stamper1.setSealId(2488209471847137290L);
    stampers.add(stamper1);
    signRequest.setStampers(stampers);
    service.signByLp(signRequest);
  }
}
