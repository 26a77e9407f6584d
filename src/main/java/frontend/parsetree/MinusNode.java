package frontend.parsetree;

import antlr.Token;

import intermediate.Expression;
import intermediate.Statement;
import intermediate.operators.BINOP;
import intermediate.operators.CONST;

/**
 * This is the class for the unary minus parsetreenode
 */
public class MinusNode extends PL0Node {


  /**This create the node only for the current token.*/
  public MinusNode(Token tok){
    super(tok);
  }

  /**This method with an statement makes no sense for an Unary minus Node.
   * @return null, always.
   */
  public Statement convertStatement(){
    return null;
  }
  
  public Expression convertExpression(){
    PL0Node expr=(PL0Node)getFirstChild();
    // Negation is a multiplication by -1, so -5 becomes MUL(CONST(-1), CONST(5)), which constant
    // propagation can fold.
    return new BINOP(BINOP.MUL,new CONST(-1),expr.convertExpression());
  }
}
