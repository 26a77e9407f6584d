package frontend.parsetree;

import antlr.Token;

import compiler.Backend;

import frontend.PL0Frontend;
import frontend.symbol.SymbolTable;

import intermediate.Expression;
import intermediate.Statement;
import intermediate.frame.Frame;
import intermediate.operators.BINOP;
import intermediate.operators.CONST;
import intermediate.operators.MEM;
import intermediate.operators.TEMP;

/**This is just an identifier node in the tree.
 */
public class IdentNode extends PL0Node{
  /**Holds the frame for calculating the address offsets.*/
  private Frame frame;
  /**This create the node only for the current token.*/
  public IdentNode(Token tok){
    super(tok);
    // A fresh PL0Frontend works here only because its compiler field is static. A compiler must be
    // set before any IdentNode is built.
    Backend backend = new PL0Frontend().getCompiler().getBackend();
    frame = backend.getFrame();

  }

  public Statement convertStatement(){
    return null;
  }

  public Expression convertExpression(){
    int[] pos=SymbolTable.getSymbolTable().lookupPos(getText());

    Expression ident=new TEMP(this.frame.fp());
    //Follow the link at offset 0 once per nesting level to reach the declaring frame.
    for(int i=0; i<pos[0];i++)
      ident=new MEM(new BINOP(BINOP.PLUS,ident,new
          CONST(Frame.STATIC_LINK*frame.wordSize())));
    // Variable slot at (pos[1] + getMinOffset()) words. For pos[1] = 2, a minimum offset of 1 and
    // a word size of 4, the offset is 12.
    ident=new MEM(new BINOP(BINOP.PLUS,ident,new
          CONST((pos[1]+this.frame.getMinOffset())*frame.wordSize())));
    return ident;
  }
}
