/*
 * Fetches platform seal usage records through the shared PrivateAppClient and converts each
 * returned map into a SealRecord. sealRecord turns the optional filters of a SealRequest into GET
 * parameters and throws PrivateAppException on a non-zero response code. It also wraps any
 * conversion error in PrivateAppException.
 */
package net.jaltenia.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jaltenia.api.SealService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.common.exception.PrivateAppException;
import net.jaltenia.common.http.HttpParamers;
import net.jaltenia.common.utils.TimeUtils;
import net.jaltenia.request.SealRecord;
import net.jaltenia.request.SealRequest;

public class SealServiceImpl implements SealService {

    private PrivateAppClient client;

    public SealServiceImpl(PrivateAppClient client) {
        this.client = client;
    }

    /**
     * 查询平台印章用印记录
     * 
     * @return 用印记录列表
     * @throws PrivateAppException
     */
    @Override
    public List<SealRecord> sealRecord(SealRequest request) throws PrivateAppException {
        HttpParamers paramers = HttpParamers.httpGetParamers();

        // Each filter is sent only when it is set. With none set, the request goes out with no
        // filters.
        if (request.getStartTime() != null) {
            paramers.addParam("startTime", TimeUtils.format(request.getStartTime()));
        }
        if (request.getEndTime() != null) {
            paramers.addParam("endTime", TimeUtils.format(request.getEndTime()));
        }
        if (request.getCompanyName() != null) {
            paramers.addParam("companyName", request.getCompanyName());
        }

        Map<String, Object> result = client.doService("/seal/records", paramers);
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new PrivateAppException("获取平台印章用印记录失败，" + result.get("message"));
        }
        List<SealRecord> sealRecords = new ArrayList<SealRecord>();
        try {
            // A missing result list makes the loop throw inside the try, so the call reports a
            // parse failure rather than returning an empty list.
            List<Map> recordList = (List<Map>) result.get("result");
            for (Map recordMap : recordList) {
                SealRecord sealRecord = new SealRecord();
                // The four id fields are null-guarded and parsed from strings, so "77" becomes 77L
                // and an absent id stays null. createTime, number and the name fields are read
                // without such a guard.
                sealRecord.setContractId(recordMap.get("contractId") == null ? null : Long.valueOf((String) recordMap
                        .get("contractId")));
                sealRecord.setCreateTime(TimeUtils.parse((String) recordMap.get("createTime")));
                sealRecord.setNumber((Integer) recordMap.get("number"));
                sealRecord.setSealId(recordMap.get("sealId") == null ? null : Long.valueOf((String) recordMap.get("sealId")));
                sealRecord.setSealName((String) recordMap.get("sealName"));
                sealRecord.setSubject((String) recordMap.get("subject"));
                sealRecord.setTenantId(recordMap.get("tenantId") == null ? null : Long.valueOf((String) recordMap.get("tenantId")));
                sealRecord.setTenantName((String) recordMap.get("tenantName"));
                sealRecord.setUserId(recordMap.get("userId") == null ? null : Long.valueOf((String) recordMap.get("userId")));
                sealRecord.setUserName((String) recordMap.get("userName"));
                sealRecords.add(sealRecord);
            }
            return sealRecords;
        } catch (Exception e) {
            // The stack trace is printed to standard error before the message is rewrapped as
            // PrivateAppException.
            e.printStackTrace();
            throw new PrivateAppException("返回信息的解析失败," + e.getMessage());
        }
    }

}
