/*
 * Fetches templates from the remote service through the injected client. list turns the non-null
 * fields of a TemplateRequest into GET parameters and calls the /template/list endpoint. It then
 * checks the response code and maps each returned map into a Template, with nested TemplateTag and
 * TemplateParam lists. The client is the only state, set once in the constructor and used for
 * every call through doService. Failures surface as PrivateAppException, raised either for a
 * non-zero response code or for any exception thrown while reading the response.
 */
package net.jaltenia.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jaltenia.api.TemplateService;
import net.jaltenia.common.client.PrivateAppClient;
import net.jaltenia.common.exception.PrivateAppException;
import net.jaltenia.common.http.HttpParamers;
import net.jaltenia.common.utils.TimeUtils;
import net.jaltenia.request.DocumentType;
import net.jaltenia.request.MimeType;
import net.jaltenia.request.ParamType;
import net.jaltenia.request.Template;
import net.jaltenia.request.TemplateParam;
import net.jaltenia.request.TemplateRequest;
import net.jaltenia.request.TemplateTag;

public class TemplateServiceImpl implements TemplateService{
	
	/**
	 * Set once at construction; its doService result is read below as a map with code, message and
	 * result entries.
	 */
	private PrivateAppClient client;
	
	public TemplateServiceImpl(PrivateAppClient client){
		this.client = client;
	}

	@Override
	public List<Template> list(TemplateRequest request)
			throws PrivateAppException {
		// Each filter is added only when set, so an empty request sends just the thumbable
		// parameter.
		HttpParamers paramers = HttpParamers.httpGetParamers();
		if(request.getTenantId()!=null){
			paramers.addParam("tenantId", String.valueOf(request.getTenantId()));
		}
		if(request.getKeyword()!=null){
			paramers.addParam("keyword", request.getKeyword());
		}
		if(request.getStatus()!=null){
			paramers.addParam("status", String.valueOf(request.getStatus()));
		}
		// Date bounds are converted to text with TimeUtils.format before being added.
		if(request.getCreateTimeFrom()!=null){
			paramers.addParam("createTimeFrom", TimeUtils.format(request.getCreateTimeFrom()));
		}
		if(request.getCreateTimeTo()!=null){
			paramers.addParam("createTimeTo", TimeUtils.format(request.getCreateTimeTo()));
		}
		if(request.getCreateTimeOrder()!=null){
			paramers.addParam("createTimeOrder", request.getCreateTimeOrder());
		}
		if(request.getTitleOrder()!=null){
			paramers.addParam("titleOrder", request.getTitleOrder());
		}
		if(request.getType()!=null){
			paramers.addParam("type", request.getType());
		}
		if(request.getProperty()!=null){
			paramers.addParam("property", request.getProperty());
		}
		if(request.getTags()!=null){
			paramers.addParam("tags", request.getTags());
		}
		// Sent unconditionally, unlike the optional filters above.
		paramers.addParam("thumbable", String.valueOf(request.isThumbable()));
		Map<String,Object> result = client.doService("/template/list",paramers);
		// Any code other than 0 aborts with the service's message appended to a Chinese prefix;
		// the value is cast to Integer and unboxed, so the response must carry it as an Integer.
		Integer code = (Integer) result.get("code");
		if(code!=0){
			throw new PrivateAppException("获取列表，"+result.get("message"));
		}
		List<Template> templates = new ArrayList<Template>();
		// Everything up to the catch reads the response by casting, so a wrong type, a missing
		// list or an unknown enum name fails the whole call rather than skipping one entry.
		try {
			List<Map> templateList = (List<Map>) result.get("result");
			for (Map templateMap : templateList) {
				Template template = new Template();
				// Ids are expected as strings and converted with Long.valueOf; for example "42"
				// becomes 42L, and a missing key gives null.
				template.setTenantId(templateMap.get("tenantId")==null?null:Long.valueOf((String)templateMap.get("tenantId")));
				// String.valueOf turns a missing title into the text "null", not a null reference.
				template.setTitle(String.valueOf(templateMap.get("title")));
				template.setTemplateType(DocumentType.valueOf((String)templateMap.get("templateType")));
				template.setFileKey(templateMap.get("fileKey")==null?null:String.valueOf(templateMap.get("fileKey")));
				template.setPdfKey(templateMap.get("pdfKey")==null?null:String.valueOf(templateMap.get("pdfKey")));
				// A missing type becomes the text "null", which MimeType.valueOf rejects, so the
				// catch below reports it.
				template.setType(MimeType.valueOf(String.valueOf(templateMap.get("type"))));
				template.setStatus((Integer)templateMap.get("status"));
				template.setCreateTime(TimeUtils.parse((String)templateMap.get("createTime")));
				template.setUpdateTime(TimeUtils.parse((String)templateMap.get("updateTime")));
				template.setCover(templateMap.get("cover")==null?null:String.valueOf(templateMap.get("cover")));
				template.setConfig(templateMap.get("config")==null?null:String.valueOf(templateMap.get("config")));
				template.setAttribute(templateMap.get("attribute")==null?null:String.valueOf(templateMap.get("attribute")));
				// The tags and params lists are iterated without a null check, so every template
				// in the response must carry both, even if empty.
				List<LinkedHashMap> tagList = (List<LinkedHashMap>) templateMap.get("tags");
				List<TemplateTag> tags = new ArrayList<TemplateTag>();
				for(LinkedHashMap tagMap : tagList){
					TemplateTag templateTag = new TemplateTag();
					templateTag.setTenantId(tagMap.get("tenantId")==null?null:Long.valueOf((String)tagMap.get("tenantId")));
					templateTag.setTemplateId(tagMap.get("templateId")==null?null:Long.valueOf((String)tagMap.get("templateId")));
					templateTag.setUpdateTime(TimeUtils.parse((String)tagMap.get("updateTime")));
					tags.add(templateTag);
				}
				template.setTags(tags);
				List<LinkedHashMap> paramList = (List<LinkedHashMap>) templateMap.get("params");
				List<TemplateParam> params = new ArrayList<TemplateParam>();
				for (LinkedHashMap paramMap : paramList) {
					TemplateParam templateParam = new TemplateParam();
					templateParam.setId(paramMap.get("id")==null?null:Long.valueOf((String)paramMap.get("id")));
					templateParam.setTemplateId(paramMap.get("templateId")==null?null:Long.valueOf((String)paramMap.get("templateId")));
					templateParam.setName((String)paramMap.get("name"));
					templateParam.setType(ParamType.valueOf((String)paramMap.get("type")));
					templateParam.setDescription((String)paramMap.get("description"));
					// required, page and the offsets are cast directly, so the response must hold
					// them as Boolean, Integer and Double or the cast fails.
					templateParam.setRequired((Boolean)paramMap.get("required"));
					templateParam.setPage((Integer)paramMap.get("page"));
					templateParam.setOffsetX((Double)paramMap.get("offsetX"));
					templateParam.setOffsetY((Double)paramMap.get("offsetY"));
					templateParam.setSignatory(paramMap.get("signatory")==null?null:Long.valueOf((String)paramMap.get("signatory")));
					params.add(templateParam);
				}
				template.setParams(params);
				templates.add(template);
			}
		} catch (Exception e) {
			// The stack trace is printed before rethrowing, and the new exception keeps only the
			// original message, not the cause.
			e.printStackTrace();
			throw new PrivateAppException("返回信息的解析失败,"+e.getMessage());
		}
		return templates;
	}
	

}
