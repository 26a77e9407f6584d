package frontend.parsetree;

import antlr.Token;

import intermediate.Statement;
import intermediate.Temp;
import intermediate.operators.CONST;
import intermediate.operators.MOVE;
import intermediate.operators.SEQ;
import intermediate.operators.TEMP;

/**This represents the structure of a (multiple) statement block e.g.
 * <code>begin (statement;)* end</code> in a tree node.*/
public class BeginNode extends PL0Node {
  /**This create the node only for the current token.*/
  public BeginNode(Token tok){
    super(tok);
  }

  /**
   * An empty block still yields a statement, a move of 0 into a fresh temp, so callers never get
   * null here.
   */
  public Statement convertStatement(){
    PL0Node currentNode=(PL0Node)getFirstChild();
    if(currentNode==null)
      return new MOVE(new TEMP(new Temp()),new CONST(0));
    else if(currentNode.getNextSibling()==null)
      return currentNode.convertStatement();
    else
      return computeNextStatement(currentNode);
  }

  /**
   * Builds a right-nested chain: statements a; b; c give SEQ(a, SEQ(b, c)). The node passed in
   * must have a sibling.
   */
  private Statement computeNextStatement(PL0Node currentNode){
    PL0Node sibling=(PL0Node)currentNode.getNextSibling();
    if(sibling.getNextSibling()!=null)
      return new SEQ(currentNode.convertStatement(),
                     computeNextStatement(sibling));
    else
      return new SEQ(currentNode.convertStatement(),
                     sibling.convertStatement());
  }
}
