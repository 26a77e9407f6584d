/*
 * Statement holding one expression as its field and its only tree child, printed as OUTPUT of that
 * expression's text; setLoc changes only the field.
 */
package intermediate.operators;

import intermediate.Expression;
import intermediate.Statement;

public class OUTPUT extends Statement {
	private Expression exp;
	
	public OUTPUT(Expression exp) {
		this.exp = exp;
		addChild(exp);
	}

	public String toString() {
		return "OUTPUT";
	}

	public String toStringList() {
		return "OUTPUT(" + exp.toStringList() + ")";
	}

	public void setLoc(Expression exp) {
		this.exp = exp;
	}

	public Expression getLoc() {
		return this.exp;
	}
}
