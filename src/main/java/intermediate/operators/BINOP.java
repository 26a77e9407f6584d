/*
 * Stores the operator as one of nine int codes from 0 to 8. getOperator renders the code as a
 * symbol or a name, and toStringList prints the two operands, prefixed by the destination when one
 * is set.
 */
package intermediate.operators;

import intermediate.Expression;

/**
 * Represents a binary operation on 2 integers.
 * An optional destination (dest) may be given; it can be null.
 */
public class BINOP extends Expression {
	
	public static final int PLUS  = 0;
	public static final int MINUS = 1;
	public static final int MUL   = 2;
	public static final int DIV   = 3;
	public static final int AND   = 4;
	public static final int OR    = 5;
	public static final int LSHIFT= 6;
	public static final int RSHIFT= 7;
	public static final int XOR   = 8;
	
	private Expression left;
	private Expression right;
	private Expression dest;

	private int   binop;

	public BINOP(int binop, Expression left, Expression right) {
		this.binop = binop;
		dest = null;
		this.left  = left;
		this.right = right;
		
		// Only the operands become tree children; dest lives in its field alone, so child walks
		// never reach it.
		addChild(left);
		addChild(right);
	}
	
	public BINOP(int binop, Expression dest, Expression left, Expression right) {
		this.binop = binop;
		this.dest  = dest;
		this.left  = left;
		this.right = right;
		
		addChild(left);
		addChild(right);
	}

	public String toString() {
		return "BINOP(" + getOperator() + ")";
	}

	/**
	 * For example, PLUS over CONST(1) and CONST(2) prints +(CONST(1), CONST(2)).
	 */
	public String toStringList() {
		if(dest == null)
			return getOperator() + "(" + left.toStringList() + ", " + right.toStringList() + ")";
		else
			return dest.toStringList() + " = " + getOperator() + "(" + left.toStringList() + ", " + right.toStringList() + ")";
	}

	/**
	 * @return A String representation of the binary operator
	 */
	public String getOperator() {
		// A code outside the nine constants matches no case, and the method returns null.
		String op = null;
		
		switch(binop){
		case PLUS : op="+"; break;
		case MINUS: op="-"; break;
		case MUL  : op="*"; break;
		case DIV  : op="/"; break;
		case AND  : op="AND"; break;
		case OR   : op="OR"; break;
		case LSHIFT : op="LSHIFT"; break;
		case RSHIFT : op="RSHIFT"; break;
		case XOR  : op="XOR"; break;
		}
		
		return op;
	}
	
	public int getOperatorInt() {
		return binop;
	}

	public Expression getSrc1() {
		return left;
	}
	
	/**
	 * Replaces only the field read by the getters and toStringList; the child chain built by the
	 * constructor keeps the earlier operand.
	 */
	public void setSrc1(Expression src) {
		this.left = src;
	}
	
	public Expression getSrc2() {
		return right;
	}
	
	public void setSrc2(Expression src) {
		this.right = src;
	}
	
	public Expression getDest() {
		return this.dest;
	}
	
}
