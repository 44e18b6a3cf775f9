/*
 * Implements the contract service by turning each call into one request on the shared
 * PrivateAppClient and then reading the returned map. Upload and query calls build HttpParamers,
 * either a multipart POST carrying a stream or plain GET parameters, and send them through
 * doService. Create, sign, SMS and finish calls first validate a request object, serialize it to
 * JSON and send it through doServiceWithJson. Most calls treat a non-zero code as failure and
 * throw an Exception that carries the server message. Successful calls pull one field such as
 * documentId or signUrl out of the map, or convert nested maps into request-package objects.
 */
package net.jaltenia.impl;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jaltenia.api.ContractService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.common.http.HttpParamers;
import net.jaltenia.common.http.StreamFile;
import net.jaltenia.common.json.JSONUtils;
import net.jaltenia.common.utils.IOUtils;
import net.jaltenia.common.utils.StringUtils;
import net.jaltenia.common.utils.TimeUtils;
import net.jaltenia.request.Category;
import net.jaltenia.request.CompanySignRequest;
import net.jaltenia.request.ContractDetail;
import net.jaltenia.request.ContractStatus;
import net.jaltenia.request.CreateContractRequest;
import net.jaltenia.request.Document;
import net.jaltenia.request.FinishContractRequest;
import net.jaltenia.request.PersonalSignRequest;
import net.jaltenia.request.PlatformSignRequest;
import net.jaltenia.request.Seal;
import net.jaltenia.request.SignUrlRequest;
import net.jaltenia.request.Signatory;
import net.jaltenia.request.SignatoryStatus;
import net.jaltenia.request.TenantType;

/**
 * 合同相关接口
 */
public class ContractServiceImpl implements ContractService {

    /**
     * Every method sends its request through this one client, which is set once in the
     * constructor.
     */
    private PrivateAppClient client;

