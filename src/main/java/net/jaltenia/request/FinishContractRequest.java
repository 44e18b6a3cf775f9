/*
 * Bean holding a single nullable contract id, with no checks of its own.
 */
package net.jaltenia.request;

/** 
* @description ：封存合同的请求参数
*/
public class FinishContractRequest {
	private Long contractId;

	public Long getContractId() {
		return contractId;
	}

	public void setContractId(Long contractId) {
		this.contractId = contractId;
	}
}
