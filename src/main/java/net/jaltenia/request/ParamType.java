/*
 * Lists the value kinds a template parameter can take; TemplateServiceImpl resolves them with
 * valueOf, so response text must match these lower-case names exactly.
 */
package net.jaltenia.request;

public enum ParamType {
	text("文本"), date("日期"), email("邮件"),mobile("手机"),money("小数"),id("身份证号"),integer("整数");

	private String description;

	ParamType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

}
