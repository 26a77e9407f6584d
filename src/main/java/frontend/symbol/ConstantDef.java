/*
 * Symbol-table entry for a named constant that stores its integer value and reports type code 0.
 */
package frontend.symbol;

public class ConstantDef extends Definition {
	
	private int value;
	
	ConstantDef(String name, int value, Occurrence occ, ScopeDef parentScope) {
		super(name, occ, parentScope);
		this.value = value;
	}

	public int getType() {
		return 0;
	}
	
	public String toString() {
		return "constant " + getName();
	}
	
	public int getValue() {
		return value;
	}

}
