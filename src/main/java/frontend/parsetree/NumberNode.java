package frontend.parsetree;

import antlr.Token;

import intermediate.Expression;
import intermediate.Statement;
import intermediate.operators.CONST;

/**
 * This is the class tree node for simple numbers
 *
 *
 */
public class NumberNode extends PL0Node {

  /**This create the node only for the current token.*/
  public NumberNode(Token tok){
    super(tok);
  }

  /**This method with an statement makes no sense for a Number Node.
   * @return null, always.
   */
  public Statement convertStatement(){
    return null;
  }
  
  /**
   * Long.parseLong accepts literals wider than int. The cast keeps only the low 32 bits.
   */
  public Expression convertExpression(){
    //2147483648 only passes checkRange after a minus: as int it is -2147483648, and so is its negation.
    int value=(int)Long.parseLong(getText());
    return new CONST(value);
  }
}
