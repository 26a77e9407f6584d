/*
 * Expression calling the procedure given by an expression, which is also its single tree child;
 * setProc changes only the field, not the child link.
 */
package intermediate.operators;

import intermediate.Expression;

public class CALL extends Expression {

	private Expression proc;
	
	public CALL(Expression proc) {
		this.proc = proc;
		addChild(proc);
	}
	
	public String toString() {
		return "CALL";
	}

	public String toStringList() {
		return "CALL(" + proc.toStringList() + ")";
	}
	
	public Expression getProc() {
		return this.proc;
	}
	
	public void setProc(Expression proc) {
		this.proc = proc;
	}
}
