/*
 * Bean for a contract category holding a nullable id, a name and an Integer state; nothing here
 * interprets the state value.
 */
package net.jaltenia.request;

/** 
* @description ：合同分类
*/
public class Category {
	private Long id;
	private String name;
	private Integer state;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
