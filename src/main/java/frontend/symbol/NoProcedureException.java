/*
 * Unchecked error for a name found where a procedure was expected; type indexes
 * Symbol.SYMBOLNAME_LC to name the kind that was found.
 */
package frontend.symbol;

public class NoProcedureException extends RuntimeException {
	
	public NoProcedureException(String name, int line, int column, int type) {
		super("Error at line " + line + ":" + column + ": "
				+ "A procedure was expected, but " + Symbol.SYMBOLNAME_LC[type]
				+ " " + name + " has been found.");
	}

}
