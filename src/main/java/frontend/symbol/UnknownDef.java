/*
 * Placeholder symbol-table entry with type code -1 and no toString of its own.
 */
package frontend.symbol;

public class UnknownDef extends Definition {
	
	public UnknownDef(String name, Occurrence occ, ScopeDef scope) {
		super(name, occ, scope);
	}

	public int getType() {
		return -1;
	}

}
