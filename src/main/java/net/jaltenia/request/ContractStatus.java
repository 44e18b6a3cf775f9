/*
 * Enumerates contract states, each paired with a Chinese description; the only state test is
 * isSigning, which is true just for SIGNING.
 */
package net.jaltenia.request;

public enum ContractStatus {

	DRAFT("草稿"), SIGNING("签署中"), COMPLETE("已完成"), REJECTED("已退回"), RECALLED("已撤回"), EXPIRED("已过期"), FILLING("拟定中"), REQUIRED(
			"待我处理"), WAITING("待他人处理"), CANCELLED("已作废");

	private String description;

	ContractStatus(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public boolean isSigning() {
		return this == SIGNING;
	}

}
