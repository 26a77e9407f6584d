/*
 * Abstract base for symbol-table entries. Each entry keeps its name, its source occurrence, its
 * enclosing scope and a slot number within that scope, and subclasses supply the numeric type
 * code.
 */
package frontend.symbol;

public abstract class Definition {
	
	private Occurrence occurrence;
	private ScopeDef parentScope;
	private String name;
	/**
	 * Stays 0 until setPosInScope is called; ScopeStack.lookupPos returns it as the slot part of a
	 * position.
	 */
	private int posInScope;
	
	public Definition(String name, Occurrence occ, ScopeDef parentScope) {
		occurrence = occ;
		this.parentScope = parentScope;
		this.name = name;
	}
	
	public abstract int getType();
	
	public Occurrence getOccurrence() {
		return occurrence;
	}

	public ScopeDef getParentScope() {
		return parentScope;
	}
	
	public void setParentScope(ScopeDef parentScope) {
		this.parentScope = parentScope;
	}

	public String getName() {
		// A null name yields a placeholder, so messages built from it never show null.
		if(name == null)
			return "~NO NAME~";
		return name;
	}
	
	public void setPosInScope(int pos) {
		posInScope = pos;
	}
	
	public int getPosInScope() {
		return posInScope;
	}
}
