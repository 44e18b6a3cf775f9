/*
 * Describes one template parameter: its value type, whether it is required, and where it sits by
 * page and offsets. compareTo orders parameters by that position. The static getBraceParams and
 * getBraceParam helpers wrap names in double braces. A name that already arrives wrapped is kept
 * as is, so it ends up wrapped only once.
 */
package net.jaltenia.request;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TemplateParam {
	private static final long serialVersionUID = 1L;

	/**
	 * A name counts as wrapped only if it starts with MACRO_BEGIN and also ends with MACRO_END.
	 */
	private static final String MACRO_BEGIN = "{{";

	private static final String MACRO_END = "}}";

	private Long id;

	private Long templateId;

	private String name;

	private ParamType type;

	private String description;

	private Boolean required;

	private Integer page;

	private Double offsetX;

	private Double offsetY;

	/**
	 * Filled from a string id in TemplateServiceImpl; null when the response omits it.
	 */
	private Long signatory;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ParamType getType() {
		return type;
	}

	public void setType(ParamType type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Double getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(Double offsetX) {
		this.offsetX = offsetX;
	}

	public Double getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(Double offsetY) {
		this.offsetY = offsetY;
	}

	public Long getSignatory() {
		return signatory;
	}

	public void setSignatory(Long signatory) {
		this.signatory = signatory;
	}

	/**
	 * Orders by page ascending, then by offsetY descending, then by offsetX ascending. For
	 * example, page 1 at y 0.8 comes before page 1 at y 0.2, and both come before anything on page
	 * 2. Values reached are unboxed, so a null page throws, as does a null offset when pages tie.
	 */
	public int compareTo(TemplateParam compare) {
		Integer currentPage = this.getPage();
		Double currentY = this.getOffsetY();
		Double currentX = this.getOffsetX();
		Integer comparePage = compare.getPage();
		Double compareY = compare.getOffsetY();
		Double compareX = compare.getOffsetX();

		if (currentPage.intValue() > comparePage.intValue())
			return 1;
		else if (currentPage.equals(comparePage)) {
			if (currentY.doubleValue() > compareY.doubleValue())
				return -1;
			else if (currentY.equals(compareY)) {
				if (currentX.doubleValue() > compareX.doubleValue())
					return 1;
				else if (currentX.doubleValue() < compareX.doubleValue())
					return -1;
				else
					return 0;
			} else
				return 1;
		} else
			return -1;
	}

	/**
	 * Returns a new HashMap keyed by the braced form of each non-null key, with values copied
	 * unchanged; a null or empty input gives an empty map. "name" and "{{name}}" both become
	 * "{{name}}", so when both are present the one iterated later wins.
	 */
	public static Map<String, String> getBraceParams(Map<String, String> paramMap) {
		Map<String, String> returnMap = new HashMap();
		if ((paramMap != null) && (paramMap.size() > 0)) {
			for (String param : paramMap.keySet()) {
				if (param == null) {
					continue;
				}
				// "{{name" starts with the marker but does not end with one, so it is wrapped
				// again into "{{{{name}}".
				if ((param.startsWith(MACRO_BEGIN)) && (param.endsWith(MACRO_END))) {
					returnMap.put(param, paramMap.get(param));
				} else
					returnMap.put(MACRO_BEGIN + param + MACRO_END, paramMap.get(param));
			}
		}
		return returnMap;
	}

	/**
	 * Maps each braced name to itself, giving a lookup of placeholders; {"a", "{{b}}"} yields
	 * {{a}}→{{a}} and {{b}}→{{b}}. Elements are used directly, so none may be null.
	 */
	public static Map<String, String> getBraceParams(Set<String> params) {
		Map<String, String> returnMap = new HashMap();
		if ((params != null) && (params.size() > 0)) {
			for (String param : params)
				if ((param.startsWith(MACRO_BEGIN)) && (param.endsWith(MACRO_END))) {
					returnMap.put(param, param);
				} else
					returnMap.put(MACRO_BEGIN + param + MACRO_END, MACRO_BEGIN + param + MACRO_END);
		}
		return returnMap;
	}

	/**
	 * "title" becomes "{{title}}", while "{{title}}" is returned unchanged; param must not be
	 * null.
	 */
	public static String getBraceParam(String param) {
		if ((param.startsWith(MACRO_BEGIN)) && (param.endsWith(MACRO_END))) {
			return param;
		}
		return MACRO_BEGIN + param + MACRO_END;
	}

	/**
	 * Separates labelled fields with semicolons, unlike the other request classes' toString
	 * methods.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("id:");
		builder.append(this.id);
		builder.append(";templateId:");
		builder.append(this.templateId);
		builder.append(";name:");
		builder.append(this.name);
		builder.append(";type:");
		builder.append(this.type);
		builder.append(";description:");
		builder.append(this.description);
		builder.append(";required:");
		builder.append(this.required);
		builder.append(";page:");
		builder.append(this.page);
		builder.append(";offsetX:");
		builder.append(this.offsetX);
		builder.append(";offsetY:");
		builder.append(this.offsetY);
		builder.append(";signatory:");
		builder.append(this.signatory);
		return builder.toString();
	}
}
