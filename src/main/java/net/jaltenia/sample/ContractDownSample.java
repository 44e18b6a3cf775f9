/*
 * Downloads one contract document by id into a local file through ContractService. The output
 * stream is closed on both paths, and if the download fails the file is deleted before the
 * exception is rethrown.
 */
package net.jaltenia.sample;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import net.jaltenia.api.ContractService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.common.utils.IOUtils;
import net.jaltenia.impl.ContractServiceImpl;

public class ContractDownSample implements SampleService {
  public void test(PrivateAppClient privateAppClient) throws Exception {

    ContractService service = new ContractServiceImpl(privateAppClient);

    File file = new File("E:/1.pdf");
    OutputStream outputStream2 = new FileOutputStream(file);
 
    try {
      service.downloadDoc(2473060126936543305L, outputStream2);
    } catch (Exception e) {
      // A failed download leaves no partial file behind.
      IOUtils.safeClose(outputStream2);
      file.delete();
      throw e;
    }
    // On success the stream is closed only after downloadDoc has finished writing into it.
    IOUtils.safeClose(outputStream2);

    System.out.println("文档1下载完成@！");
  }
}
