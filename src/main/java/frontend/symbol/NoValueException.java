/*
 * Unchecked error for a name found where a variable or constant was expected; type indexes
 * Symbol.SYMBOLNAME_LC to name the kind found.
 */
package frontend.symbol;

public class NoValueException extends RuntimeException {
	
	public NoValueException(String name, int line, int column, int type) {
		super("Error at line " + line + ":" + column + ": "
				+ "A variable or a constant was expected, but " + Symbol.SYMBOLNAME_LC[type]
				+ " " + name + " has been found.");
	}

}
