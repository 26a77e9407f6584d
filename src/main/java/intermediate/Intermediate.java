/*
 * Empty public class that declares no fields or methods.
 */
package intermediate;

public class Intermediate {
	
}
