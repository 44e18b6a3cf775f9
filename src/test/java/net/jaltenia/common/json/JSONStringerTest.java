/*
 * Tests JSONStringer: toString gives null while any object or array is still open, and the full
 * compact text once every one is closed.
 */
package net.jaltenia.common.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JSONStringerTest {

	@Test
	public void textIsGivenOnlyOnceBalanced() {
		JSONStringer stringer = new JSONStringer();
		stringer.object().key("name").value("合同").key("pages");
		stringer.array().value(1).value(2);
		assertNull(stringer.toString());
		stringer.endArray();
		assertNull(stringer.toString());
		stringer.endObject();
		assertEquals("{\"name\":\"合同\",\"pages\":[1,2]}", stringer.toString());
	}

	@Test
	public void jsonStringValueWritesItsOwnText() {
		// The value already carries its quotes, and the expected text shows them written once, not
		// quoted again.
		JSONString money = () -> "\"12.50 EUR\"";
		assertEquals("{\"price\":\"12.50 EUR\"}", new JSONStringer().object().key("price").value(money).endObject().toString());
	}
}
