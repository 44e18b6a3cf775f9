/*
 * One entry of a seal usage listing, flattened so that the contract, seal, tenant and user each
 * appear as an id beside a text field rather than as a nested object. All fields are nullable
 * wrappers with plain accessors.
 */
package net.jaltenia.request;

import java.util.Date;

/** 
* @description ：印章用印记录
*/
public class SealRecord {
	private Long contractId;
	private String subject;
	private Long sealId;
	private String sealName;
	private Long tenantId;
	private String tenantName;
	/**
	 * userId and userName sit beside the tenant pair, so one record can carry both a tenant and a
	 * user.
	 */
	private Long userId;
	private String userName;
	private Date createTime;
	/**
	 * number is an Integer, so a missing value is null rather than 0.
	 */
	private Integer number;

	public Long getContractId() {
		return contractId;
	}

	public void setContractId(Long contractId) {
		this.contractId = contractId;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Long getSealId() {
		return sealId;
	}

	public void setSealId(Long sealId) {
		this.sealId = sealId;
	}

	public String getSealName() {
		return sealName;
	}

	public void setSealName(String sealName) {
		this.sealName = sealName;
	}

	public Long getTenantId() {
		return tenantId;
	}

	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	}

	public String getTenantName() {
		return tenantName;
	}

	public void setTenantName(String tenantName) {
		this.tenantName = tenantName;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}
}
