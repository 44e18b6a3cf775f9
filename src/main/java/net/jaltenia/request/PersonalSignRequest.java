/*
 * Adds a signer name and a contact string to PlatformSignRequest's fields; because valid() is
 * inherited unchanged, neither new field is required.
 */
package net.jaltenia.request;

/** 
* @description ：个人签署的请求参数，valid()与平台签署相同
*/
public class PersonalSignRequest extends PlatformSignRequest {
	private String tenantName;
	private String contact;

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
}
