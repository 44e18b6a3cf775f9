/*
 * Stand-in for the self-hosted contract and signature platform server, which cannot be had here.
 * It is not the platform: it keeps its state in memory, checks each request's signature and
 * answers the SDK's endpoints from what it was sent. Signing, rendering and SMS are not rebuilt: a
 * signing marks the signatory and adds seal records, a sent link is only recorded, and the image
 * download gives the stored bytes. Its companies, seals, categories and templates come from
 * platform-data.json beside it.
 *
 * Start: java net.jaltenia.stub.PlatformStub PORT ACCESS_TOKEN ACCESS_SECRET
 */
package net.jaltenia.stub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.jaltenia.common.utils.IOUtils;
import net.jaltenia.request.DocumentType;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class PlatformStub {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final String accessToken;
    private final String accessSecret;
    private final HttpServer server;
    private final Map<String, Object> data;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Map<String, Object>> documents = new HashMap<String, Map<String, Object>>();
    private final Map<String, byte[]> documentBytes = new HashMap<String, byte[]>();
    private final Map<String, Map<String, Object>> contracts = new HashMap<String, Map<String, Object>>();
    private final Map<String, Map<String, Object>> dataSigns = new HashMap<String, Map<String, Object>>();
    private final List<Map<String, Object>> sealRecords = new ArrayList<Map<String, Object>>();

    /** One request: its parameters (query, form or multipart fields), files and JSON body. */
    private static class Request {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        Map<String, Object> json = new HashMap<String, Object>();
        String host;

        String param(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new IllegalArgumentException("缺少参数" + name);
            }
            return value;
        }
    }

    public PlatformStub(int port, String accessToken, String accessSecret) throws IOException {
        this.accessToken = accessToken;
        this.accessSecret = accessSecret;
        this.data = JSON.readValue(PlatformStub.class.getResourceAsStream("/platform-data.json"), Map.class);
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        PlatformStub stub = new PlatformStub(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("platform stand-in listening on http://localhost:" + stub.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Request request = read(exchange);
            String token = exchange.getRequestHeaders().getFirst("accessToken");
            String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
            if (!accessToken.equals(token)
                    || !md5(token + accessSecret + timestamp).equals(exchange.getRequestHeaders().getFirst("signature"))) {
                throw new IllegalArgumentException("签名校验失败");
            }
            Object answer = route(path, request);
            if (answer instanceof byte[]) {
                reply(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else {
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("code", 0);
                result.putAll((Map<String, Object>) answer);
                reply(exchange, 200, "application/json;charset=UTF-8", JSON.writeValueAsBytes(result));
            }
        } catch (Exception e) {
            Map<String, Object> error = new LinkedHashMap<String, Object>();
            error.put("code", 1);
            error.put("message", e.getMessage());
            // a download has no JSON answer to carry the code, so its errors are HTTP errors
            reply(exchange, path.contains("/download") ? 404 : 200, "application/json;charset=UTF-8",
                    JSON.writeValueAsBytes(error));
        }
    }

    private Object route(String path, Request request) throws Exception {
        switch (path) {
        case "/document/createbyfile":
            return newDocument(request.param("title"), request.files.get("file"));
        case "/document/createbytemplate": {
            Map<String, Object> template = find("templates", request.param("templateId"), "模板不存在");
            String text = (String) template.get("content");
            if (request.params.get("params") != null) {
                Map<String, Object> values = JSON.readValue(request.params.get("params"), Map.class);
                for (Map.Entry<String, Object> value : values.entrySet()) {
                    text = text.replace("{{" + value.getKey() + "}}", String.valueOf(value.getValue()));
                }
            }
            return newDocument(request.param("title"), text.getBytes(StandardCharsets.UTF_8));
        }
        case "/document/addattachment": {
            Map<String, Object> document = document(request.param("documentId"));
            Map<String, Object> attachment = new LinkedHashMap<String, Object>();
            attachment.put("title", request.param("title"));
            attachment.put("description", request.params.get("description"));
            attachment.put("size", String.valueOf(request.files.get("attachment").length));
            ((List<Object>) document.get("attachments")).add(attachment);
            return answer(null, null);
        }
        case "/document/download":
        case "/document/download/imgdoc":
            document(request.param("documentId"));
            return documentBytes.get(request.param("documentId"));
        case "/contract/create":
            return createContract(request.json);
        case "/contract/presignurl":
            return answer("presignUrl", link(request, "presign", contract(request.param("contractId"))));
        case "/contract/viewurl":
            return answer("viewUrl", link(request, "view", contract(request.param("contractId"))));
        case "/contract/efprinturl":
            return answer("printUrl", link(request, "efprint", contract(request.param("contractId"))));
        case "/contract/signurl":
            return answer("signUrl", signUrl(request));
        case "/contract/signurl/send": {
            Map<String, String> sent = new LinkedHashMap<String, String>();
            sent.put("contact", (String) request.json.get("contact"));
            sent.put("signUrl", signUrl(request));
            ((List<Object>) contract(request.json.get("contractId")).get("sent")).add(sent);
            return answer(null, null);
        }
        case "/contract/signbyplatform":
            return sign(request.json, s -> "CORPORATE".equals(s.get("tenantType")));
        case "/contract/signbycompany":
        case "/contract/signbylegalperson": {
            Object tenantId = request.json.get("tenantId");
            Object tenantName = request.json.get("tenantName");
            Object tenantType = request.json.get("tenantType");
            return sign(request.json, tenantId != null ? s -> String.valueOf(tenantId).equals(s.get("tenantId"))
                    : s -> tenantName != null && tenantName.equals(s.get("tenantName"))
                            && (tenantType == null || tenantType.equals(s.get("tenantType"))));
        }
        case "/contract/signbyperson": {
            Object tenantName = request.json.get("tenantName");
            return sign(request.json,
                    s -> "PERSONAL".equals(s.get("tenantType")) && tenantName != null && tenantName.equals(s.get("tenantName")));
        }
        case "/contract/finish":
            contract(request.json.get("contractId")).put("status", "COMPLETE");
            return answer(null, null);
        case "/contract/detail": {
            Map<String, Object> contract = new LinkedHashMap<String, Object>(contract(request.param("contractId")));
            contract.remove("sent");
            return answer("contract", contract);
        }
        case "/contract/download": {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map<String, Object> document : (List<Map<String, Object>>) contract(request.param("contractId")).get("documents")) {
                out.write(documentBytes.get(document.get("id")));
            }
            return out.toByteArray();
        }
        case "/seal/list/platform":
            return answer("list", data.get("seals"));
        case "/contract/categories":
            return answer("categories", data.get("categories"));
        case "/contract/setprintcount":
            contract(request.param("contractId")).put("printCount", Integer.valueOf(request.param("count")));
            return answer(null, null);
        case "/contract/getprintcount":
            return answer("printCount", contract(request.param("contractId")).get("printCount"));
        case "/datasign/sign": {
            Map<String, Object> dataSign = new LinkedHashMap<String, Object>();
            for (String name : new String[] { "userName", "cardNo", "contact" }) {
                dataSign.put(name, request.params.get(name));
            }
            dataSign.put("data", request.files.get("file"));
            dataSigns.put(request.param("businessId"), dataSign);
            return answer(null, null);
        }
        case "/datasign/viewurl": {
            String businessId = request.param("businessId");
            if (!dataSigns.containsKey(businessId)) {
                throw new IllegalArgumentException("数据签署记录不存在");
            }
            return answer("viewUrl", "http://" + request.host + "/datasign/view?businessId=" + encode(businessId));
        }
        case "/seal/records":
            return answer("result", sealRecords(request.params));
        case "/template/list":
            return answer("result", templates(request.params));
        default:
            throw new IllegalArgumentException("接口不存在：" + path);
        }
    }

    private Map<String, Object> newDocument(String title, byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("缺少文件");
        }
        String id = String.valueOf(ids.incrementAndGet());
        Map<String, Object> document = new LinkedHashMap<String, Object>();
        document.put("id", id);
        document.put("title", title);
        document.put("size", String.valueOf(bytes.length));
        document.put("createTime", now());
        document.put("antifakeCode", md5(id + ":" + bytes.length).substring(0, 12).toUpperCase());
        document.put("attachments", new ArrayList<Object>());
        documents.put(id, document);
        documentBytes.put(id, bytes);
        return answer("documentId", id);
    }

    private Map<String, Object> createContract(Map<String, Object> json) {
        List<Object> documentIds = (List<Object>) json.get("documents");
        if (json.get("subject") == null || documentIds == null || documentIds.isEmpty()) {
            throw new IllegalArgumentException("合同名称和文档不能为空");
        }
        List<Map<String, Object>> contractDocuments = new ArrayList<Map<String, Object>>();
        for (Object documentId : documentIds) {
            Map<String, Object> document = new LinkedHashMap<String, Object>(document(documentId));
            document.remove("attachments");
            contractDocuments.add(document);
        }
        Object categoryId = json.get("categoryId");
        Map<String, Object> category = categoryId == null ? ((List<Map<String, Object>>) data.get("categories")).get(0)
                : find("categories", categoryId, "合同分类不存在");
        boolean send = Boolean.TRUE.equals(json.get("send"));
        List<Map<String, Object>> signatories = json.get("signatories") == null ? new ArrayList<Map<String, Object>>()
                : (List<Map<String, Object>>) json.get("signatories");
        for (Map<String, Object> signatory : signatories) {
            Map<String, Object> company = lookup((List<Map<String, Object>>) data.get("companies"), "name",
                    signatory.get("tenantName"));
            signatory.put("tenantId", company != null ? company.get("id") : String.valueOf(ids.incrementAndGet()));
            signatory.put("status", send ? "SIGNING" : "DRAFT");
        }
        String id = String.valueOf(ids.incrementAndGet());
        Map<String, Object> contract = new LinkedHashMap<String, Object>();
        contract.put("id", id);
        contract.put("sn", "SN" + id);
        contract.put("subject", json.get("subject"));
        contract.put("categoryId", category.get("id"));
        contract.put("categoryName", category.get("name"));
        contract.put("status", send ? "SIGNING" : "DRAFT");
        contract.put("createTime", now());
        contract.put("creatorName", json.get("creatorName"));
        contract.put("tenantName", json.get("tenantName"));
        contract.put("businessData", json.get("businessData"));
        contract.put("documents", contractDocuments);
        contract.put("signatories", signatories);
        contract.put("printCount", 0);
        contract.put("sent", new ArrayList<Object>());
        contracts.put(id, contract);
        return answer("contractId", id);
    }

    private String signUrl(Request request) throws IOException {
        Map<String, Object> contract = contract(request.json.get("contractId"));
        Object tenantName = request.json.get("tenantName");
        Object contact = request.json.get("contact");
        return link(request, "sign", contract) + "&tenantName=" + encode(tenantName == null ? "" : tenantName.toString())
                + "&contact=" + encode(contact == null ? "" : contact.toString());
    }

    private Map<String, Object> sign(Map<String, Object> json, Predicate<Map<String, Object>> signer) {
        Map<String, Object> contract = contract(json.get("contractId"));
        Map<String, Object> signatory = null;
        for (Map<String, Object> each : (List<Map<String, Object>>) contract.get("signatories")) {
            if (signer.test(each)) {
                signatory = each;
                break;
            }
        }
        if (signatory == null) {
            throw new IllegalArgumentException("签署方不存在");
        }
        Map<String, Integer> stamps = new LinkedHashMap<String, Integer>();
        for (Map<String, Object> stamper : (List<Map<String, Object>>) json.get("stampers")) {
            if (lookup((List<Map<String, Object>>) contract.get("documents"), "id", stamper.get("documentId")) == null) {
                throw new IllegalArgumentException("文档不属于该合同");
            }
            stamps.merge(String.valueOf(stamper.get("sealId")), 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> stamp : stamps.entrySet()) {
            Map<String, Object> seal = "null".equals(stamp.getKey()) ? null : find("seals", stamp.getKey(), "印章不存在");
            Map<String, Object> record = new LinkedHashMap<String, Object>();
            record.put("contractId", contract.get("id"));
            record.put("subject", contract.get("subject"));
            record.put("sealId", seal == null ? null : seal.get("id"));
            record.put("sealName", seal == null ? null : seal.get("name"));
            record.put("tenantId", signatory.get("tenantId"));
            record.put("tenantName", signatory.get("tenantName"));
            record.put("userName", contract.get("creatorName"));
            record.put("createTime", now());
            record.put("number", stamp.getValue());
            sealRecords.add(record);
        }
        signatory.put("status", "COMPLETE");
        return answer(null, null);
    }

    private List<Map<String, Object>> sealRecords(Map<String, String> filters) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> record : sealRecords) {
            String time = (String) record.get("createTime");
            String tenantName = String.valueOf(record.get("tenantName"));
            if ((filters.get("startTime") == null || time.compareTo(filters.get("startTime")) >= 0)
                    && (filters.get("endTime") == null || time.compareTo(filters.get("endTime")) <= 0)
                    && (filters.get("companyName") == null || tenantName.contains(filters.get("companyName")))) {
                result.add(record);
            }
        }
        return result;
    }

    private List<Map<String, Object>> templates(Map<String, String> filters) {
        List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> template : (List<Map<String, Object>>) data.get("templates")) {
            DocumentType documentType = DocumentType.valueOf((String) template.get("templateType"));
            String time = (String) template.get("createTime");
            String type = filters.get("type");
            String property = filters.get("property");
            boolean tagged = filters.get("tags") == null;
            for (Map<String, Object> tag : (List<Map<String, Object>>) template.get("tags")) {
                tagged |= ("," + filters.get("tags") + ",").contains("," + tag.get("tenantId") + ",");
            }
            if (tagged && (filters.get("tenantId") == null || filters.get("tenantId").equals(template.get("tenantId")))
                    && (filters.get("keyword") == null || ((String) template.get("title")).contains(filters.get("keyword")))
                    && (filters.get("status") == null || filters.get("status").equals(String.valueOf(template.get("status"))))
                    && (filters.get("createTimeFrom") == null || time.compareTo(filters.get("createTimeFrom")) >= 0)
                    && (filters.get("createTimeTo") == null || time.compareTo(filters.get("createTimeTo")) <= 0)
                    && (!"WORD".equals(type) || documentType.isWord()) && (!"HTML".equals(type) || documentType.isHtml())
                    && (!"FORM".equals(property) || documentType.isForm())
                    && (!"NORMAL".equals(property) || !documentType.isForm())) {
                Map<String, Object> copy = new LinkedHashMap<String, Object>(template);
                copy.remove("content");
                if ("false".equals(filters.get("thumbable"))) {
                    copy.remove("cover");
                }
                result.add(copy);
            }
        }
        result.sort(order("createTime", filters.get("createTimeOrder")));
        if (filters.get("titleOrder") != null) {
            result.sort(order("title", filters.get("titleOrder")));
        }
        return result;
    }

    private static Comparator<Map<String, Object>> order(String key, String direction) {
        Comparator<Map<String, Object>> ascending = Comparator.comparing(m -> (String) m.get(key));
        return "DESC".equalsIgnoreCase(direction) ? ascending.reversed() : ascending;
    }

    private Map<String, Object> document(Object id) {
        Map<String, Object> document = documents.get(String.valueOf(id));
        if (document == null) {
            throw new IllegalArgumentException("文档不存在：" + id);
        }
        return document;
    }

    private Map<String, Object> contract(Object id) {
        Map<String, Object> contract = contracts.get(String.valueOf(id));
        if (contract == null) {
            throw new IllegalArgumentException("合同不存在：" + id);
        }
        return contract;
    }

    private Map<String, Object> find(String list, Object id, String missing) {
        Map<String, Object> found = lookup((List<Map<String, Object>>) data.get(list), "id", id);
        if (found == null) {
            throw new IllegalArgumentException(missing + "：" + id);
        }
        return found;
    }

    private static Map<String, Object> lookup(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> each : list) {
            if (String.valueOf(value).equals(each.get(key))) {
                return each;
            }
        }
        return null;
    }

    private static String link(Request request, String kind, Map<String, Object> contract) {
        return "http://" + request.host + "/contract/" + kind + "?contractId=" + contract.get("id");
    }

    private static Map<String, Object> answer(String key, Object value) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        if (key != null) {
            answer.put(key, value);
        }
        return answer;
    }

    private static Request read(HttpExchange exchange) throws Exception {
        Request request = new Request();
        request.host = exchange.getRequestHeaders().getFirst("Host");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        IOUtils.copy(exchange.getRequestBody(), body);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
        if (contentType.startsWith("application/json")) {
            request.json = JSON.readValue(body.toByteArray(), Map.class);
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(body.toString("UTF-8"), request.params);
        } else if (contentType.startsWith("multipart/form-data")) {
            FileItemIterator items = new FileUpload().getItemIterator(new RequestContext() {
                public String getCharacterEncoding() {
                    return "UTF-8";
                }

                public int getContentLength() {
                    return body.size();
                }

                public String getContentType() {
                    return contentType;
                }

                public InputStream getInputStream() {
                    return new ByteArrayInputStream(body.toByteArray());
                }
            });
            while (items.hasNext()) {
                FileItemStream item = items.next();
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                IOUtils.copy(item.openStream(), content);
                if (item.isFormField()) {
                    request.params.put(item.getFieldName(), content.toString("UTF-8"));
                } else {
                    request.files.put(item.getFieldName(), content.toByteArray());
                }
            }
        }
        return request;
    }

    private static void parseQuery(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                    URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    private static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String encode(String text) throws IOException {
        return URLEncoder.encode(text, "UTF-8");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
