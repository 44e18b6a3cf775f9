/*
 * Shows signing positions found by keyword. It uploads a local PDF, then creates and sends a
 * contract in a category with one sponsoring corporate signatory whose LP action is tied to a
 * timestamp location found by keyword. It prints the preview URL, then requests a signing URL for
 * a personal party with two more keyword locations. Positions are given by document id, stamp type
 * and keyword text, never by coordinates. The document id from the upload feeds every location,
 * and the contract id feeds the preview and sign URL requests.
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
import net.jaltenia.request.CreateContractRequest;
import net.jaltenia.request.SignUrlRequest;
import net.jaltenia.request.Signatory;
import net.jaltenia.request.SignatoryRect;
import net.jaltenia.request.StamperType;
import net.jaltenia.request.TenantType;

/**
 * Description: 测试关键字定位<br/>
 * 
 */
public class ContractSignPositionSample implements SampleService {
  public void test(PrivateAppClient privateAppClient) throws Exception {
    ContractService service = new ContractServiceImpl(privateAppClient);
    String contractName = "合同签署位置测试";
    Long documentId1 = null;
    // The stream is opened outside the try, so a missing file throws before any close; inside, the
    // finally block closes it whether or not createDocument throws.
    InputStream inputStream1 = new FileInputStream(new File("E:/1.pdf"));
    try {
      documentId1 = service.createDocument(inputStream1, "指定签署位置测试文件");
    } finally {
      IOUtils.safeClose(inputStream1);
    }
    
    System.out.println("创建合同文件成功,documentId1:" + documentId1);
    CreateContractRequest createContractRequest = new CreateContractRequest();
    //创建合同时添加文件
    createContractRequest.addDocument(documentId1);
    
    //设置合同分类
    createContractRequest.setCategoryId(2472609650768990241L);
    //设置合同名称
    createContractRequest.setSubject(contractName);
    //设置发起人名称
    //设置发起人手机号
    createContractRequest.setCreatorName("李四");
    createContractRequest.setCreatorContact("19000000000");

    //是否需要创建完成直接发起合同
    createContractRequest.setSend(true);

    
    //创建签署方
    List<Signatory> signatories = new ArrayList<Signatory>();
    
    Signatory signatory1 = new Signatory();
    signatory1.setSerialNo(1);//设置签署方的顺序
    signatory1.setContact("19000000000");
    signatory1.setSponsor(true);//发起方
    signatory1.setTenantType(TenantType.CORPORATE);//签署方主体类型（个人or企业）
    signatory1.setTenantName("示例单位甲");//签署方名称
    
    List<Action> actions = new ArrayList<Action>();
    // An action of type LP is paired with a location of type TIMESTAMP, joined through the shared
    // action name.
    Action action = new Action(ActionType.LP, 1);
    action.setName("企业签章");//设置签署动作名称
    actions.add(action);
    signatory1.setActions(actions);//可以new 几个action 
    
    List<SignatoryRect> rects1 = new ArrayList<SignatoryRect>();//签署章指定位置设置
    
    SignatoryRect rect1 = new SignatoryRect();
    rect1.setDocumentId(documentId1);//指定签署的文件
    rect1.setRectType(StamperType.TIMESTAMP);//签署位置的印章类型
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
    
    SignUrlRequest signUrlRequest = new SignUrlRequest();
    // This party is described only in the sign URL request, and its locations are supplied here
    // rather than in the contract request.
    signUrlRequest.setTenantType(TenantType.PERSONAL);
    signUrlRequest.setTenantName("张三");
    signUrlRequest.setContact("10000000001");
    signUrlRequest.setContractId(contractId);
    List<SignatoryRect> locations = new ArrayList<SignatoryRect>();
    // Unlike rect1, rect3 and rect4 set no action name; each pairs a stamp type with a keyword in
    // the same document.
    SignatoryRect rect3 = new SignatoryRect();
    rect3.setDocumentId(documentId1);//指定签署的文件
    rect3.setRectType(StamperType.SEAL_PERSONAL);//签署位置的印章类型
    rect3.setKeyword("发起时乙方签署位置");//关键字设置
    locations.add(rect3);
    
    SignatoryRect rect4 = new SignatoryRect();
    rect4.setDocumentId(documentId1);//指定签署的文件
    rect4.setRectType(StamperType.TIMESTAMP);//签署位置的印章类型
    rect4.setKeyword("发起时甲方签署位置");//关键字设置
    locations.add(rect4);
    
    signUrlRequest.setLocations(locations);
    String signurl = service.signUrl(signUrlRequest);
    System.out.println("签署地址："+signurl);
  }
}
