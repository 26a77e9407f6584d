package frontend.symbol;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The symbol table of the frontend: the stack of the scopes open while
 * parsing and generating code, with the program's own block at its bottom.
 */
public class SymbolTable {

	/**
	 * One shared table. reset() must run before any other call, because the stack and map are null
	 * until then.
	 */
	private static SymbolTable symbolTable = new SymbolTable();

	private ScopeStack stack;
	private ScopeDef baseScope;
	private int scopeCount;
	/** Uses of names that were not declared yet: Symbol -> ScopeDef of the use. */
	private LinkedHashMap unknownUsages;

	public static SymbolTable getSymbolTable() {
		return symbolTable;
	}

	/**
	 * Starts anew with an empty base scope, number 0, on the stack.
	 */
	public void reset() {
		// The base scope has no name, occurrence or parent, so lookups stop there.
		baseScope = new ProcedureDef(null, null, null);
		stack = new ScopeStack();
		stack.push(baseScope);
		scopeCount = 0;
		unknownUsages = new LinkedHashMap();
	}

	public ScopeDef getBaseScope() {
		return baseScope;
	}

	public void pushScope(ScopeDef sd) {
		stack.push(sd);
	}

	public void popScope() {
		stack.pop();
	}

	public Definition lookup(String name) {
		return stack.lookup(name);
	}

	public int[] lookupPos(String name) {
		return stack.lookupPos(name);
	}

	public void defineConst(Symbol s, int value) {
		define(new ConstantDef(s.getName(), value, occurrence(s), currentScope()));
	}

	public void defineVar(Symbol s) {
		define(new VariableDef(s.getName(), occurrence(s), currentScope()));
	}

	/**
	 * Defines the procedure in the current scope and makes its scope the
	 * current one, also after a double declaration: the parser pops it after
	 * the procedure's block.
	 */
	public void defineProcedure(Symbol s) {
		ProcedureDef pd = new ProcedureDef(s.getName(), occurrence(s), currentScope());
		// Procedures number 1, 2, ... in declaration order; the base scope keeps 0.
		pd.setScopeNumber(++scopeCount);
		stack.push(pd);
		// define() uses pd's parent scope, so pushing pd first does not change where it is
		// defined.
		define(pd);
	}

	public void checkForVariable(Symbol s) {
		Definition d = declared(s);
		// d is never null here, because declared() throws first.
		if(!(d instanceof VariableDef))
			throw new NoVariableException(s.getName(), s.getLine(), s.getColumn(), d.getType());
	}

	public void checkForValue(Symbol s) {
		Definition d = declared(s);
		if(d instanceof ProcedureDef)
			throw new NoValueException(s.getName(), s.getLine(), s.getColumn(), d.getType());
	}

	/**
	 * A name not declared yet may be a procedure declared later: its use is
	 * recorded and checked by resolveUnknown().
	 */
	public void checkForProcedure(Symbol s) {
		// lookup() rather than declared(): a missing name is not yet an error.
		Definition d = lookup(s.getName());
		if(d == null)
			identifierUsage(s);
		else if(!(d instanceof ProcedureDef))
			throw new NoProcedureException(s.getName(), s.getLine(), s.getColumn(), d.getType());
	}

	public void identifierUsage(Symbol s) {
		// Symbol does not override equals, so each use is its own entry. Insertion order makes the
		// errors come out in source order.
		unknownUsages.put(s, currentScope());
	}

	/**
	 * Checks, at the end of the program, that each recorded name has been
	 * declared in the scope of its use or an enclosing one.
	 */
	public void resolveUnknown() {
		Iterator it = unknownUsages.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry usage = (Map.Entry) it.next();
			Symbol s = (Symbol) usage.getKey();
			// Looks up from the scope of the use once the program is fully read, so a procedure
			// declared after the call in that scope or an enclosing one is found.
			if(((ScopeDef) usage.getValue()).lookup(s.getName()) == null)
				throw new NoDeclarationException(s);
		}
	}

	private void define(Definition d) {
		Hashtable elements = d.getParentScope().getElements();
		Definition old = (Definition) elements.get(d.getName());
		if(old != null)
			throw new DoubleDeclarationException(d, old);
		// A block declares its constants, then its variables, then its procedures:
		// so constants and variables number 0, 1, 2 ... as the frame lays them out.
		d.setPosInScope(elements.size());
		elements.put(d.getName(), d);
	}

	private Definition declared(Symbol s) {
		Definition d = lookup(s.getName());
		if(d == null)
			throw new NoDeclarationException(s);
		return d;
	}

	private ScopeDef currentScope() {
		return (ScopeDef) stack.peek();
	}

	private Occurrence occurrence(Symbol s) {
		return new Occurrence(s.getLine(), s.getColumn());
	}
}
