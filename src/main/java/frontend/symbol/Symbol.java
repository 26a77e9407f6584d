package frontend.symbol;

import antlr.Token;

/**
 * A name as the parser reads it from the source, with its position and,
 * where the parser knows it, the kind of definition it stands for.
 */
public class Symbol {

	/** Lower-case names of the kinds, indexed by type (as Definition.getType()). */
	public static final String[] SYMBOLNAME_LC = {"constant", "variable", "procedure"};

	private Token token;
	private int type;

	public Symbol(Token t, int type) {
		token = t;
		this.type = type;
	}

	public Symbol(Token t) {
		// -1 stands for no known kind; it is no index into SYMBOLNAME_LC.
		this(t, -1);
	}

	public String getName() {
		// The name is the token text, in the case it was written.
		return token.getText();
	}

	public int getLine() {
		return token.getLine();
	}

	public int getColumn() {
		return token.getColumn();
	}

	public int getType() {
		return type;
	}
}
