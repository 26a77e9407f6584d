/*
 * Statement wrapping a Label, with no tree children, printed as LABEL(Label name); Label is the
 * name, and this node is its statement form.
 */
package intermediate.operators;

import intermediate.Label;
import intermediate.Statement;

public class LABEL extends Statement {
	
	private Label label;
	
	public LABEL(Label label) {
		this.label = label;
	}
	
	public String toString() {
		return "LABEL(" + label + ")";
	}
	
	public String toStringList() {
		return "LABEL(" + label + ")";
	}
	
	public Label getLabel() {
		return label;
	}
}
