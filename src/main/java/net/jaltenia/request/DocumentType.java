/*
 * Names the kinds of contract text, grouped by format (HTML or Word) and by whether each is a
 * form; UPLOAD stands apart from both groups.
 */
package net.jaltenia.request;

import java.util.ArrayList;
import java.util.List;

/** 
* @description ：合同文本类型
*/
public enum DocumentType {

	HTML("html文本"),
	HTML_FORM("html表单"),
	WORD("docx文本"),
	WORD_FORM("docx表单"),
	UPLOAD("上传文档");

	private String desc;

	DocumentType(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return this.desc;
	}

	/**
	 * Builds a new list on each call, holding every constant except UPLOAD in declaration order,
	 * so callers may change it.
	 */
	public static List<DocumentType> templateValues() {

		List<DocumentType> values = new ArrayList<DocumentType>();
		values.add(HTML);
		values.add(HTML_FORM);
		values.add(WORD);
		values.add(WORD_FORM);
		return values;
	}

	/**
	 * Each format test covers both the plain and the form variant, so UPLOAD answers false to all
	 * three.
	 */
	public boolean isForm() {
		return this == HTML_FORM || this == WORD_FORM;
	}

	public boolean isWord() {
		return this == WORD || this == WORD_FORM;
	}

	public boolean isHtml() {
		return this == HTML || this == HTML_FORM;
	}

}
