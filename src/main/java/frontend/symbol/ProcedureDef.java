/*
 * Scope-owning symbol-table entry for a procedure, with type code 2, printed as procedure followed
 * by its name.
 */
package frontend.symbol;

public class ProcedureDef extends ScopeDef {

	ProcedureDef(String name, Occurrence occ, ScopeDef parentScope) {
		super(name, occ, parentScope);
	}
	
	public int getType() {
		return 2;
	}
	
	public String toString() {
		return "procedure " + getName();
	}
}
