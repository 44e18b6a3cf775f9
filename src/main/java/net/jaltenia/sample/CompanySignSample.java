/*
 * Runs one flow against ContractService from start to end. It uploads a local PDF as a document,
 * then creates and sends a contract with one sponsoring internal-company signatory whose corporate
 * seal location is found by keyword. It prints the preview URL and finally signs the contract as a
 * company with a specific seal. The document id from the upload feeds both the contract request
 * and the stamper, and the contract id from createContract feeds the preview and sign requests, so
 * the calls must run in this order.
 */
package net.jaltenia.sample;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.jaltenia.api.ContractService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.common.utils.IOUtils;
import net.jaltenia.impl.ContractServiceImpl;
import net.jaltenia.request.Action;
import net.jaltenia.request.ActionType;
import net.jaltenia.request.CompanySignRequest;
import net.jaltenia.request.CreateContractRequest;
import net.jaltenia.request.Signatory;
import net.jaltenia.request.SignatoryRect;
import net.jaltenia.request.Stamper;
import net.jaltenia.request.StamperType;
import net.jaltenia.request.TenantType;

public class CompanySignSample implements SampleService {
  public void test(PrivateAppClient privateAppClient) throws Exception {
    ContractService service = new ContractServiceImpl(privateAppClient);
    String contractName = "测试公司签署";
    Long documentId1 = null;
    // The stream is opened before the try, so a missing file throws here and no close is
    // attempted.
    InputStream inputStream1 = new FileInputStream(new File("E:/1.pdf"));
    try {
      documentId1 = service.createDocument(inputStream1, "指定签署位置测试文件");
    } finally {
      // The stream is only needed by createDocument, so it is closed right after, even when that fails.
      IOUtils.safeClose(inputStream1);
    }
    
    System.out.println("创建合同文件成功,documentId1:" + documentId1);
    CreateContractRequest createContractRequest = new CreateContractRequest();
    //创建合同时添加文件
    createContractRequest.addDocument(documentId1);
    
    //设置合同名称
    createContractRequest.setSubject(contractName);
    //设置发起人名称
    //设置发起人手机号
    createContractRequest.setCreatorName("张三");
    createContractRequest.setCreatorContact("10000000001");

    //是否需要创建完成直接发起合同
    createContractRequest.setSend(true);

    
    //创建签署方
    List<Signatory> signatories = new ArrayList<Signatory>();
    
    Signatory signatory1 = new Signatory();
    signatory1.setSerialNo(1);//设置签署方的顺序
    signatory1.setContact("10000000001");
    signatory1.setSponsor(true);//发起方
    signatory1.setTenantType(TenantType.INNER_COMPANY);//签署方主体类型（个人or企业）
    signatory1.setTenantName("测试内部企业15");//签署方名称
    
    List<Action> actions = new ArrayList<Action>();
    Action action = new Action(ActionType.CORPORATE, 1);
    action.setName("企业签章");//设置签署动作名称
    actions.add(action);
    signatory1.setActions(actions);//可以new 几个action 
    
    List<SignatoryRect> rects1 = new ArrayList<SignatoryRect>();//签署章指定位置设置
    
    SignatoryRect rect1 = new SignatoryRect();
    rect1.setDocumentId(documentId1);//指定签署的文件
    rect1.setRectType(StamperType.SEAL_CORPORATE);//签署位置的印章类型
    // The stamper built at sign time below reuses this same document id and keyword text.
    rect1.setKeyword("创建时甲方签署位置");//关键字设置
    rect1.setActionName("企业签章");//action名称，与actions中的一致
    
    rects1.add(rect1);
    signatory1.setLocations(rects1);

    signatories.add(signatory1);
    createContractRequest.setSignatories(signatories);
    
    // 创建合同，返回合同Id
    Long contractId = service.createContract(createContractRequest);
    System.out.println("创建合同成功,contractId:" + contractId);
    
    
    //文件预览链接
    String previewUrl = service.presignUrl(contractId);
    System.out.println("预览url:"+previewUrl);
    
    
    //公司签署
    CompanySignRequest request = new CompanySignRequest();
    // Signing targets the contract just created through the id it returned; the stamper repeats
    // the document and keyword of the location reserved at creation.
    request.setContractId(contractId);
  //设置印章信息
    Stamper stamper2 = new Stamper();
    stamper2.setType(StamperType.SEAL_CORPORATE);//印文类型
    stamper2.setDocumentId(documentId1);//文件id
    stamper2.setKeyword("创建时甲方签署位置");//关键字
    stamper2.setPage(1);
    stamper2.setX(0.5f);
    stamper2.setY(0.5f);
    stamper2.setSealId(2483515150140903439L);//公司印章id
    
    List<Stamper> stampers = new ArrayList<Stamper>();
    stampers.add(stamper2);
    //设置印章
    request.setStampers(stampers);
    //设置需要签署的签署方
    request.setTenantId(2483515144440844298L); //签署方id
    // This runs last, after the contract exists and was created with setSend(true); any failure
    // propagates out of test as an exception.
    service.signByCompany(request);
    
    System.out.println("公司完成签署！");
  }
}
