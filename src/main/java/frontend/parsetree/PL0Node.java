package frontend.parsetree;

import antlr.CommonAST;
import antlr.Token;

import intermediate.Expression;
import intermediate.Label;
import intermediate.Statement;

/**This is the superclass for the base nodes representing the PL0 grammar
 * in a parse tree.
 *
 */
public abstract class PL0Node extends CommonAST {

  /**
   * Subclasses override only the conversions that fit their node kind. Callers must expect null
   * from the others, as with BinopNode as a statement.
   */
  public PL0Node(){
  }
  /**This create the node only for the current token.*/
  public PL0Node(Token tok){
    super(tok);
  }

  /**By default no statement will be converted, but don't throw an exception, as
   * the parser should be a bit laxer in factory. Thus return always null.
   * @return always null.
   */
  public Statement convertStatement(){
    return null;
  }

  /**By default no expression will be converted, but don't throw an
   * exception, as the parser should be a bit laxer in factory. Thus
   * return always null.
   *
   * @return always null.
   */
  public Expression convertExpression(){
    return null;
  }

  /**By default no conditional expression will be converted, but
   * don't throw an exception, as the parser should be a bit laxer in
   * factory. Thus return always null.
   *
   * @return always null;
   */
  public Statement convertConditional(Label t, Label f){
    // IfNode and WhileNode call this on their condition child, which BinrelNode and OddNode
    // override.
    return null;
  }

}
