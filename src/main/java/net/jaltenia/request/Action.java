/*
 * Describes one signing action: its type, its order number, a name, and the operators who carry it
 * out. Operators are gathered lazily through addOperators, and toString gives a text form for
 * logging.
 */
package net.jaltenia.request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 
* @description ：签署动作
*/

public class Action {

	private ActionType type;
	private Integer serialNo;
	/**
	 * Stays null until operators are added or a list is set; toString prints null in that case.
	 */
	private List<Operator> actionOperators;
	private String name;

	public Action(ActionType type, Integer serialNo) {
		this.type = type;
		this.serialNo = serialNo;
	}

	/**
	 * Appends the given operators in argument order. A null or empty argument returns before the
	 * list is created, so getActionOperators can still return null.
	 */
	public void addOperators(Operator... operators) {
		if (operators == null || operators.length < 1)
			return;
		if (actionOperators == null) {
			actionOperators = new ArrayList<Operator>();
		}
		actionOperators.addAll(Arrays.asList(operators));
	}

	public ActionType getType() {
		return type;
	}

	public void setType(ActionType type) {
		this.type = type;
	}

	public Integer getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(Integer serialNo) {
		this.serialNo = serialNo;
	}

	public List<Operator> getActionOperators() {
		return actionOperators;
	}

	public void setActionOperators(List<Operator> actionOperators) {
		this.actionOperators = actionOperators;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Concatenates the labelled fields with no separators, using each operator's own toString.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("type:");
		builder.append(this.type);
		builder.append("serialNo:");
		builder.append(this.serialNo);
		builder.append("receiverType:");
		builder.append("actionOperators:");
		if (this.actionOperators != null) {
			for (Operator operator : this.actionOperators) {
				builder.append(operator.toString());
			}
		} else {
			builder.append("null");
		}
		builder.append("name:");
		builder.append(this.name);
		return builder.toString();
	}

}
