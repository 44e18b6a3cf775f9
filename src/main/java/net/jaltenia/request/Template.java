/*
 * Bean describing a stored template: owner tenant, title, two type fields, two file keys, status,
 * times, and the free-text cover, config and attribute, plus tag and parameter lists. Nothing here
 * parses the text fields or checks what the keys refer to.
 */
package net.jaltenia.request;

import java.util.Date;
import java.util.List;

/** 
* @description ：模板
*/
public class Template {
	private Long tenantId;
	private String title;
	/**
	 * templateType uses DocumentType, while type further down uses MimeType, which allows only
	 * HTML, DOCX and PDF.
	 */
	private DocumentType templateType;
	/**
	 * fileKey and pdfKey are separate strings stored side by side.
	 */
	private String fileKey;
	private String pdfKey;
	private MimeType type;
	/**
	 * An Integer with no meaning assigned here; it is null when absent.
	 */
	private Integer status;
	private Date createTime;
	private Date updateTime;
	private String cover;
	/**
	 * config and attribute are plain strings, and any structure inside them is left to the caller.
	 */
	private String config;
	private String attribute;
	/**
	 * Both lists stay null until set and are stored as given.
	 */
	private List<TemplateTag> tags;
	private List<TemplateParam> params;

	public Long getTenantId() {
		return tenantId;
	}

	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public DocumentType getTemplateType() {
		return templateType;
	}

	public void setTemplateType(DocumentType templateType) {
		this.templateType = templateType;
	}

	public String getFileKey() {
		return fileKey;
	}

	public void setFileKey(String fileKey) {
		this.fileKey = fileKey;
	}

	public String getPdfKey() {
		return pdfKey;
	}

	public void setPdfKey(String pdfKey) {
		this.pdfKey = pdfKey;
	}

	public MimeType getType() {
		return type;
	}

	public void setType(MimeType type) {
		this.type = type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getConfig() {
		return config;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public List<TemplateTag> getTags() {
		return tags;
	}

	public void setTags(List<TemplateTag> tags) {
		this.tags = tags;
	}

	public List<TemplateParam> getParams() {
		return params;
	}

	public void setParams(List<TemplateParam> params) {
		this.params = params;
	}
}
