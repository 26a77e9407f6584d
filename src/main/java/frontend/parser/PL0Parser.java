/*
 * Parses PL/0 source with ANTLR 2 using one token of lookahead, builds a tree of
 * frontend.parsetree nodes, and runs semantic checks against the shared SymbolTable while it
 * parses. Each rule method starts from the current token, consumes its tokens with match(), and
 * leaves the subtree it built in returnAST for the calling rule to attach. Declarations are
 * entered into the symbol table as they are read. Each use of an identifier is checked as it is
 * met, and resolveUnknown() runs once after the whole program has been read. Semantic errors are
 * stored as message strings in a list, so parsing goes on after them, while syntax errors are
 * thrown as RecognitionException.
 */
package frontend.parser;

import antlr.ASTFactory;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;

import frontend.parsetree.AssignNode;
import frontend.parsetree.BeginNode;
import frontend.parsetree.BinopNode;
import frontend.parsetree.BinrelNode;
import frontend.parsetree.CallNode;
import frontend.parsetree.IdentNode;
import frontend.parsetree.IfNode;
import frontend.parsetree.InputNode;
import frontend.parsetree.MinusNode;
import frontend.parsetree.NumberNode;
import frontend.parsetree.OddNode;
import frontend.parsetree.OutputNode;
import frontend.parsetree.PlusNode;
import frontend.parsetree.ProcedureNode;
import frontend.parsetree.WhileNode;
import frontend.symbol.Definition;
import frontend.symbol.DoubleDeclarationException;
import frontend.symbol.NoDeclarationException;
import frontend.symbol.NoProcedureException;
import frontend.symbol.NoValueException;
import frontend.symbol.NoVariableException;
import frontend.symbol.NumberOutOfRangeException;
import frontend.symbol.Symbol;
import frontend.symbol.SymbolTable;

import java.util.Hashtable;
import java.util.LinkedList;

