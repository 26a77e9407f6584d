/*
 * Leaf expression holding a fixed integer; both text forms print CONST(value), e.g. CONST(5).
 */
package intermediate.operators;

import intermediate.Expression;

public class CONST extends Expression {
	
	private int value;
	
	public CONST(int value) {
		this.value = value;
	}
	
	public String toString() {
		return "CONST(" + value + ")";
	}
	
	public String toStringList() {
		return "CONST(" + value + ")";
	}
	
	public int getValue() {
		return value;
	}
}
