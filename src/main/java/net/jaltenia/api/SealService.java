package net.jaltenia.api;

import java.util.List;

import net.jaltenia.common.exception.PrivateAppException;
import net.jaltenia.request.SealRecord;
import net.jaltenia.request.SealRequest;

/**
 * 印章接口
 *
 */
public interface SealService {

    /**
     * 查询印章关联记录
     *
     * @param sealRequest 查询条件
     * @return 印章关联记录列表
     */
    public List<SealRecord> sealRecord(SealRequest sealRequest) throws PrivateAppException;
}
