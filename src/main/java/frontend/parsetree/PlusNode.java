package frontend.parsetree;

import antlr.Token;

import intermediate.Expression;
import intermediate.Statement;

/**
 * This is the class tree node for the unary plus operation
 *
 *
 */
public class PlusNode extends PL0Node {

  /**This create the node only for the current token.*/
  public PlusNode(Token tok){
    super(tok);
  }

  /**This method with an statement makes no sense for an Unary plus Node.
   * @return null, always.
   */
  public Statement convertStatement(){
    return null;
  }

  /**This method just returns the expression the plus is applied to, as +X is
   * always just X.
   * @return the expression, this plus node was applied on.
   */

  public Expression convertExpression(){
    PL0Node expr=(PL0Node)getFirstChild();
    // No node is created for unary plus. The operand's own expression is returned, so +5 yields
    // CONST(5).
    return expr.convertExpression();
  }
}
