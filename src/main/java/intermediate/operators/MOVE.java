/*
 * Statement with a destination and a source expression, added as tree children in that order, dest
 * first. setDest and setSrc change only the fields, not the child links.
 */
package intermediate.operators;

import intermediate.Expression;
import intermediate.Statement;

public class MOVE extends Statement {

	private Expression dest;
	private Expression src;
	
	public MOVE(Expression dest, Expression src) {
		this.dest = dest;
		this.src  = src;
		addChild(dest);
		addChild(src);
	}
	
	public String toString() {
		return "MOVE";
	}
	
	public String toStringList() {
		return "MOVE(" + dest.toStringList() + ", " + src.toStringList() + ")";
	}
	
	public Expression getDest() {
		return this.dest;
	}
	
	public void setDest(Expression dest) {
		this.dest = dest;
	}
	
	public Expression getSrc() {
		return this.src;
	}
	
	public void setSrc(Expression src) {
		this.src = src;
	}
}
