package frontend.parsetree;

import antlr.Token;

import intermediate.Label;
import intermediate.Statement;
import intermediate.operators.JUMP;
import intermediate.operators.LABEL;
import intermediate.operators.SEQ;

/**This represent the if then structure of PL0 in a parseTreeNode.
 */
public class IfNode extends PL0Node {

  /**This create the node only for the current token.*/
  public IfNode(Token tok){
    super(tok);
  }

  public Statement convertStatement(){
    //Label under real circumstances
    Label t = new Label();
    Label f = new Label();

    //The structure of this node looks as follows:
    //We have two children, the conditional expression and the executed 
    //statements.
    //Thus we have to form a SEQUenze expression with the conditional expression,
    //a conditional jump to the t-label, then the statement and the f-label.
    PL0Node condNode=(PL0Node)getFirstChild();
    PL0Node execNode=(PL0Node)condNode.getNextSibling();
    Statement condStm=condNode.convertConditional(t,f);
    Statement execStm=execNode.convertStatement();
    // Layout: condition, LABEL t, body, JUMP f, LABEL f. When the condition fails, the CJUMP lands
    // after the body, and the body's jump reaches the same label.
    return new SEQ(condStm,
                   new SEQ(new LABEL(t),
                           new SEQ(execStm,
                                   new SEQ(new JUMP(f),new
                                           LABEL(f)))));
  }
}