    /**
     * 构造参数包含私有化SDK客户端对象
     * 
     * @param client
     *            私有化SDK客户端对象
     */
    public ContractServiceImpl(PrivateAppClient client) {
        // The client is stored as given, with no null check, so a null client only shows up when a
        // service method first calls it.
        this.client = client;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Long createDocument(InputStream inputStream, String title) throws Exception {
        // The title is checked before the stream, so when both are missing the caller sees the
        // empty-title message.
        if (StringUtils.isEmpty(title)) {
            throw new Exception("文件名称不能为空");
        }
        if (inputStream == null) {
            throw new Exception("文件输入流不能为空");
        }
        HttpParamers paramers = HttpParamers.httpPostParamers();
        // The stream goes out as a multipart part named file, next to the title form field.
        paramers.addFile("file", new StreamFile(inputStream));
        paramers.addParam("title", title);
        Map<String, Object> result = client.doService("/document/createbyfile", paramers);
        // code is cast to Integer and unboxed in the comparison, so the response must carry an
        // integer code. A value of 0 means success; any other value throws with the server message
        // appended.
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("创建文档失败，" + result.get("message"));
        }
        // documentId arrives as a string and is parsed with Long.valueOf, so "1024" becomes 1024L.
        // A non-numeric value throws NumberFormatException as it is.
        return Long.valueOf((String) result.get("documentId"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Long createDocument(Long templateId, Map<String, String> params, String title) throws Exception {
        if (templateId == null) {
            throw new Exception("模板ID不能为空");
        }
        if (StringUtils.isEmpty(title)) {
            throw new Exception("文件名不能为空");
        }
        HttpParamers paramers = HttpParamers.httpPostParamers();
        paramers.addParam("templateId", templateId.toString());
        paramers.addParam("title", title);
        // Template fill values are sent as one JSON string under params, so a map holding party=A
        // goes out as {"party":"A"}. A null or empty map leaves the field out instead of sending
        // {}.
        if (params != null && !params.isEmpty()) {
            paramers.addParam("params", JSONUtils.toJson(params));
        }
        Map<String, Object> result = client.doService("/document/createbytemplate", paramers);
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("创建文档失败，" + result.get("message"));
        }
        return Long.valueOf((String) result.get("documentId"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAttachment(InputStream inputStream, Long documentId, String title, String description)
            throws Exception {
        // The checks run in this order: stream, then document id, then title. The description is
        // optional and is passed through as given, possibly null.
        if (inputStream == null) {
            throw new Exception("文件输入流不能为空");
        }
        if (documentId == null) {
            throw new Exception("文件ID不能为空");
        }
        if (StringUtils.isEmpty(title)) {
            throw new Exception("文件名不能为空");
        }
        HttpParamers paramers = HttpParamers.httpPostParamers();
        paramers.addFile("attachment", new StreamFile(inputStream));
        paramers.addParam("documentId", String.valueOf(documentId));
        paramers.addParam("title", title);
        paramers.addParam("description", description);
        Map<String, Object> result = client.doService("/document/addattachment", paramers);
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("添加附件失败，" + result.get("message"));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Long createContract(CreateContractRequest request) throws Exception {
        // valid() runs first, so any exception it throws stops the request before anything is
        // sent.
        request.valid();
        // The whole request object is serialized by JSONUtils and posted as the body, so its field
        // names become the JSON keys.
        Map<String, Object> result = client.doServiceWithJson("/contract/create", JSONUtils.toJson(request));
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("创建合同失败，" + result.get("message"));
        }
        return Long.valueOf((String) result.get("contractId"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void signByPlatform(PlatformSignRequest request) throws Exception {
        request.valid();
        Map<String, Object> result = client.doServiceWithJson("/contract/signbyplatform", JSONUtils.toJson(request));
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("签署合同失败，" + result.get("message"));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void signByCompany(CompanySignRequest request) throws Exception {
        request.valid();
        Map<String, Object> result = client.doServiceWithJson("/contract/signbycompany", JSONUtils.toJson(request));
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("签署合同失败，" + result.get("message"));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String signUrl(SignUrlRequest request) throws Exception {
        request.valid();
        Map<String, Object> result = client.doServiceWithJson("/contract/signurl", JSONUtils.toJson(request));
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("获取签署链接失败，" + result.get("message"));
        }
        // signUrl is returned as read. A successful response that lacks it yields null.
        return (String) result.get("signUrl");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void signByPerson(PersonalSignRequest request) throws Exception {
        request.valid();
        Map<String, Object> result = client.doServiceWithJson("/contract/signbyperson", JSONUtils.toJson(request));
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("获取签署链接失败，" + result.get("message"));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void signSms(SignUrlRequest request) throws Exception {
        request.valid();
        // Beyond valid(), the send endpoint needs a non-empty contact, so a request that passes
        // valid() without a contact is still rejected here.
        if (StringUtils.isEmpty(request.getContact())) {
            throw new Exception("只要指定联系方式");
        }

        Map<String, Object> result = client.doServiceWithJson("/contract/signurl/send", JSONUtils.toJson(request));
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("发送签署链接失败，" + result.get("message"));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void complete(Long contractId) throws Exception {
        if (contractId == null) {
            throw new Exception("未指定合同ID");
        }
        // The bare id is wrapped in a FinishContractRequest so that it goes out as a JSON body,
        // like the other contract actions, rather than as a form parameter.
        FinishContractRequest request = new FinishContractRequest();
        request.setContractId(contractId);
        Map<String, Object> result = client.doServiceWithJson("/contract/finish", JSONUtils.toJson(request));
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("封存合同失败，" + result.get("message"));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ContractDetail detail(Long contractId) throws Exception {
        HttpParamers paramers = HttpParamers.httpGetParamers();
        // contractId is not checked, and String.valueOf turns a null id into the text "null",
        // which is then sent as the parameter.
        paramers.addParam("contractId", String.valueOf(contractId));
        Map<String, Object> result = client.doService("/contract/detail", paramers);
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("查询合同详情失败，" + result.get("message"));
        }
        // If the contract key is absent, the first lookup below throws inside the try and is
        // reported as a parse failure.
        Map contractMap = (Map) result.get("contract");

        ContractDetail detail = new ContractDetail();
        // Every conversion below sits in one try. Any cast, number, enum or time-parse error is
        // rethrown as a single Exception with the parse-failure prefix plus the original message,
        // and the partly filled detail is discarded.
        try {
            // contract
            detail.setCategoryId(Long.valueOf((String) contractMap.get("categoryId")));
            detail.setCategoryName((String) contractMap.get("categoryName"));
            detail.setComments((String) contractMap.get("comments"));
            detail.setCreateTime(TimeUtils.parse((String) contractMap.get("createTime")));
            detail.setDescription((String) contractMap.get("description"));
            detail.setExpireTime(TimeUtils.parse((String) contractMap.get("expireTime")));
            detail.setId(Long.valueOf((String) contractMap.get("id")));
            // ordinal is cast straight to Boolean, so the server must send a JSON boolean, not a
            // string.
            detail.setOrdinal((Boolean) contractMap.get("ordinal"));
            detail.setSn((String) contractMap.get("sn"));
            // The status text must exactly match a ContractStatus constant name. An unknown or
            // missing status throws and fails the whole parse.
            detail.setStatus(ContractStatus.valueOf((String) contractMap.get("status")));
            detail.setSubject((String) contractMap.get("subject"));

            // documents in contract
            if (contractMap.get("documents") != null) {
                List<Map> documentList = (List<Map>) contractMap.get("documents");
                List<Document> documents = new ArrayList<Document>();
                for (Map documentMap : documentList) {
                    Document document = new Document();
                    document.setId(Long.valueOf((String) documentMap.get("id")));
                    document.setTitle((String) documentMap.get("title"));
                    // pages is cast to Integer, while size is parsed from a string. For example,
                    // pages 3 and size "20480" give 3 and 20480L.
                    document.setPages((Integer) documentMap.get("pages"));
                    document.setSize(Long.valueOf((String) documentMap.get("size")));
                    document.setCreateTime(TimeUtils.parse((String) documentMap.get("createTime")));
                    document.setAntifakeCode((String) documentMap.get("antifakeCode"));
                    documents.add(document);
                }
                // An empty documents array ends as null rather than an empty list, so callers get
                // null both when the key is absent and when it is [].
                detail.setDocuments(documents.isEmpty() ? null : documents);
            }

            // signatories in contract
            if (contractMap.get("signatories") != null) {
                List<Map> signatoryList = (List<Map>) contractMap.get("signatories");
                List<Signatory> signatories = new ArrayList<Signatory>();
                for (Map signatoryMap : signatoryList) {
                    String tenantType = (String) signatoryMap.get("tenantType");
                    String tenantName = (String) signatoryMap.get("tenantName");
                    String receiverType = (String) signatoryMap.get("receiverType");
                    String receiverName = (String) signatoryMap.get("receiverName");
                    String contact = (String) signatoryMap.get("contact");
                    Integer serialNo = (Integer) signatoryMap.get("serialNo");
                    // Unlike the two type fields, status has no null guard, so each signatory must
                    // carry a status that matches a SignatoryStatus name.
                    SignatoryStatus status = SignatoryStatus.valueOf((String) signatoryMap.get("status"));
                    Signatory signatory = new Signatory();
                    // Both type fields map through TenantType. A missing value stays null, while
                    // an unknown name throws.
                    signatory.setTenantType(tenantType == null ? null : TenantType.valueOf(tenantType));
                    signatory.setTenantName(tenantName);
                    signatory.setReceiverType(receiverType == null ? null : TenantType.valueOf(receiverType));
                    signatory.setReceiverName(receiverName);
                    signatory.setContact(contact);
                    signatory.setSerialNo(serialNo);
                    signatory.setStatus(status);
                    signatories.add(signatory);
                }
                // Signatories are set even when the list is empty, so [] gives an empty list here,
                // unlike documents above.
                detail.setSignatories(signatories);
            }
            return detail;
        } catch (Exception e) {
            throw new Exception("返回信息的解析失败," + e.getMessage());
        }

    }

    @Override
    public void download(Long contractId, OutputStream outputStream) throws Exception {
        HttpParamers paramers = HttpParamers.httpGetParamers();
        paramers.addParam("contractId", String.valueOf(contractId));
        // The response body is written into the caller's stream, which is then closed, so the
        // caller must not write to it afterwards. The close runs only if download returns
        // normally, because no finally block is used.
        client.download("/contract/download", paramers, outputStream);
        IOUtils.safeClose(outputStream);
    }

    @Override
    public void downloadDoc(Long documentId, OutputStream outputStream) throws Exception {
        HttpParamers paramers = HttpParamers.httpGetParamers();
        paramers.addParam("documentId", String.valueOf(documentId));
        // This follows the same pattern as download, keyed by documentId: the caller's stream is
        // closed after a successful write.
        client.download("/document/download", paramers, outputStream);
        IOUtils.safeClose(outputStream);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String viewUrl(Long contractId) throws Exception {
        HttpParamers paramers = HttpParamers.httpGetParamers();
        paramers.addParam("contractId", String.valueOf(contractId));
        Map<String, Object> result = client.doService("/contract/viewurl", paramers);
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("获取签署链接情失败，" + result.get("message"));
        }
        return (String) result.get("viewUrl");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String presignUrl(Long contractId) throws Exception {
        HttpParamers paramers = HttpParamers.httpGetParamers();
        paramers.addParam("contractId", String.valueOf(contractId));
        Map<String, Object> result = client.doService("/contract/presignurl", paramers);
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("获取预签署链接情失败，" + result.get("message"));
        }
        return (String) result.get("presignUrl");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Seal> sealList() throws Exception {
        HttpParamers paramers = HttpParamers.httpGetParamers();
        Map<String, Object> result = client.doService("/seal/list/platform", paramers);
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("获取印章列表情失败，" + result.get("message"));
        }
        // Seal maps come from the list key. If that key is missing, the loop throws inside the try
        // and the call reports a parse failure.
        List<Map> sealList = (List<Map>) result.get("list");
        List<Seal> seals = new ArrayList<Seal>();
        try {
            for (Map sealMap : sealList) {
                String id = (String) sealMap.get("id");
                String name = (String) sealMap.get("name");
                Seal seal = new Seal();
                // A missing or non-numeric id makes Long.valueOf throw, which turns the whole call
                // into a parse failure, so no partial list is returned.
                seal.setId(Long.valueOf(id));
                seal.setName(name);
                seals.add(seal);
            }
            return seals;
        } catch (Exception e) {
            throw new Exception("解析返回数据失败," + e.getMessage());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<Category> categoryList() throws Exception {
        HttpParamers paramers = HttpParamers.httpGetParamers();
        Map<String, Object> result = client.doService("/contract/categories", paramers);
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("获取分类列表情失败，" + result.get("message"));
        }
        // Categories come from the categories key. The conversion matches sealList, with state
        // copied as an Integer.
        List<Map> categoriesList = (List<Map>) result.get("categories");
        List<Category> categories = new ArrayList<Category>();
        try {
            for (Map categoryMap : categoriesList) {
                String id = (String) categoryMap.get("id");
                String name = (String) categoryMap.get("name");
                Integer state = (Integer) categoryMap.get("state");
                Category category = new Category();
                category.setId(Long.valueOf(id));
                category.setName(name);
                category.setState(state);
                categories.add(category);
            }
            return categories;
        } catch (Exception e) {
            throw new Exception("解析返回数据失败," + e.getMessage());
        }
    }

    @Override
    public String getEntiFakePrintUrl(Long contractId) throws Exception {
        HttpParamers paramers = HttpParamers.httpGetParamers();
        paramers.addParam("contractId", String.valueOf(contractId));
        // printUrl is returned as read from the response map.
        Map<String, Object> result = client.doService("/contract/efprinturl", paramers);
        return (String) result.get("printUrl");
    }

    @Override
    public void setPrintCount(Long contractId, int count) throws Exception {
        HttpParamers paramers = HttpParamers.httpPostParamers();
        paramers.addParam("contractId", String.valueOf(contractId));
        // count is sent as its decimal text, so 5 becomes "5". The response is not read.
        paramers.addParam("count", String.valueOf(count));
        client.doService("/contract/setprintcount", paramers);
    }

    @Override
    public int getPrintCount(Long contractId) throws Exception {
        HttpParamers paramers = HttpParamers.httpGetParamers();
        paramers.addParam("contractId", String.valueOf(contractId));
        Map<String, Object> result = client.doService("/contract/getprintcount", paramers);
        // printCount is cast to Integer and auto-unboxed to int, so the response must contain it
        // as a number.
        return (Integer) result.get("printCount");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void downloadImgDoc(Long documentId, OutputStream outputStream) throws Exception {
        HttpParamers paramers = HttpParamers.httpGetParamers();
        paramers.addParam("documentId", String.valueOf(documentId));
        // Uses the imgdoc download endpoint, then closes the caller's stream after a successful
        // write, like downloadDoc.
        client.download("/document/download/imgdoc", paramers, outputStream);
        IOUtils.safeClose(outputStream);
    }

    @Override
    public void signByLp(CompanySignRequest signRequest) throws Exception {
        signRequest.valid();
        // Takes the same CompanySignRequest as signByCompany but posts it to the legal-person
        // signing endpoint. Validation and error handling are the same.
        Map<String, Object> result = client.doServiceWithJson("/contract/signbylegalperson",
                JSONUtils.toJson(signRequest));
        Integer code = (Integer) result.get("code");
        if (code != 0) {
            throw new Exception("签署合同失败，" + result.get("message"));
        }
    }
}
