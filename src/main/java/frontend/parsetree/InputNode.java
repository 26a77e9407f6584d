package frontend.parsetree;

import antlr.Token;

import intermediate.Statement;
import intermediate.operators.INPUT;
import intermediate.operators.MEM;

/** This represents the structure for reading from standard input in PL0
 * and store the result in the named identifier.
 */
public class InputNode extends PL0Node {
  /**This create the node only for the current token.*/
  public InputNode(Token tok){
    super(tok);
  }

  public Statement convertStatement(){
    PL0Node ident=(PL0Node)getFirstChild();
    // The cast requires the identifier to convert to a MEM, as IdentNode does. INPUT stores into
    // that address.
    return new INPUT((MEM)(ident.convertExpression()));
  }
}
