package net.jaltenia.request;

import java.util.Date;

/** 
* @description ：签章域位置 
*/

public class SignatoryRect {
	
	/**
	 * Default seal and personal-signature sizes, e.g. 0.1964 by 0.14 for a seal and 0.1754 by 0.05
	 * for a personal signature. Nothing in this class applies them, so width and height stay null
	 * until set.
	 */
	public final static double DEF_SEAL_WIDTH = 0.196400d;
	public final static double DEF_SEAL_HEIGHT = 0.140000d;
	public final static double DEF_PERSONAL_WIDTH = 0.175400d;
	public final static double DEF_PERSONAL_HEIGHT = 0.050000d;

	/**
	 * All fields are boxed, so unset values stay null and print as "null" in toString.
	 */
	private Long contractId;

	private Long signatoryId;

	private Long actionId;

	private Long documentId;

	/**
	 * Uses StamperType, so a rect is a personal seal, corporate seal or timestamp.
	 */
	private StamperType rectType;

	private Integer page;

	private Double width;

	private Double height;

	private Double offsetX;

	private Double offsetY;

	/**
	 * Boolean, so it may be null as well as true or false.
	 */
	private Boolean fromTemplate;

	private Date createTime;

	private String keyword;
	
	private String actionName;

	/**
	 * @return the contractId
	 */
	public Long getContractId() {
		return contractId;
	}

	/**
	 * @param contractId
	 *            the contractId to set
	 */
	public void setContractId(Long contractId) {
		this.contractId = contractId;
	}

	/**
	 * @return the signatoryId
	 */
	public Long getSignatoryId() {
		return signatoryId;
	}

	/**
	 * @param signatoryId
	 *            the signatoryId to set
	 */
	public void setSignatoryId(Long signatoryId) {
		this.signatoryId = signatoryId;
	}

	/**
	 * @return the documentId
	 */
	public Long getDocumentId() {
		return documentId;
	}

	/**
	 * @param documentId
	 *            the documentId to set
	 */
	public void setDocumentId(Long documentId) {
		this.documentId = documentId;
	}

	/**
	 * @return the rectType
	 */
	public StamperType getRectType() {
		return rectType;
	}

	/**
	 * @param rectType
	 *            the rectType to set
	 */
	public void setRectType(StamperType rectType) {
		this.rectType = rectType;
	}

	/**
	 * @return the page
	 */
	public Integer getPage() {
		return page;
	}

	/**
	 * @param page
	 *            the page to set
	 */
	public void setPage(Integer page) {
		this.page = page;
	}

	/**
	 * @return the offsetX
	 */
	public Double getOffsetX() {
		return offsetX;
	}

	/**
	 * @param offsetX
	 *            the offsetX to set
	 */
	public void setOffsetX(Double offsetX) {
		this.offsetX = offsetX;
	}

	/**
	 * @return the offsetY
	 */
	public Double getOffsetY() {
		return offsetY;
	}

	/**
	 * @param offsetY
	 *            the offsetY to set
	 */
	public void setOffsetY(Double offsetY) {
		this.offsetY = offsetY;
	}

	/**
	 * @return the fromTemplate
	 */
	public Boolean getFromTemplate() {
		return fromTemplate;
	}

	/**
	 * @param fromTemplate
	 *            the fromTemplate to set
	 */
	public void setFromTemplate(Boolean fromTemplate) {
		this.fromTemplate = fromTemplate;
	}

	/**
	 * @return the createTime
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return the actionId
	 */
	public Long getActionId() {
		return actionId;
	}

	/**
	 * @param actionId
	 *            the actionId to set
	 */
	public void setActionId(Long actionId) {
		this.actionId = actionId;
	}

	/**
	 * @return the width
	 */
	public Double getWidth() {
		return width;
	}

	/**
	 * @param width
	 *            the width to set
	 */
	public void setWidth(Double width) {
		this.width = width;
	}

	/**
	 * @return the height
	 */
	public Double getHeight() {
		return height;
	}

	/**
	 * @param height
	 *            the height to set
	 */
	public void setHeight(Double height) {
		this.height = height;
	}

	/**
	 * @return the keyword
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * @param keyword
	 *            the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	/**
	 * Output has no separators, e.g. "contractId:1signatoryId:2…", and actionName is not included.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("contractId:");
		builder.append(this.contractId);
		builder.append("signatoryId:");
		builder.append(this.signatoryId);
		builder.append("actionId:");
		builder.append(this.actionId);
		builder.append("documentId:");
		builder.append(this.documentId);
		builder.append("rectType:");
		builder.append(this.rectType);
		builder.append("page:");
		builder.append(this.page);
		builder.append("width:");
		builder.append(this.width);
		builder.append("height:");
		builder.append(this.height);
		builder.append("offsetX:");
		builder.append(this.offsetX);
		builder.append("offsetY:");
		builder.append(this.offsetY);
		builder.append("fromTemplate:");
		builder.append(this.fromTemplate);
		builder.append("createTime:");
		builder.append(this.createTime);
		builder.append("keyword:");
		builder.append(this.keyword);
		return builder.toString();
	}
	
}
