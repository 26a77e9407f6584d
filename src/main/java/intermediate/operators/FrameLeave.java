/*
 * Expression carrying an integer that the no-argument constructor leaves at 0; both text forms
 * print FrameLeave(value).
 */
package intermediate.operators;

import intermediate.Expression;

public class FrameLeave extends Expression {

	private int value;
	
	public FrameLeave() {
		
	}
	
	public FrameLeave(int value) {
		this.value = value;
	}
	
	public String toString() {
		return "FrameLeave(" + value + ")";
	}
	
	public String toStringList() {
		return "FrameLeave(" + value + ")";
	}
	
	public int getValue() {
		return value;
	}
}
