/*
 * Bean for one contract file as listed in ContractDetail: id, title, page count, size, creation
 * time and a code string, each of them nullable.
 */
package net.jaltenia.request;

import java.util.Date;

/** 
* @description ：合同文档
*/
public class Document {
	private Long id;
	private String title;
	/**
	 * Wrapper types, so an unknown count or size is null rather than 0.
	 */
	private Integer pages;
	private Long size;
	private Date createTime;
	private String antifakeCode;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getPages() {
		return pages;
	}

	public void setPages(Integer pages) {
		this.pages = pages;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getAntifakeCode() {
		return antifakeCode;
	}

	public void setAntifakeCode(String antifakeCode) {
		this.antifakeCode = antifakeCode;
	}
}
