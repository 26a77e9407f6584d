/*
 * Statement joining two statements in order as its children; toStringList prints left above right
 * on separate lines, which flattens nested SEQs into a list.
 */
package intermediate.operators;

import intermediate.Statement;

public class SEQ extends Statement {

	private Statement left;
	private Statement right;
	
	public SEQ(Statement left, Statement right) {
		this.left = left;
		this.right = right;
		addChild(left);
		addChild(right);
	}

	public String toString() {
		return "SEQ";
	}
	
	public String toStringList() {
		return left.toStringList() + "\n" + right.toStringList();
	}
}
