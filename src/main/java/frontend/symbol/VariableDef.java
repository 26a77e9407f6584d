/*
 * Symbol-table entry for a variable, with type code 1, printed as variable followed by its name.
 */
package frontend.symbol;

public class VariableDef extends Definition {
	
	VariableDef(String name, Occurrence occ, ScopeDef parentScope) {
		super(name, occ, parentScope);
	}
	
	public int getType() {
		return 1;
	}
	
	public String toString() {
		return "variable " + getName();
	}
}
