/*
 * Holds the tenant id, template id and update time of one entry in Template.tags; all three are
 * nullable and set only through the setters.
 */
package net.jaltenia.request;

import java.util.Date;

/** 
* @description ：模板标签
*/
public class TemplateTag {
	private Long tenantId;
	private Long templateId;
	private Date updateTime;

	public Long getTenantId() {
		return tenantId;
	}

	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
