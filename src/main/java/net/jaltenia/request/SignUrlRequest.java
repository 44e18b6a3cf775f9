package net.jaltenia.request;

import java.util.List;

import net.jaltenia.common.utils.StringUtils;

/** 
* @description ：获取签署链接、发送签署短信的请求参数
*/
public class SignUrlRequest {
	private Long contractId;
	private TenantType tenantType;
	private String tenantName;
	private String contact;
	private List<SignatoryRect> locations;

	public Long getContractId() {
		return contractId;
	}

	public void setContractId(Long contractId) {
		this.contractId = contractId;
	}

	public TenantType getTenantType() {
		return tenantType;
	}

	public void setTenantType(TenantType tenantType) {
		this.tenantType = tenantType;
	}

	public String getTenantName() {
		return tenantName;
	}

	public void setTenantName(String tenantName) {
		this.tenantName = tenantName;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public List<SignatoryRect> getLocations() {
		return locations;
	}

	public void setLocations(List<SignatoryRect> locations) {
		this.locations = locations;
	}

	/**
	 * Requires a contract id and a signer type; a name is required as Signatory.valid() requires it,
	 * for every type other than CORPORATE. The contact is checked only by signSms.
	 */
	public void valid() throws Exception {
		if (contractId == null) {
			throw new Exception("请指定要签署的合同ID");
		}
		if (tenantType == null) {
			throw new Exception("请指定签署方类型");
		}
		if (!tenantType.equals(TenantType.CORPORATE) && StringUtils.isEmpty(tenantName)) {
			throw new Exception("签署方名称不能为空");
		}
	}
}
