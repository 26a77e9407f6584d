package frontend.parsetree;

import antlr.Token;

import intermediate.Statement;
import intermediate.operators.OUTPUT;

/** This represents the structure for writing the value of the given
 * expression to standard output in PL0.
 */
public class OutputNode extends PL0Node {

  /**This create the node only for the current token.*/
  public OutputNode(Token tok){
    super(tok);
  }

  public Statement convertStatement(){
    PL0Node ident=(PL0Node)getFirstChild();
    return new OUTPUT(ident.convertExpression());
  }
}
