/*
 * Stack of ScopeDef objects. lookup searches only the top scope, while lookupPos walks outward
 * from the top to find a name's nesting distance and slot.
 */
package frontend.symbol;

import java.util.Hashtable;
import java.util.Stack;

class ScopeStack extends Stack {
	
	public Definition lookup(String name) {
		return ((ScopeDef)elementAt(size()-1)).lookup(name);
	}
	
	public int[] lookupPos(String name) {
		int posarray[] = {0,0};
		Definition d = null;
		while(posarray[0] < size() && d == null) {
			Hashtable scopeElems = ((ScopeDef)elementAt(size() - posarray[0] - 1)).getElements();
			d = (Definition)scopeElems.get(name);
			posarray[0]++;
		}
		// The loop counts one step past the scope that matched, so this step leaves the distance
		// from the top, e.g. 0 for a name in the innermost scope.
		posarray[0]--;
		posarray[1] = d.getPosInScope();
		return posarray;
	}
	
}
