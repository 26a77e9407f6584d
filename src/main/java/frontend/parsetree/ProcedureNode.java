package frontend.parsetree;

import antlr.Token;

import frontend.symbol.ScopeDef;
import frontend.symbol.SymbolTable;

import intermediate.CodeContainer;
import intermediate.FrameContainer;
import intermediate.Temp;
import intermediate.operators.CONST;
import intermediate.operators.MOVE;
import intermediate.operators.TEMP;

/**This represent the procedure structure of PL0 in a parseTreeNode.
 * It represents the procedures contained in the program. For every
 * procedure, an activation record will be made. Thus this serves as
 * a split point in the parse tree of the given program.
 */
public class ProcedureNode extends PL0Node {
  /**Holds the symbol table used for generating the scope/line
   *information numbers.*/
  private SymbolTable table=SymbolTable.getSymbolTable();
  /**Holds the intermediate code for the procedure to be
   * generated.*/
  private static CodeContainer cc;

  /**Holds the Frame pointers, this is connected to TMP nodes then*/

  private static FrameContainer fc;

  public ProcedureNode(){
    super();
  }
  /**This create the node only for the current token.*/
  public ProcedureNode(Token tok){
    super(tok);
  }

  /**
   * The main program's code is filed under scope number 0. cc is static and replaced on every
   * call.
   */
  public CodeContainer createIntermediateCode(){
    cc=new CodeContainer();
    PL0Node node=(PL0Node)getFirstChild();
    createAll(node,0);
    return cc;
  }

  private void createAll(PL0Node node, int number){
    // Skips a leading IdentNode, which for a nested procedure is its name.
    if(node instanceof IdentNode)
      node=(PL0Node)node.getNextSibling();
    while(node instanceof ProcedureNode){
      String procname=node.getFirstChild().getText();
      ScopeDef sd=(ScopeDef)table.lookup(procname);
      // Nested procedures are emitted first, each with its scope pushed so identifiers resolve
      // inside it. The scope is popped again afterwards.
      table.pushScope(sd);
      createAll((PL0Node)node.getFirstChild(),sd.getScopeNumber());
      table.popScope();
      node=(PL0Node)node.getNextSibling();
    }
    // Each scope adds exactly one statement, its body, under its own scope number.
    if(node!=null)
      cc.addCode(node.convertStatement(),number);
    else //An empty statement, as in BeginNode
      cc.addCode(new MOVE(new TEMP(new Temp()),new CONST(0)),number);
  }
}
