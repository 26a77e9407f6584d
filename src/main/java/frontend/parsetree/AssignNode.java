package frontend.parsetree;

import antlr.Token;

import intermediate.Statement;
import intermediate.operators.MOVE;

/**
 * A parsetreenode created for the assignment operator of PL0Expression.
 */
public class AssignNode extends PL0Node {

  /**
   * This create the node only for the current token.*/
  public AssignNode(Token tok){
    super(tok);
  }

  /**
   * The first child becomes the MOVE destination and the second its source, in that order.
   */
  public Statement convertStatement(){
    //The first child is the destination of the move, the second
    //the source for the move.
    //NOTE: This only makes sense, if those two children are literals
    //or identifiers.
    PL0Node dest=(PL0Node)this.getFirstChild();
    PL0Node src=(PL0Node)dest.getNextSibling();
    return new MOVE(dest.convertExpression(),src.convertExpression());
  }
}
