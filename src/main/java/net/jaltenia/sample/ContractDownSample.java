package net.jaltenia.sample;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import net.jaltenia.api.ContractService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.common.utils.IOUtils;
import net.jaltenia.impl.ContractServiceImpl;

/**
 * Downloads one fixed document to E:/1.pdf. FileOutputStream replaces any file already at that
 * path.
 */
public class ContractDownSample implements SampleService {
  public void test(PrivateAppClient privateAppClient) throws Exception {

    ContractService service = new ContractServiceImpl(privateAppClient);

    OutputStream outputStream2 = new FileOutputStream(new File("E:/1.pdf"));
 
    service.downloadDoc(2473060126936543305L, outputStream2);
    IOUtils.safeClose(outputStream2);

    System.out.println("文档1下载完成@！");
  }
}
