/*
 * Uploads a local Word file as a document and fetches the category list. It then creates and sends
 * a contract with one corporate receiving signatory, a subject made distinct per run by the
 * current date, and business data serialized as JSON. The document id from the upload is added to
 * the contract request, and the new contract id is printed.
 */
package net.jaltenia.sample;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.jaltenia.api.ContractService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.common.json.JSONObject;
import net.jaltenia.common.utils.IOUtils;
import net.jaltenia.impl.ContractServiceImpl;
import net.jaltenia.request.Action;
import net.jaltenia.request.ActionType;
import net.jaltenia.request.CreateContractRequest;
import net.jaltenia.request.Signatory;
import net.jaltenia.request.TenantType;

/**
 * Description: 简单示例<br/>
 * 
 */
public class ContractStartSample implements SampleService {
  public void test(PrivateAppClient privateAppClient) throws Exception {
    ContractService service = new ContractServiceImpl(privateAppClient);
    // The finally block closes the stream whether or not createDocument throws, so documentId1 is
    // assigned whenever the code after the try runs.
    InputStream inputStream1 = new FileInputStream(new File("e:/aaa.docx"));
    Long documentId1;
    try {
      documentId1 = service.createDocument(inputStream1, "测试合同文件1");
    } finally {
      IOUtils.safeClose(inputStream1);
    }
    System.out.println("创建合同文件成功,documentId1:" + documentId1);
    
    service.categoryList();
    
    // 创建合同参数
    CreateContractRequest createContractRequest = new CreateContractRequest();
    //创建合同时添加文件
    createContractRequest.addDocument(documentId1);
    
    //创建签署方
    Signatory signatory = new Signatory();
    signatory.setTenantType(TenantType.CORPORATE);
    signatory.setSerialNo(1);
    signatory.addAction(new Action(ActionType.CORPORATE, 1));
    
    Signatory receive = new Signatory();
    receive.setTenantType(TenantType.CORPORATE);
    receive.setTenantName("示例单位乙");
    receive.setContact("10000000006");
    receive.setSerialNo(2);
    receive.addAction(new Action(ActionType.CORPORATE, 1));
    
    createContractRequest.addSignatory(receive);
    
    
    //设置合同名称
    createContractRequest.setSubject("测试合同主题" + new Date());
    // The request's tenant name is the same as the receiving signatory's tenant name.
    createContractRequest.setTenantName("示例单位乙");

    //是否需要创建完成直接发起合同
    createContractRequest.setSend(true);

    // The two entries become a JSON object string via JSONObject.toString, which is stored as the
    // request's business data; HashMap gives no fixed key order in that text.
    Map<String,Object> map = new HashMap<String, Object>();
    map.put("name", "businessData");
    map.put("message", "用户的业务数据及文档调整");
    createContractRequest.setBusinessData(new JSONObject(map).toString());
    // 创建合同，返回合同Id
    Long contractId = service.createContract(createContractRequest);
    System.out.println("创建合同成功,contractId:" + contractId);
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
