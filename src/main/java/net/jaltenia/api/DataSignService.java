package net.jaltenia.api;

import java.io.InputStream;

/**
 * 数据签接口
 *
 */
public interface DataSignService {


    /**
     * 数据签署
     *
     * @param data    需要数据签署的文件内容
     * @param signer  签署人
     * @param sealId  签章
     * @param signDes 签章截图，如果没有signDes或sealId，默认关键字盖章
     */
    public void sign(InputStream data, String signer, String sealId, String signDes, String keyword) throws Exception;


    /**
     * 数据签章查看
     *
     * @param id 主键id
     */
    public String viewUrl(String id) throws Exception;
}
