package frontend.parsetree;

import antlr.Token;

import frontend.parser.PL0TokenTypes;

import intermediate.Label;
import intermediate.Statement;
import intermediate.operators.CJUMP;

/**
 * This is the class for binary relations of a conditional PL0Expression
 *
 *
 */
 public class BinrelNode extends PL0Node implements PL0TokenTypes {

  /**This create the node only for the current token.*/
  public BinrelNode(Token tok){
    super(tok);
  }

  /**Returns the code for the conditional jump of the binary statement.*/
  public Statement convertConditional(Label t, Label f){
    PL0Node left=(PL0Node)getFirstChild();
    PL0Node right=(PL0Node)left.getNextSibling();
    // Jumps to t when the relation holds, else to f. Left and right keep source order, so LT and
    // GT stay correct.
    return new CJUMP(getNodeType(),left.convertExpression(),right.convertExpression(),t,f);
  }

  /**Test id this is a binary relation type of a supported type. If so, return the
   * relation's type. Else, return -1.
   * @return the relation's type of that binop, or -1 if unsupported.
   */
  private int getNodeType(){
    // Matched on the token type rather than the text. Unknown types give -1.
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
