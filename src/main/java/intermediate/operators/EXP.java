/*
 * Statement wrapping one expression as its field and its only tree child; setExpression changes
 * only the field, not the child link.
 */
package intermediate.operators;

import intermediate.Expression;
import intermediate.Statement;

public class EXP extends Statement {

	private Expression expression;
	
	public EXP(Expression e) {
		this.expression = e;
		addChild(e);
	}

	public String toString() {
		return "EXP";
	}
	
	public String toStringList() {
		return "EXP(" + expression.toStringList() + ")";
	}
	
	public Expression getExpression() {
		return expression;
	}
	
	public void setExpression(Expression e) {
		this.expression = e;
	}
}
