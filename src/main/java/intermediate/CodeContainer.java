/*
 * Map from an integer block index to the Statement tree of that code block. toString prints each
 * block under a separator and a header, in the HashMap's unspecified key order.
 */
package intermediate;

import java.util.HashMap;
import java.util.Iterator;

public class CodeContainer extends HashMap {
	
	public Statement getCode(int index) {
		return (Statement)this.get(new Integer(index));
	}
	
	public void addCode(Statement stm, int index) {
		this.put(new Integer(index), stm);
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		Iterator it = this.keySet().iterator();
		Integer key;
		while(it.hasNext()) {
			key = (Integer) it.next();
			sb.append("====================================\n");
			sb.append("Code block " + key.toString() + ":\n");
			// The cast requires every stored value to be a Statement, as addCode ensures.
			sb.append(((Statement)this.get(key)).toStringList());
			sb.append("\n\n");				
		}
		return sb.toString();
	}
}
