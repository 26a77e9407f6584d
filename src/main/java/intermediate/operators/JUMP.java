/*
 * Statement naming one target Label with no tree children; the label is read through getLabel and
 * printed as JUMP(Label name).
 */
package intermediate.operators;

import intermediate.Label;
import intermediate.Statement;

public class JUMP extends Statement {
	
	private Label label;
	
	public JUMP(Label label) {
		this.label = label;
	}
	
	public String toString() {
		return "JUMP(" + label + ")";
	}
	
	public String toStringList() {
		return "JUMP(" + label + ")";
	}
	
	public Label getLabel() {
		return label;
	}

}
