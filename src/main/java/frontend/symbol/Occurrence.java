/*
 * Line and column pair for where a definition appears; getLocation formats it as line:column, e.g.
 * 4:7, for error messages.
 */
package frontend.symbol;

class Occurrence {

	private int line;
	private int column;
	
	Occurrence(int line, int column) {
		this.line = line;
		this.column = column;
	}
	
	public int getLine() {
		return line;
	}
	
	public int getColumn() {
		return column;
	}
	
	public String getLocation() {
		return line + ":" + column;
	}
	
	public String toString() {
		return "Occurrence [" + getLocation() + "]";
	}
}
