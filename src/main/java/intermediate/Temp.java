/*
 * Temporary name; unnamed instances take consecutive numbers from a static counter that all Temps
 * share.
 */
package intermediate;

public class Temp {
	private static int countup = 0;
	
	String name;
	
	public Temp() {
		name = String.valueOf(countup);
		countup++;
	}
	
	public Temp(String name) {
		this.name = name;
	}
	
	public String toString() {
		return "Temp " + name;
	}
}
