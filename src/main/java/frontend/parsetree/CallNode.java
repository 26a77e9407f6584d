package frontend.parsetree;

import antlr.Token;

import frontend.symbol.ScopeDef;
import frontend.symbol.SymbolTable;

import intermediate.Statement;
import intermediate.operators.CALL;
import intermediate.operators.CONST;
import intermediate.operators.EXP;

/**This represent the call a procedure structure of PL0 in
 *   a parseTreeNode. It represents a call to a procedure activation
 *   record on the stack.
 */
public class CallNode extends PL0Node {

  /**This create the node only for the current token.*/
  public CallNode(Token tok){
    super(tok);
  }

  public Statement convertStatement(){
    PL0Node parameter=(PL0Node)getFirstChild();
    // The callee is looked up by name, and its scope number is the value called. ProcedureNode
    // files each procedure's code under that same number.
    ScopeDef sd=(ScopeDef)SymbolTable.getSymbolTable().lookup(parameter.getText());
    int number=sd.getScopeNumber();
    return new EXP(new CALL(new CONST(number)));
  }
}
