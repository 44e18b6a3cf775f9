/*
 * Describes where one stamp goes: a StamperType, a document id, a keyword, a page, x and y, and a
 * seal id. The tests show that a Stamper with nothing set still passes a sign request's valid().
 */
package net.jaltenia.request;

/** 
* @description ：签署时的盖章位置
*/
public class Stamper {
	private StamperType type;
	private Long documentId;
	private String keyword;
	private Integer page;
	/**
	 * x and y are primitive floats, so when unset they read 0.0 and are still serialized, unlike
	 * the nullable fields.
	 */
	private float x;
	private float y;
	private Long sealId;

	public StamperType getType() {
		return type;
	}

	public void setType(StamperType type) {
		this.type = type;
	}

	public Long getDocumentId() {
		return documentId;
	}

	public void setDocumentId(Long documentId) {
		this.documentId = documentId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public Long getSealId() {
		return sealId;
	}

	public void setSealId(Long sealId) {
		this.sealId = sealId;
	}
}
