/*
 * Conditional jump statement that compares two operands with one of six relation codes from 0 to 5
 * and names a true target label and a false target label. Only the operands become tree children;
 * the labels are kept only in fields. toString shows the relation and the labels, and toStringList
 * adds the operand trees.
 */
package intermediate.operators;

import intermediate.Expression;
import intermediate.Label;
import intermediate.Statement;

public class CJUMP extends Statement {

	public static final int EQ = 0;
	public static final int NE = 1;
	public static final int LT = 2;
	public static final int GT = 3;
	public static final int LE = 4;
	public static final int GE = 5;
	
	private int relop;
	private Expression left;
	private Expression right;
	private Label iftrue;
	private Label iffalse;
	
	public CJUMP(int relop, Expression left, Expression right, Label iftrue, Label iffalse) {
		this.relop   = relop;
		this.left    = left;
		this.right   = right;
		this.iftrue  = iftrue;
		this.iffalse = iffalse;
		addChild(left);
		addChild(right);
	}
	
	public String toString() {
		return "CJUMP(" + getRelop() + ", " + iftrue + ", " + iffalse + ")";
	}
	
	public String toStringList() {
		// For example, LT over CONST(1) and CONST(2) prints CJUMP(<, CONST(1), CONST(2), followed
		// by both labels).
		return "CJUMP(" + getRelop() + ", " + left.toStringList() + ", " + right.toStringList() + ", " + iftrue + ", " + iffalse + ")";
	}
	
	/**
	 * @return A String representation of the relation
	 */
	private String getRelop() {
		// A code outside 0 to 5 matches no case, and the method returns null.
		String op = null;
		
		switch(relop) {
		case EQ: op = "=="; break;
		case NE: op = "!="; break;
		case LT: op = "<";  break;
		case GT: op = ">";  break;
		case LE: op = "<="; break;
		case GE: op = ">="; break;
		}
		
		return op;
	}
	
	public Expression getLeftOp() {
		return left;
	}
	
	/**
	 * Operand setters replace only the fields; the child chain from the constructor keeps the
	 * earlier operands.
	 */
	public void setLeftOp(Expression left) {
		this.left = left;
	}
	
	public Expression getRightOp() {
		return right;
	}
	
	public void setRightOp(Expression right) {
		this.right = right;
	}
	
	public int getRelopInt() {
		return relop;
	}
	
	public Label getTrueLabel() {
		return iftrue;
	}
	
	public Label getFalseLabel() {
		return iffalse;
	}

}
