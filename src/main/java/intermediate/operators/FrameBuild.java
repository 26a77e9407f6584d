package intermediate.operators;

import intermediate.Expression;

/**
* Expression node marking the creation of a new frame. Its value identifies
* the corresponding procedure.
*/
public class FrameBuild extends Expression {

	private int value;
	
	/**
	 * Leaves value at 0.
	 */
	public FrameBuild() {
		
	}
	
	public FrameBuild(int value) {
		this.value = value;
	}

	public String toString() {
		return "FrameBuild(" + value + ")";
	}

	public String toStringList() {
		return "FrameBuild(" + this.value + ")";
	}
	
	public int getValue() {
		return value;
	}
}
