/*
 * Bean describing one contract as a whole: identifiers, texts, category, status, times, and the
 * nested Document and Signatory lists. Every field is a wrapper or a reference, so an absent value
 * reads as null rather than 0 or false.
 */
package net.jaltenia.request;

import java.util.Date;
import java.util.List;

/** 
* @description ：合同详情
*/
public class ContractDetail {
	private Long id;
	private String sn;
	private String subject;
	private String description;
	private String comments;
	private Long categoryId;
	private String categoryName;
	/**
	 * Status is the ContractStatus enum, so Jackson reads and writes it by constant name.
	 */
	private ContractStatus status;
	/**
	 * A Boolean rather than a boolean: unset is null, and unboxing it without a check throws
	 * NullPointerException.
	 */
	private Boolean ordinal;
	/**
	 * Both times are java.util.Date values, which TimeUtils can render in the shared pattern.
	 */
	private Date createTime;
	private Date expireTime;
	/**
	 * The lists are stored as given and stay null until set; they are never defaulted to empty.
	 */
	private List<Document> documents;
	private List<Signatory> signatories;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public ContractStatus getStatus() {
		return status;
	}

	public void setStatus(ContractStatus status) {
		this.status = status;
	}

	public Boolean getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(Boolean ordinal) {
		this.ordinal = ordinal;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}

	public List<Document> getDocuments() {
		return documents;
	}

	public void setDocuments(List<Document> documents) {
		this.documents = documents;
	}

	public List<Signatory> getSignatories() {
		return signatories;
	}

	public void setSignatories(List<Signatory> signatories) {
		this.signatories = signatories;
	}
}