public class PL0Parser extends LLkParser       implements PL0TokenTypes
 {

  /**
   * Comes from the static SymbolTable.getSymbolTable() rather than from a constructor argument;
   * the define, check and popScope calls below all change or read this one table.
   */
  SymbolTable symbolTable = SymbolTable.getSymbolTable();

  /**
   * Set when expression() reads a leading unary minus. It stays set until checkRange() reads and
   * clears it or the first term of that expression has been parsed, so the sign is applied to the
   * range check of the number that follows.
   */
  private boolean pendingMinus = false;
  /**
   * Holds the message strings of semantic errors, in the order they were found; it is never
   * cleared here.
   */
  private LinkedList exceptions = new LinkedList();	

  public void popScope()
  {
      symbolTable.popScope();
  }

  public LinkedList getExceptions()
  {
	  // Returns the field itself, so the caller sees messages added by any later parsing.
	  return exceptions;
  }

  public void defineConst(Token constant, Token value)
  {
      // defineConst, defineVar and defineProcedure differ only in the integer passed to Symbol and
      // in the SymbolTable method they call; each turns a double declaration into a recorded
      // message.
      Symbol s = new Symbol(constant, 0);
      try
      {
        // The text of a NUMBER token has no sign, so a literal above Integer.MAX_VALUE throws
        // NumberFormatException here and the constant is not defined.
        symbolTable.defineConst(s, Integer.parseInt(value.getText()));
      }
      catch (DoubleDeclarationException e)
      {
	    // The duplicate is reported but parsing continues with the first definition left in place.
	    exceptions.add(e.getMessage());
      }
      catch (NumberFormatException e)
      {
	    // checkRange has reported the number already.
      }
  }

  public void defineVar(Token var)
  {
      Symbol s = new Symbol(var, 1);
      try
      {
        symbolTable.defineVar(s);
      }
      catch (DoubleDeclarationException e)
      {
	    exceptions.add(e.getMessage());
      }
  }

  public void defineProcedure(Token procName)
  {
      Symbol s = new Symbol(procName, 2);
      try
      {
        symbolTable.defineProcedure(s);
      }
      catch (DoubleDeclarationException e)
      {
	    exceptions.add(e.getMessage());
      }
  }

  public Definition lookup(Token t)
  {
      return symbolTable.lookup(t.getText());
  }

  public void checkForDeclaration(Token t)
  {
  		Symbol s = new Symbol(t);
      	symbolTable.identifierUsage(s);
  }
  
  public void checkForVariable(Token t)
  {
  		Symbol s = new Symbol(t);
  		try
  		{
			  // Called for an assignment target and for the identifier after '?'. Both "not a
			  // variable" and "not declared" become messages.
			  symbolTable.checkForVariable(s);
  		}
  		catch (NoVariableException nve)
  		{
  			exceptions.add(nve.getMessage());
  		}
  		catch (NoDeclarationException nde)
  		{
  			exceptions.add(nde.getMessage());
  		}
  }
 
  public void checkForProcedure(Token t)
  {
  		Symbol s = new Symbol(t);
  		try
  		{
  			// Only NoProcedureException is caught here, unlike the variable and value checks,
  			// which also catch NoDeclarationException.
  			symbolTable.checkForProcedure(s);
  		}
  		catch (NoProcedureException e)
  		{
  			exceptions.add(e.getMessage());
  		}
  }

  public void checkForValue(Token t)
  {
  		Symbol s = new Symbol(t);
  		try
  		{
			  // Called for identifiers read as values, in factors and after '!'.
			  symbolTable.checkForValue(s);
  		}
  		catch (NoValueException nve)
  		{
  			exceptions.add(nve.getMessage());
  		}
  		catch (NoDeclarationException nde)
  		{
  			exceptions.add(nde.getMessage());
  		}
  }
  
  public void resolveUnknown()
  {
  		try
  		{
  			// Called only from program(), after the final DOT, so every declaration in the source
  			// has already been entered when this runs.
  			symbolTable.resolveUnknown();
  		}
  		catch (NoDeclarationException e)
  		{
  			exceptions.add(e.getMessage());
  		}
  }

  public void checkRange(Token t)
  {
  		String s = t.getText();
  		if (pendingMinus)
  		{
  			// With the unary minus applied, "2147483648" becomes "-2147483648", which is
  			// Integer.MIN_VALUE and parses, while the same digits without a minus exceed
  			// Integer.MAX_VALUE and are reported.
  			s = '-' + s;
  		}
  		try
  		{
  			// Parsed only to test the range; the value is discarded.
  			Integer.parseInt(s);
  		}
  		catch (NumberFormatException e)
  		{
  			exceptions.add(new NumberOutOfRangeException(s, t.getLine(), t.getColumn()).getMessage());
  		}
  		// Cleared whether or not the check failed, so one minus sign affects at most one range
  		// check.
  		pendingMinus = false;
  }


protected PL0Parser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  // tokenNames and the class map must be set before the ASTFactory is built, because the factory
  // is handed the map in its constructor.
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

public PL0Parser(TokenBuffer tokenBuf) {
  // Passes a lookahead depth of 1; each rule decides on LA(1) alone.
  this(tokenBuf,1);
}

protected PL0Parser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

public PL0Parser(TokenStream lexer) {
  this(lexer,1);
}

public PL0Parser(ParserSharedInputState state) {
  super(state,1);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

	public final void program() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST program_AST = null;
		
		// block() leaves its tree in returnAST, which becomes the child of the PROGRAM node built
		// below.
		block();
		astFactory.addASTChild(currentAST, returnAST);
		match(DOT);
		program_AST = (AST)currentAST.root;
		
		// Wraps the block in a synthetic ProcedureNode of type PROGRAM, so the main program has
		// the same shape as a procedure body.
		program_AST = (AST)astFactory.make( (new ASTArray(2)).add((ProcedureNode)astFactory.create(PROGRAM,"PROGRAM","frontend.parsetree.ProcedureNode")).add(program_AST));
		resolveUnknown();		
		currentAST.root = program_AST;
		// Points the child cursor at the new root's first child, or at the root itself, then
		// advances it to the last sibling so any further child would be appended after the
		// existing ones.
		currentAST.child = program_AST!=null &&program_AST.getFirstChild()!=null ?
			program_AST.getFirstChild() : program_AST;
		currentAST.advanceChildToEnd();
		program_AST = (AST)currentAST.root;
		returnAST = program_AST;
	}
	
	public final void block() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST block_AST = null;
		
		{
		// The const part is optional; the listed tokens are those that may follow it, so any other
		// token is a syntax error here rather than later.
		switch ( LA(1)) {
		case LITERAL_CONST:
		{
			// The tree built by constdecl() is not added to currentAST, so constant declarations
			// appear only in the symbol table and not in the block's tree.
			constdecl();
			break;
		}
		case IDENT:
		case QUESTION:
		case EXCLAM:
		case DOT:
		case SEMICOLON:
		case LITERAL_VAR:
		case LITERAL_PROCEDURE:
		case LITERAL_CALL:
		case LITERAL_BEGIN:
		case LITERAL_IF:
		case LITERAL_WHILE:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		// Same pattern for the optional var part. As with constants, its subtree is not attached.
		switch ( LA(1)) {
		case LITERAL_VAR:
		{
			vardecl();
			break;
		}
		case IDENT:
		case QUESTION:
		case EXCLAM:
		case DOT:
		case SEMICOLON:
		case LITERAL_PROCEDURE:
		case LITERAL_CALL:
		case LITERAL_BEGIN:
		case LITERAL_IF:
		case LITERAL_WHILE:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		_loop7:
		do {
			// Each procedure becomes a child of the block, in source order, ahead of the block's
			// statement.
			if ((LA(1)==LITERAL_PROCEDURE)) {
				procdecl();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop7;
			}
			
		} while (true);
		}
		// The statement is always parsed. It may be empty, in which case it adds no child.
		statement();
		astFactory.addASTChild(currentAST, returnAST);
		block_AST = (AST)currentAST.root;
		returnAST = block_AST;
	}
	
	public final void constdecl() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST constdecl_AST = null;
		AST constToken_AST = null;
		AST comma_AST = null;
		AST semicolon_AST = null;
		
		// Builds a flat list of CONST, each assignment, each COMMA and the SEMICOLON as siblings,
		// with no root.
		constToken_AST = (AST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, constToken_AST);
		match(LITERAL_CONST);
		constassign();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop10:
		do {
			if ((LA(1)==COMMA)) {
				comma_AST = (AST)astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, comma_AST);
				match(COMMA);
				constassign();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop10;
			}
			
		} while (true);
		}
		semicolon_AST = (AST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, semicolon_AST);
		match(SEMICOLON);
		constdecl_AST = (AST)currentAST.root;
		returnAST = constdecl_AST;
	}
	
	public final void vardecl() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST vardecl_AST = null;
		Token  i1 = null;
		IdentNode i1_AST = null;
		Token  i2 = null;
		IdentNode i2_AST = null;
		AST varToken_AST = null;
		AST comma_AST = null;
		AST semicolon_AST = null;
		
		varToken_AST = (AST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, varToken_AST);
		match(LITERAL_VAR);
		i1 = LT(1);
		// Each name is defined as soon as its token is matched, so a second "x" in "VAR x, x;" is
		// reported at the second occurrence.
		i1_AST = (IdentNode)astFactory.create(i1,"frontend.parsetree.IdentNode");
		astFactory.addASTChild(currentAST, i1_AST);
		match(IDENT);
		defineVar(i1);
		{
		_loop13:
		do {
			if ((LA(1)==COMMA)) {
				comma_AST = (AST)astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, comma_AST);
				match(COMMA);
				i2 = LT(1);
				i2_AST = (IdentNode)astFactory.create(i2,"frontend.parsetree.IdentNode");
				astFactory.addASTChild(currentAST, i2_AST);
				match(IDENT);
				defineVar(i2);
			}
			else {
				break _loop13;
			}
			
		} while (true);
		}
		semicolon_AST = (AST)astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, semicolon_AST);
		match(SEMICOLON);
		vardecl_AST = (AST)currentAST.root;
		returnAST = vardecl_AST;
	}
	
	public final void procdecl() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST procdecl_AST = null;
		Token  i = null;
		IdentNode i_AST = null;
		ProcedureNode procToken_AST = null;
		
		procToken_AST = (ProcedureNode)astFactory.create(LT(1),"frontend.parsetree.ProcedureNode");
		// The PROCEDURE token becomes the root; the name and then the body block become its
		// children.
		astFactory.makeASTRoot(currentAST, procToken_AST);
		match(LITERAL_PROCEDURE);
		i = LT(1);
		i_AST = (IdentNode)astFactory.create(i,"frontend.parsetree.IdentNode");
		astFactory.addASTChild(currentAST, i_AST);
		match(IDENT);
		// The name is defined before the body is parsed, so a CALL of the procedure inside its own
		// body finds it.
		defineProcedure(i);
		match(SEMICOLON);
		block();
		astFactory.addASTChild(currentAST, returnAST);
		match(SEMICOLON);
		// Comes after the body and its closing semicolon, so names declared in the body stay
		// visible while the body is parsed.
		popScope();
		procdecl_AST = (AST)currentAST.root;
		returnAST = procdecl_AST;
	}
	
	public final void statement() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST statement_AST = null;
		Token  i = null;
		IdentNode i_AST = null;
		Token  i2 = null;
		IdentNode i2_AST = null;
		Token  i3 = null;
		IdentNode i3_AST = null;
		Token  i4 = null;
		IdentNode i4_AST = null;
		
		switch ( LA(1)) {
		case IDENT:
		{
			i = LT(1);
			i_AST = (IdentNode)astFactory.create(i,"frontend.parsetree.IdentNode");
			astFactory.addASTChild(currentAST, i_AST);
			match(IDENT);
			// The identifier is added first and the ASSIGNOP becomes root after it, so "x := y +
			// 1" gives AssignNode(x, expression).
			checkForVariable(i);
			AssignNode tmp5_AST = null;
			tmp5_AST = (AssignNode)astFactory.create(LT(1),"frontend.parsetree.AssignNode");
			astFactory.makeASTRoot(currentAST, tmp5_AST);
			match(ASSIGNOP);
			expression();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_CALL:
		{
			CallNode tmp6_AST = null;
			tmp6_AST = (CallNode)astFactory.create(LT(1),"frontend.parsetree.CallNode");
			astFactory.makeASTRoot(currentAST, tmp6_AST);
			match(LITERAL_CALL);
			i2 = LT(1);
			i2_AST = (IdentNode)astFactory.create(i2,"frontend.parsetree.IdentNode");
			astFactory.addASTChild(currentAST, i2_AST);
			match(IDENT);
			checkForProcedure(i2);
			break;
		}
		case QUESTION:
		{
			InputNode tmp7_AST = null;
			tmp7_AST = (InputNode)astFactory.create(LT(1),"frontend.parsetree.InputNode");
			astFactory.makeASTRoot(currentAST, tmp7_AST);
			match(QUESTION);
			i3 = LT(1);
			i3_AST = (IdentNode)astFactory.create(i3,"frontend.parsetree.IdentNode");
			astFactory.addASTChild(currentAST, i3_AST);
			match(IDENT);
			checkForVariable(i3);
			break;
		}
		case EXCLAM:
		{
			OutputNode tmp8_AST = null;
			tmp8_AST = (OutputNode)astFactory.create(LT(1),"frontend.parsetree.OutputNode");
			astFactory.makeASTRoot(currentAST, tmp8_AST);
			match(EXCLAM);
			i4 = LT(1);
			i4_AST = (IdentNode)astFactory.create(i4,"frontend.parsetree.IdentNode");
			astFactory.addASTChild(currentAST, i4_AST);
			match(IDENT);
			checkForValue(i4);
			break;
		}
		// Statements become children of the BeginNode; the separating semicolons are matched but
		// not added to the tree.
		case LITERAL_BEGIN:
		{
			BeginNode tmp9_AST = null;
			tmp9_AST = (BeginNode)astFactory.create(LT(1),"frontend.parsetree.BeginNode");
			astFactory.makeASTRoot(currentAST, tmp9_AST);
			match(LITERAL_BEGIN);
			statement();
			astFactory.addASTChild(currentAST, returnAST);
			{
			// A semicolon followed by END parses an empty statement, so "BEGIN x := 1; END" is
			// accepted.
			_loop24:
			do {
				if ((LA(1)==SEMICOLON)) {
					match(SEMICOLON);
					statement();
					astFactory.addASTChild(currentAST, returnAST);
				}
				else {
					break _loop24;
				}
				
			} while (true);
			}
			match(LITERAL_END);
			break;
		}
		case LITERAL_IF:
		{
			IfNode tmp11_AST = null;
			tmp11_AST = (IfNode)astFactory.create(LT(1),"frontend.parsetree.IfNode");
			astFactory.makeASTRoot(currentAST, tmp11_AST);
			match(LITERAL_IF);
			condition();
			astFactory.addASTChild(currentAST, returnAST);
			match(LITERAL_THEN);
			statement();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_WHILE:
		{
			WhileNode tmp13_AST = null;
			tmp13_AST = (WhileNode)astFactory.create(LT(1),"frontend.parsetree.WhileNode");
			astFactory.makeASTRoot(currentAST, tmp13_AST);
			match(LITERAL_WHILE);
			condition();
			astFactory.addASTChild(currentAST, returnAST);
			match(LITERAL_DO);
			statement();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		// Empty statement: these are the tokens that may follow a statement. Nothing is consumed,
		// and returnAST stays null.
		case SEMICOLON:
		case LITERAL_END:
		case DOT:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		statement_AST = (AST)currentAST.root;
		returnAST = statement_AST;
	}
	
	public final void constassign() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST constassign_AST = null;
		Token  i = null;
		IdentNode i_AST = null;
		Token  n = null;
		NumberNode n_AST = null;
		
		i = LT(1);
		i_AST = (IdentNode)astFactory.create(i,"frontend.parsetree.IdentNode");
		astFactory.addASTChild(currentAST, i_AST);
		match(IDENT);
		BinrelNode tmp15_AST = null;
		// Built as a BinrelNode for the '=' in "c = 5", though this list is dropped by block().
		tmp15_AST = (BinrelNode)astFactory.create(LT(1),"frontend.parsetree.BinrelNode");
		astFactory.addASTChild(currentAST, tmp15_AST);
		match(EQUALS);
		n = LT(1);
		n_AST = (NumberNode)astFactory.create(n,"frontend.parsetree.NumberNode");
		astFactory.addASTChild(currentAST, n_AST);
		match(NUMBER);
		// The range check runs before the definition, so defineConst can ignore a
		// NumberFormatException that has already been reported.
		checkRange(n);
		defineConst(i,n);
		constassign_AST = (AST)currentAST.root;
		returnAST = constassign_AST;
	}
	
	public final void expression() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST expression_AST = null;
		
		// A leading sign becomes the root and the first term its child, so "-a" gives
		// MinusNode(a). Without a sign, the first term is a plain child.
		switch ( LA(1)) {
		case NUMBER:
		case IDENT:
		case LPAREN:
		{
			break;
		}
		case PLUS:
		{
			PlusNode tmp18_AST = null;
			tmp18_AST = (PlusNode)astFactory.create(LT(1),"frontend.parsetree.PlusNode");
			astFactory.makeASTRoot(currentAST, tmp18_AST);
			match(PLUS);
			break;
		}
		case MINUS:
		{
			MinusNode tmp19_AST = null;
			tmp19_AST = (MinusNode)astFactory.create(LT(1),"frontend.parsetree.MinusNode");
			astFactory.makeASTRoot(currentAST, tmp19_AST);
			match(MINUS);
			pendingMinus =true;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		term();
		astFactory.addASTChild(currentAST, returnAST);
		// Cleared here so that a minus before an identifier or a parenthesis does not stay set for
		// numbers in later expressions.
		pendingMinus = false;
		{
		_loop32:
		do {
			// Each further '+' or '-' becomes a new root above the tree built so far, giving left
			// association. For example, "-a + b - c" gives Binop(-)(Binop(+)(MinusNode(a), b), c).
			if ((LA(1)==PLUS||LA(1)==MINUS)) {
				switch ( LA(1)) {
				case PLUS:
				{
					BinopNode tmp20_AST = null;
					tmp20_AST = (BinopNode)astFactory.create(LT(1),"frontend.parsetree.BinopNode");
					astFactory.makeASTRoot(currentAST, tmp20_AST);
					match(PLUS);
					break;
				}
				case MINUS:
				{
					BinopNode tmp21_AST = null;
					tmp21_AST = (BinopNode)astFactory.create(LT(1),"frontend.parsetree.BinopNode");
					astFactory.makeASTRoot(currentAST, tmp21_AST);
					match(MINUS);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				term();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop32;
			}
			
		} while (true);
		}
		expression_AST = (AST)currentAST.root;
		returnAST = expression_AST;
	}
	
	public final void condition() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST condition_AST = null;
		
		switch ( LA(1)) {
		case NUMBER:
		case IDENT:
		case PLUS:
		case MINUS:
		case LPAREN:
		{
			// The left expression is added first, and the relation operator then becomes root
			// above it, so "a < b" gives BinrelNode(a, b).
			expression();
			astFactory.addASTChild(currentAST, returnAST);
			{
			switch ( LA(1)) {
			case EQUALS:
			{
				BinrelNode tmp22_AST = null;
				tmp22_AST = (BinrelNode)astFactory.create(LT(1),"frontend.parsetree.BinrelNode");
				astFactory.makeASTRoot(currentAST, tmp22_AST);
				match(EQUALS);
				break;
			}
			case DIAMOND:
			{
				BinrelNode tmp23_AST = null;
				tmp23_AST = (BinrelNode)astFactory.create(LT(1),"frontend.parsetree.BinrelNode");
				astFactory.makeASTRoot(currentAST, tmp23_AST);
				match(DIAMOND);
				break;
			}
			case LT:
			{
				BinrelNode tmp24_AST = null;
				tmp24_AST = (BinrelNode)astFactory.create(LT(1),"frontend.parsetree.BinrelNode");
				astFactory.makeASTRoot(currentAST, tmp24_AST);
				match(LT);
				break;
			}
			case LEQ:
			{
				BinrelNode tmp25_AST = null;
				tmp25_AST = (BinrelNode)astFactory.create(LT(1),"frontend.parsetree.BinrelNode");
				astFactory.makeASTRoot(currentAST, tmp25_AST);
				match(LEQ);
				break;
			}
			case GT:
			{
				BinrelNode tmp26_AST = null;
				tmp26_AST = (BinrelNode)astFactory.create(LT(1),"frontend.parsetree.BinrelNode");
				astFactory.makeASTRoot(currentAST, tmp26_AST);
				match(GT);
				break;
			}
			case GEQ:
			{
				BinrelNode tmp27_AST = null;
				tmp27_AST = (BinrelNode)astFactory.create(LT(1),"frontend.parsetree.BinrelNode");
				astFactory.makeASTRoot(currentAST, tmp27_AST);
				match(GEQ);
				break;
			}
			default:
			{
				// An expression must be followed by one of the six relation operators; any other
				// token throws here.
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			}
			expression();
			astFactory.addASTChild(currentAST, returnAST);
			condition_AST = (AST)currentAST.root;
			break;
		}
		case LITERAL_ODD:
		{
			OddNode tmp28_AST = null;
			tmp28_AST = (OddNode)astFactory.create(LT(1),"frontend.parsetree.OddNode");
			// ODD takes one expression as its only child.
			astFactory.makeASTRoot(currentAST, tmp28_AST);
			match(LITERAL_ODD);
			expression();
			astFactory.addASTChild(currentAST, returnAST);
			condition_AST = (AST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = condition_AST;
	}
	
	public final void term() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST term_AST = null;
		
		factor();
		astFactory.addASTChild(currentAST, returnAST);
		{
		_loop38:
		do {
			// The same left-associative pattern as in expression(), one level tighter: "a * b / c"
			// gives Binop(/)(Binop(*)(a, b), c), and that whole term is a single operand of any
			// '+' or '-'.
			if ((LA(1)==TIMES||LA(1)==OVER)) {
				switch ( LA(1)) {
				case TIMES:
				{
					BinopNode tmp29_AST = null;
					tmp29_AST = (BinopNode)astFactory.create(LT(1),"frontend.parsetree.BinopNode");
					astFactory.makeASTRoot(currentAST, tmp29_AST);
					match(TIMES);
					break;
				}
				case OVER:
				{
					BinopNode tmp30_AST = null;
					tmp30_AST = (BinopNode)astFactory.create(LT(1),"frontend.parsetree.BinopNode");
					astFactory.makeASTRoot(currentAST, tmp30_AST);
					match(OVER);
					break;
				}
				default:
				{
					throw new NoViableAltException(LT(1), getFilename());
				}
				}
				factor();
				astFactory.addASTChild(currentAST, returnAST);
			}
			else {
				break _loop38;
			}
			
		} while (true);
		}
		term_AST = (AST)currentAST.root;
		returnAST = term_AST;
	}
	
	public final void factor() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST factor_AST = null;
		Token  i = null;
		IdentNode i_AST = null;
		Token  n = null;
		NumberNode n_AST = null;
		
		switch ( LA(1)) {
		case NUMBER:
		{
			n = LT(1);
			n_AST = (NumberNode)astFactory.create(n,"frontend.parsetree.NumberNode");
			astFactory.addASTChild(currentAST, n_AST);
			match(NUMBER);
			// Reads pendingMinus if it is still set from a leading sign of the enclosing
			// expression.
			checkRange(n);
			factor_AST = (AST)currentAST.root;
			break;
		}
		case IDENT:
		{
			i = LT(1);
			i_AST = (IdentNode)astFactory.create(i,"frontend.parsetree.IdentNode");
			astFactory.addASTChild(currentAST, i_AST);
			match(IDENT);
			checkForValue(i);
			factor_AST = (AST)currentAST.root;
			break;
		}
		case LPAREN:
		{
			// The parentheses are matched but not kept; the inner expression's tree is used
			// directly, so grouping shows only in the tree's shape.
			match(LPAREN);
			expression();
			astFactory.addASTChild(currentAST, returnAST);
			match(RPAREN);
			factor_AST = (AST)currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = factor_AST;
	}
	
	
	/**
	 * Indexed by token type; ANTLR uses these names in error messages. Quoted entries are the
	 * keyword literals.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"EXPR",
		"BLOCK",
		"CONSTASSIGN",
		"VAR",
		"CONSTD",
		"PROC",
		"PROGRAM",
		"ASSIGNOP",
		"NUMBER",
		"IDENT",
		"PLUS",
		"MINUS",
		"TIMES",
		"OVER",
		"EQUALS",
		"DIAMOND",
		"LT",
		"LEQ",
		"GT",
		"GEQ",
		"QUESTION",
		"EXCLAM",
		"DOT",
		"\"CONST\"",
		"COMMA",
		"SEMICOLON",
		"\"VAR\"",
		"\"PROCEDURE\"",
		"\"CALL\"",
		"\"BEGIN\"",
		"\"END\"",
		"\"IF\"",
		"\"THEN\"",
		"\"WHILE\"",
		"\"DO\"",
		"\"ODD\"",
		"LPAREN",
		"RPAREN",
		"WS"
	};
	
	
	
/**
 * Used by the ASTFactory for create calls without a class name; token types not in the map get the
 * factory's default node class. The create calls above that name a class explicitly use that class
 * instead.
 */
protected void buildTokenTypeASTClassMap() {tokenTypeToASTClassMap=new Hashtable();
tokenTypeToASTClassMap.put(new Integer(PROGRAM), ProcedureNode.class);
tokenTypeToASTClassMap.put(new Integer(ASSIGNOP), AssignNode.class);
tokenTypeToASTClassMap.put(new Integer(NUMBER), NumberNode.class);
tokenTypeToASTClassMap.put(new Integer(IDENT), IdentNode.class);
tokenTypeToASTClassMap.put(new Integer(PLUS), BinopNode.class);
tokenTypeToASTClassMap.put(new Integer(MINUS), BinopNode.class);
tokenTypeToASTClassMap.put(new Integer(TIMES), BinopNode.class);
tokenTypeToASTClassMap.put(new Integer(OVER), BinopNode.class);
tokenTypeToASTClassMap.put(new Integer(EQUALS), BinrelNode.class);
tokenTypeToASTClassMap.put(new Integer(DIAMOND), BinrelNode.class);
tokenTypeToASTClassMap.put(new Integer(LT), BinrelNode.class);
tokenTypeToASTClassMap.put(new Integer(LEQ), BinrelNode.class);
tokenTypeToASTClassMap.put(new Integer(GT), BinrelNode.class);
tokenTypeToASTClassMap.put(new Integer(GEQ), BinrelNode.class);
tokenTypeToASTClassMap.put(new Integer(QUESTION), InputNode.class);
tokenTypeToASTClassMap.put(new Integer(EXCLAM), OutputNode.class);
}

	
	}
