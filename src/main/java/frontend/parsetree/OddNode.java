package frontend.parsetree;

import antlr.Token;

import frontend.parser.PL0TokenTypes;

import intermediate.Expression;
import intermediate.Label;
import intermediate.Statement;
import intermediate.operators.BINOP;
import intermediate.operators.CJUMP;
import intermediate.operators.CONST;

/**This is the class for the odd-operator of PL0. It contains nodes for 
 * loading the number and returning the translation to an CJUMP. To use
 * this properly, the tree must have the NumberNode as child of this node.
 * The expression in the CJUMP comes from doing a logical &-Operation with the
 * number 1 as first parameter.
 *
 */
 public class OddNode extends PL0Node implements PL0TokenTypes {

  /**This create the node only for the current token.*/
  public OddNode(Token tok){
    super(tok);
  }

  /**Returns the code for the conditional jump of the binary statement.*/
  public Statement convertConditional(Label t, Label f){

    //Create the expression to check if the number is odd.
    PL0Node expr=(PL0Node)getFirstChild();
    // x & 1 is 1 exactly when the low bit is set, so negative odd values count too: -3 & 1 is 1.
    Expression checkExpr=new BINOP(BINOP.AND,new CONST(1),expr.convertExpression());
    
    // Jumps to t when the value is odd, else to f.
    return new CJUMP(CJUMP.EQ,checkExpr,new CONST(1),t,f);
  }

  /**Test id this is a binary relation type of a supported type. If so, return the
   * relation's type. Else, return -1.
   * @return the relation's type of that binop, or -1 if unsupported.
   */
  private int getNodeType(){
    int node=getType();
    switch(node){
      case EQUALS: return CJUMP.EQ;
      case DIAMOND: return CJUMP.NE;
      case LT: return CJUMP.LT;
      case LEQ: return CJUMP.LE;
      case GT: return CJUMP.GT;
      case GEQ: return CJUMP.GE;
      default: return -1;
    }
  }
}
