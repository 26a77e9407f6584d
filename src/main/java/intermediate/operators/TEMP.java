/*
 * Expression naming a Temp, printed as TEMP(Temp name), with no children. It also carries an
 * integer for constant propagation that neither text form shows.
 */
package intermediate.operators;

import intermediate.Expression;
import intermediate.Temp;

public class TEMP extends Expression {
	private Temp temp;

	private int constantPropagationValue;

	public TEMP(Temp temp) {
		this.temp = temp;
		// Starts at 0 and keeps that value until setConstantPropagationValue is called.
		constantPropagationValue=0;
	}

	public String toString() {
		return "TEMP(" + temp + ")";
	}

	public String toStringList() {
		return "TEMP(" + temp + ")";
	}

	public Temp getTemp() {
		return temp;
	}
	
	public int getConstantPropagationValue()
	{
		return constantPropagationValue;
	}
	public void setConstantPropagationValue(int i)
	{
		this.constantPropagationValue=i;
	}
	
}
