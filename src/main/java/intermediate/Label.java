/*
 * Jump-target name; the no-argument constructor takes sequential numbers from a static counter,
 * e.g. 0 and then 1.
 */
package intermediate;

public class Label {
	private static int countup = 0;
	
	String name;
	
	public Label() {
		name = String.valueOf(countup);
		countup++;
	}
	
	public Label(String name) {
		this.name = name;
	}
	
	public String toString() {
		return "Label " + name;
	}
}
