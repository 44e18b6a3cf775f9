/*
 * Three independent optional filters, a start and end Date and a company name, each null until
 * set, so any subset may be given.
 */
package net.jaltenia.request;

import java.util.Date;

/** 
* @description ：用印记录查询条件，未设置的条件不发送
*/
public class SealRequest {
	private Date startTime;
	private Date endTime;
	private String companyName;

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
}
