/*
 * Carries a contract id and the stamp positions for a platform signing; valid checks both before
 * use.
 */
package net.jaltenia.request;

import java.util.List;

/** 
* @description ：平台以合同生成方指定位置的企业印章签署合同的参数参回实体
*/
public class PlatformSignRequest {
	private Long contractId;
	private List<Stamper> stampers;

	public PlatformSignRequest() {
		super();
	}

	public Long getContractId() {
		return contractId;
	}

	public void setContractId(Long contractId) {
		this.contractId = contractId;
	}

	public List<Stamper> getStampers() {
		return stampers;
	}

	public void setStampers(List<Stamper> stampers) {
		this.stampers = stampers;
	}

	/**
	 * Throws a plain Exception when the contract id is missing or the stamper list is null or
	 * empty; a non-empty list passes without its entries being inspected.
	 */
	public void valid() throws Exception {
		if (contractId == null) {
			throw new Exception("请指定要签署的合同ID");
		}
		if (stampers == null || stampers.size() == 0) {
			throw new Exception("请指定签署位置");
		}
	}
}
