/*
 * Mismatch error for an assignment to a definition; the message uses the definition's location and
 * its toString text.
 */
package frontend.symbol;

public class NotAssignableException extends OperationMismatchException {
	
	public NotAssignableException(Definition d) {
		super("Error at line " + d.getOccurrence().getLocation() + ": "
				+ "Cannot assign a value to " + d.toString() + '.');
	}

}
