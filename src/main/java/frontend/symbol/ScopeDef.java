package frontend.symbol;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * A definition that opens a scope of its own: it holds the definitions
 * made in it, by name, and is nested in its parent scope.
 */
public abstract class ScopeDef extends Definition {

	/**
	 * One definition per name in this scope. Hashtable order is unspecified, so scopeIdentifiers()
	 * does not follow declaration order.
	 */
	private Hashtable elements = new Hashtable();
	private int scopeNumber;

	public ScopeDef(String name, Occurrence occ, ScopeDef parentScope) {
		super(name, occ, parentScope);
	}

	public Hashtable getElements() {
		return elements;
	}

	public int getScopeNumber() {
		return scopeNumber;
	}

	public void setScopeNumber(int scopeNumber) {
		this.scopeNumber = scopeNumber;
	}

	/**
	 * @return Iterator over the scopes defined directly in this one
	 */
	public Iterator scopeIdentifiers() {
		// A new list, so the caller's iteration does not touch elements.
		LinkedList scopes = new LinkedList();
		Iterator it = elements.values().iterator();
		while(it.hasNext()) {
			Object d = it.next();
			if(d instanceof ScopeDef)
				scopes.add(d);
		}
		return scopes.iterator();
	}

	/**
	 * Looks the name up in this scope, then in the enclosing ones.
	 *
	 * @return the definition, or null if there is none
	 */
	public Definition lookup(String name) {
		// A name here shadows the same name in enclosing scopes. The base scope has no parent and
		// ends the search.
		Definition d = (Definition)elements.get(name);
		if(d == null && getParentScope() != null)
			return getParentScope().lookup(name);
		return d;
	}
}
