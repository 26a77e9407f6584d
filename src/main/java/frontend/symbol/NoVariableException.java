/*
 * Unchecked error for a name found where a variable was expected; type indexes
 * Symbol.SYMBOLNAME_LC to name the kind found.
 */
package frontend.symbol;

public class NoVariableException extends RuntimeException {
	
	public NoVariableException(String name, int line, int column, int type) {
		super("Error at line " + line + ":" + column + ": "
				+ "A variable was expected, but " + Symbol.SYMBOLNAME_LC[type]
				+ " " + name + " has been found.");
	}

}
