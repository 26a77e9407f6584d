/*
 * Statement holding a MEM address as its only field and tree child, printed as INPUT around that
 * address's text.
 */
package intermediate.operators;

import intermediate.Statement;

public class INPUT extends Statement {
	
	private MEM address;
	
	public INPUT(MEM address) {
		this.address = address;
		addChild(address);
	}
	
	public String toString() {
		return "INPUT";
	}
	
	public String toStringList() {
		return "INPUT(" + address.toStringList() + ")";
	}
	
	public MEM getAddress() {
		return address;
	}
}
