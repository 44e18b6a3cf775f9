/*
 * Adds tenant id, name and type to the signing fields inherited from PlatformSignRequest; since
 * valid() is not overridden, none of the three is required, while the tests show that contract id
 * and stampers are.
 */
package net.jaltenia.request;

/** 
* @description ：企业签署（企业签章、法人名章）的请求参数，valid()与平台签署相同
*/
public class CompanySignRequest extends PlatformSignRequest {
	private Long tenantId;
	private String tenantName;
	private TenantType tenantType;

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

	public TenantType getTenantType() {
		return tenantType;
	}

	public void setTenantType(TenantType tenantType) {
		this.tenantType = tenantType;
	}
}
