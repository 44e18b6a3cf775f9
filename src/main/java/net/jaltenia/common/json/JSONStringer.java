package net.jaltenia.common.json;

import java.io.StringWriter;

import org.json.JSONWriter;

/**
 * A <code>JSONStringer</code> instance can be used to &quot;write&quot; JSON text. 
 * It can be used to construct JSON text one piece at a time.
 */
public class JSONStringer extends JSONWriter {

	/**
	 * Make a fresh JSONStringer. It can be used to build one JSON text.
	 */
	public JSONStringer() {
		// Output is buffered in memory; one instance builds one JSON text.
		super(new StringWriter());
	}

	/**
	 * Return the JSON text. This method is used to obtain the product of the JSONStringer instance. 
	 * It will return <code>null</code> if there was a problem in the construction of the JSON text (such as the calls to <code>array</code> were not properly balanced with calls to <code>endArray</code>).
	 * 
	 * @return The JSON text.
	 */
	@Override
	public String toString() {
		// The text is returned only when the writer has returned to mode 'd', otherwise null, so
		// callers should check.
		return this.mode == 'd' ? this.writer.toString() : null;
	}
}
