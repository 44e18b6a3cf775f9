/*
 * Uploads a local Word file as a document, then creates a contract with one corporate signatory,
 * with the request asking for no sending on creation. It then prints three URLs for that contract:
 * a presign URL, a view URL and a signing URL for the signatory. The document id from the upload
 * feeds the contract request, and the contract id feeds every URL call.
 */
package net.jaltenia.sample;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;

import net.jaltenia.api.ContractService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.common.utils.IOUtils;
import net.jaltenia.impl.ContractServiceImpl;
import net.jaltenia.request.Action;
import net.jaltenia.request.ActionType;
import net.jaltenia.request.CreateContractRequest;
import net.jaltenia.request.SignUrlRequest;
import net.jaltenia.request.Signatory;
import net.jaltenia.request.TenantType;

/**
 * Description: E9初始化<br/>
 * 
 */
public class ContractE9StartSample implements SampleService {
  public void test(PrivateAppClient privateAppClient) throws Exception {
    ContractService service = new ContractServiceImpl(privateAppClient);
    
    // The finally block closes the stream whether createDocument succeeds or throws; documentId1
    // is read only after the try completes normally, so it is always assigned by then.
    InputStream inputStream1 = new FileInputStream(new File("e:/aaa.docx"));
    Long documentId1;
    try {
      documentId1 = service.createDocument(inputStream1, "测试合同文件1");
    } finally {
      IOUtils.safeClose(inputStream1);
    }

    System.out.println("创建合同文件成功,documentId1:" + documentId1);
    
    // 创建合同参数
    CreateContractRequest createContractRequest = new CreateContractRequest();
    //设置合同名称
    createContractRequest.setSubject("E9测试合同主题" + new Date());
    //业务主体名
    createContractRequest.setTenantName("示例单位甲");
    
    //是否需要创建完成直接发起合同
    createContractRequest.setSend(false);
    createContractRequest.addDocument(documentId1);
    
    Signatory receive = new Signatory();
    receive.setTenantType(TenantType.CORPORATE);
    receive.setTenantName("示例单位甲");
    receive.setContact("10000000006");
    receive.setSerialNo(2);
    receive.addAction(new Action(ActionType.CORPORATE, 1));
    createContractRequest.addSignatory(receive);
    
    // 创建合同，返回合同Id
    Long contractId = service.createContract(createContractRequest);
    System.out.println("创建合同成功,contractId:" + contractId);

    // presignUrl and viewUrl take only the contract id, while signUrl needs a request object that
    // names the party.
    String presignUrl = service.presignUrl(contractId);
    System.out.println("预签署页面,presignUrl:" + presignUrl);
    
    String viewUrl = service.viewUrl(contractId);
    System.out.println("预签署页面,viewUrl:" + viewUrl);

    // 调用合同签署接口
    SignUrlRequest signUrlRequest = new SignUrlRequest();
    // The sign URL request identifies the party by the same contact, tenant type and tenant name
    // used for the signatory, plus the new contract id.
    signUrlRequest.setContact(receive.getContact());
    signUrlRequest.setContractId(contractId);
    signUrlRequest.setTenantType(TenantType.CORPORATE);
    signUrlRequest.setTenantName("示例单位甲");
    String signUrl = service.signUrl(signUrlRequest);
    System.out.println("预签署页面,signUrl:" + signUrl);
  }
  


  public void test0() {
  }

  private static byte[] getBytes(File file) {
    byte[] buffer = null;
    try {
      FileInputStream fis = new FileInputStream(file);
      ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
      byte[] b = new byte[1000];
      int n;
      while ((n = fis.read(b)) != -1) {
        bos.write(b, 0, n);
      }
      fis.close();
      bos.close();
      buffer = bos.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return buffer;
  }

}
