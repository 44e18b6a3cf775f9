/*
 * Lists the four kinds of signing action, each with a Chinese description. The personal and
 * corporate tests compare by identity, which is exact for enum constants.
 */
package net.jaltenia.request;

public enum ActionType {
	OPERATOR("经办人签字"), LP("法定代表人签字"), CORPORATE("企业签章"), PERSONAL("个人签字");
	private String description;

	ActionType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public boolean isPersonal() {
		return this == ActionType.PERSONAL;
	}

	public boolean isCorporate() {
		return this == ActionType.CORPORATE;
	}
}
