/*
 * Unchecked error carrying a ready-made message; NotAssignableException builds on it.
 */
package frontend.symbol;

public class OperationMismatchException extends RuntimeException {
	
	public OperationMismatchException(String s) {
		super(s);
	}
}
