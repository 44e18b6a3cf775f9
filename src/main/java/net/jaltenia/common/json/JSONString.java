package net.jaltenia.common.json;

/**
 * The <code>JSONString</code> interface allows a <code>toJSONString()</code>
 * method so that a class can change the behavior of <code>JSONWriter.value(Object)</code>, <code>JSONArray.put(Object)</code>, and <code>JSONObject.put(Object)</code>
 * methods.
 */
public interface JSONString extends org.json.JSONString {
	/**
	 * The <code>toJSONString</code> method allows a class to produce its own JSON serialization.
	 * 
	 * @return A strictly syntactically correct JSON text.
	 */
	public String toJSONString();
}
