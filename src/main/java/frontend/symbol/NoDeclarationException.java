/*
 * Unchecked error reporting a symbol used at a line and column without any declaration.
 */
package frontend.symbol;

public class NoDeclarationException extends RuntimeException {

	public NoDeclarationException(Symbol s) {
		super("Error at line " + s.getLine() + ":" + s.getColumn() + ": Symbol "
				+ s.getName() + " has not been declared.");
	}
}
