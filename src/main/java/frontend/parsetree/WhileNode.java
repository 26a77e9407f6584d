package frontend.parsetree;

import antlr.Token;

import intermediate.Label;
import intermediate.Statement;
import intermediate.operators.JUMP;
import intermediate.operators.LABEL;
import intermediate.operators.SEQ;

/**This represent the while then structure of PL0 in a parseTreeNode.
 */
public class WhileNode extends PL0Node {

  /**This create the node only for the current token.*/
  public WhileNode(Token tok){
    super(tok);
  }

  public Statement convertStatement(){
    //Label under real circumstances
    Label l_cond = new Label();
    Label l_body = new Label();
    Label l_end = new Label();

    //The structure of this node looks as follows:
    //We have two children, the conditional expression and the executed
    //statements.  Thus we have to form a SEQUenze expression with the
    //conditional expression, a conditional jump to the t-label, then
    //the statement and the f-label.
    
    PL0Node condNode=(PL0Node)getFirstChild();
    PL0Node execNode=(PL0Node)condNode.getNextSibling();
    Statement condStm=condNode.convertConditional(l_body,l_end);
    Statement execStm=execNode.convertStatement();
    // Layout: JUMP to the condition, body label, body, condition label, CJUMP, end label. The
    // condition is tested before the first run of the body, so a false condition skips the body
    // entirely.
    return new SEQ(new JUMP(l_cond),
                   new SEQ(new LABEL(l_body),
                           new SEQ(execStm,
                                   new SEQ(new LABEL(l_cond),
                                        new SEQ(condStm, 
                                                new LABEL(l_end))))));
  }
}
