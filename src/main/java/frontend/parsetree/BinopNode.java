package frontend.parsetree;

import antlr.Token;

import intermediate.Expression;
import intermediate.Statement;
import intermediate.operators.BINOP;

/**
 * This is the class for binary operator tree nodes.
 * It covers all binary operators defined in PL0Expression (grammar/exprtree).
 *
 * This class is used for all binary operators listed in above expression description.
 *
 */
 public class BinopNode extends PL0Node {
  /**This create the node only for the current token.*/
  public BinopNode(Token tok){
    super(tok);
  }

  /**This method with an statement makes no sense for an Binop Node.
   * @return null, always.
   */
  public Statement convertStatement(){
    return null;
  }

  /**This method convert the binop expression into a simple BINOP expression,
   * combining the converted expressions of the two (sub-)trees with the
   * binary operator represented by this node.
   * 
    @return the represention of the expression evaluation and combination in the intermediate code.   
    */
  public Expression convertExpression(){
    // Both children must exist. A missing second child leads to a NullPointerException.
    PL0Node op1=((PL0Node)getFirstChild());
    PL0Node op2=(PL0Node)op1.getNextSibling();
    return new BINOP(getNodeType(),op1.convertExpression(),op2.convertExpression());
  }
  /**Test id this is a binary operator of a supported type. If so, return the
   * operator's type. Else, return -1.
   * @return the operator's type of taht binop, or -1 if unsupported.
   */
  private int getNodeType(){
    // Matched on the token text. Any other operator gives -1, which is passed into the BINOP as
    // is.
    String node=getText();
    if(node.equals("+")) return BINOP.PLUS;
    else if(node.equals("-")) return BINOP.MINUS;
    else if(node.equals("*")) return BINOP.MUL;
    else if(node.equals("/")) return BINOP.DIV;
    else return -1;
    }
}
