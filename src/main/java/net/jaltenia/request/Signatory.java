/*
 * Holds one signing party: its tenant and receiver details, order number, reminder flag, status,
 * the actions it must perform and its signature locations. Actions are added lazily through
 * addAction. valid requires a name for non-corporate tenants and at least one action. toString
 * flattens everything for logging, including nested actions and locations.
 */
package net.jaltenia.request;

import java.util.ArrayList;
import java.util.List;

import net.jaltenia.common.utils.StringUtils;

/** 
* @description ：签署方
*/

public class Signatory {

	//签署方所属租户类型
	private TenantType tenantType;

	//签署方所属租户名称
	private String tenantName;

	//签署方类型
	private TenantType receiverType;

	//签署方姓名
	private String receiverName;

	//签署方联系方式(邮箱、手机)
	private String contact;

	//签署方序列号
	private Integer serialNo = 1;
	
	/**
	 * Defaults to true, so a new signatory is reminded unless the caller sets it to false.
	 */
	private Boolean remind = true;

	//签署方状态
	private SignatoryStatus status;

	//签署方的所有动作
	private List<Action> actions;

	/**
	 * Has no default, unlike remind, so it stays null until set.
	 */
	private Boolean sponsor;

	/**
	 * Not checked by valid, so it may remain null; toString prints null in that case.
	 */
	private List<SignatoryRect> locations;
	
	
	
	public Boolean getRemind() {
		return remind;
	}

	public void setRemind(Boolean remind) {
		this.remind = remind;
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

	public TenantType getReceiverType() {
		return receiverType;
	}

	public void setReceiverType(TenantType receiverType) {
		this.receiverType = receiverType;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public Integer getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Integer serialNo) {
		this.serialNo = serialNo;
	}

	public SignatoryStatus getStatus() {
		return status;
	}

	public void setStatus(SignatoryStatus status) {
		this.status = status;
	}

	public List<Action> getActions() {
		return actions;
	}

	public void setActions(List<Action> actions) {
		this.actions = actions;
	}

	/**
	 * Creates the list on first use, so getActions stays null until an action is added or a list
	 * is set; the given action is stored as passed, null included.
	 */
	public void addAction(Action action) {
		if (this.actions == null) {
			this.actions = new ArrayList<Action>();
		}
		this.actions.add(action);
	}

	/**
	 * Throws a plain Exception in two cases: a tenant type other than CORPORATE with an empty
	 * tenant name, or a missing or empty action list. tenantType is dereferenced first, so it must
	 * be set before calling. A non-corporate party with name "" fails the first check; a CORPORATE
	 * party with no name passes it and is judged only on its actions.
	 */
	public void valid() throws Exception {

		if (!this.tenantType.equals(TenantType.CORPORATE) && StringUtils.isEmpty(this.tenantName)) {
			throw new Exception("签署方名称不能为空");
		}

		if (this.actions == null || this.actions.size() == 0) {
			throw new Exception("需要指定签署动作");
		}
	}

	public Boolean getSponsor() {
		return sponsor;
	}

	public void setSponsor(Boolean sponsor) {
		this.sponsor = sponsor;
	}

	public List<SignatoryRect> getLocations() {
		return locations;
	}

	public void setLocations(List<SignatoryRect> locations) {
		this.locations = locations;
	}

	/**
	 * Writes labelled fields back to back with no separators. Null lists print as null, and each
	 * action and location adds its own toString.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("tenantType:");
		builder.append(this.tenantType);
		builder.append("tenantName:");
		builder.append(this.tenantName);
		builder.append("receiverType:");
		builder.append(this.receiverType);
		builder.append("receiverName:");
		builder.append(this.receiverName);
		builder.append("contact:");
		builder.append(this.contact);
		builder.append("serialNo:");
		builder.append(this.serialNo);
		builder.append("remind:");
		builder.append(this.remind);
		builder.append("status:");
		builder.append(this.status);
		builder.append("actions:");
		if (this.actions != null) {
			for (Action action : this.actions) {
				builder.append(action.toString());
			}
		} else {
			builder.append("null");
		}
		builder.append("sponsor:");
		builder.append(this.sponsor);
		builder.append("locations:");
		if (this.locations != null) {
			for (SignatoryRect signatoryRect : this.locations) {
				builder.append(signatoryRect.toString());
			}
		} else {
			builder.append("null");
		}
		return builder.toString();
	}

}
