/*
 * Bean for a new contract, built up with setters and add methods and then checked by valid()
 * before the service sends it. Documents are referenced by Long ids rather than Document objects,
 * and both lists start null and are created on the first add.
 */
package net.jaltenia.request;

import java.util.ArrayList;
import java.util.List;

import net.jaltenia.common.utils.StringUtils;

/** 
* @description ：创建合同的请求参数
*/
public class CreateContractRequest {
	private String subject;
	private Long categoryId;
	private String creatorName;
	private String creatorContact;
	private String tenantName;
	private Boolean send;
	private String businessData;
	private List<Long> documents;
	private List<Signatory> signatories;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorContact() {
		return creatorContact;
	}

	public void setCreatorContact(String creatorContact) {
		this.creatorContact = creatorContact;
	}

	public String getTenantName() {
		return tenantName;
	}

	public void setTenantName(String tenantName) {
		this.tenantName = tenantName;
	}

	public Boolean getSend() {
		return send;
	}

	public void setSend(Boolean send) {
		this.send = send;
	}

	public String getBusinessData() {
		return businessData;
	}

	public void setBusinessData(String businessData) {
		this.businessData = businessData;
	}

	public List<Long> getDocuments() {
		return documents;
	}

	public void addDocument(Long documentId) {
		// Lazy creation: an untouched list stays null rather than empty.
		if (this.documents == null) {
			this.documents = new ArrayList<Long>();
		}
		// Duplicate and null ids are both accepted as they are.
		this.documents.add(documentId);
	}

	public List<Signatory> getSignatories() {
		return signatories;
	}

	public void setSignatories(List<Signatory> signatories) {
		this.signatories = signatories;
	}

	public void addSignatory(Signatory signatory) {
		if (this.signatories == null) {
			this.signatories = new ArrayList<Signatory>();
		}
		this.signatories.add(signatory);
	}

	/**
	 * Requires a subject and at least one document, checked in that order, then each signatory's own
	 * valid().
	 */
	public void valid() throws Exception {
		// isEmpty treats only null and "" as empty, so a subject made of spaces passes.
		if (StringUtils.isEmpty(subject)) {
			throw new Exception("合同名称不能为空");
		}
		if (documents == null || documents.size() == 0) {
			throw new Exception("请指定合同文档");
		}
		// A null signatory list passes, so a contract with no signatories is valid here.
		if (signatories != null) {
			for (Signatory signatory : signatories) {
				// The first signatory that fails stops the loop with its own exception; the tests
				// show that a COMPANY signer without a name and a CORPORATE one without an action
				// both fail.
				signatory.valid();
			}
		}
	}
}
