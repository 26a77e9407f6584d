/*
 * Expression over an address sub-expression, which is also its only tree child; setLoc changes
 * only the field, not the child link.
 */
package intermediate.operators;

import intermediate.Expression;

public class MEM extends Expression {

	Expression exp;
	
	public MEM(Expression exp) {
		this.exp = exp;
		addChild(exp);
	}
	
	public String toString() {
		return "MEM";
	}

	public String toStringList() {
		return "MEM(" + exp.toStringList() + ")";
	}
	
	public Expression getLoc() {
		return this.exp;
	}

	public void setLoc(Expression exp) {
		this.exp = exp;
	}
}
