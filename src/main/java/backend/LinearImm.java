/*
 * Flattens each block's intermediate tree into a list of statements, where nested operations
 * become moves into fresh temporaries. createLinearImmList resets the shared field list for each
 * block and then calls parseRLW, which walks the tree depth-first and appends statements to that
 * field. Operand statements are therefore appended before the statement that uses their result.
 * The result holds one list per block in CodeContainer order.
 */
package backend;

import intermediate.CodeContainer;
import intermediate.Expression;
import intermediate.Label;
import intermediate.Temp;
import intermediate.TreeNode;
import intermediate.operators.BINOP;
import intermediate.operators.CALL;
import intermediate.operators.CJUMP;
import intermediate.operators.CONST;
import intermediate.operators.EXP;
import intermediate.operators.INPUT;
import intermediate.operators.JUMP;
import intermediate.operators.LABEL;
import intermediate.operators.MEM;
import intermediate.operators.MOVE;
import intermediate.operators.OUTPUT;
import intermediate.operators.TEMP;

import java.util.LinkedList;
import java.util.List;

/**
 * Transformiert einen uebergebenen Syntaxbaum zum
 * Ergebnis einer linearen IntermediateRepresentation um
 *
 */
public class LinearImm {
    
    /**
     * Output list of the block being linearized; parseRLW appends to it, so it must be set before
     * parseRLW is called.
     */
    private List list;
    /**
     * One inner list per block; the interpreter backend selects a block's list with
     * codelist.get(scopeNumber), so the order must match.
     */
    private List completeCode;
    
    /**
     * Erzeugt eine Liste von Listen, die IntermdiateExpressions
     * enthalten und eine lineare IR darstellen.
     *
     * @param originalCC CodeContainer mit Expressions/Statements, die umgeformt werden sollen
     * @return Liste von Listen, die nur Intermediate-Elemente enthalten
     */
    public List createLinearImmList(CodeContainer originalCC) {
        completeCode = new LinkedList();
        // Index i is kept as the block position, so list i holds the code of block i.
        for(int i=0;i<originalCC.size();i++) {
            list = new LinkedList();
            parseRLW(originalCC.getCode(i));
            completeCode.add(list);
        }
        return completeCode;
    }
    
    
    /**
     * Parst einen uebergebenen TreeNode rekursiv, linearisiert ihn
     * und speichert die entstehenden Anweisungen in einer Liste
     *
     * @param node TreeNode, welcher reduziert werden soll
     * @return der Ausdruck, der das Ergebnis des Knotens liefert, oder null bei Anweisungen
     */
    public TreeNode parseRLW(TreeNode node) {
        // Missing children yield null, which the enclosing node then stores as its operand.
        if(node == null) {
            return null;
        }
        int num = node.getNumberOfChildren();
        // Each BINOP gets its own temp, e.g. (a*b)+c emits MOVE(t1, a*b) then MOVE(t2, t1+c) and
        // returns t2 as the value.
        if(node instanceof BINOP){
            Expression src1 = (Expression)parseRLW(node.getFirstChild());
            Expression src2 = (Expression)parseRLW(node.getFirstChild().getNextSibling());
            Expression result = new TEMP(new Temp());
            int op = ((BINOP)node).getOperatorInt();
            BINOP operation = new BINOP(op, result, src1, src2);
            MOVE moveOp = new MOVE(result, operation);
            list.add(moveOp);
            return result;
        }     
        if(node instanceof CONST){
            return node;
        }
        if(node instanceof TEMP){
            return node;
        }
        // MEM is rebuilt with a flattened address but not emitted, since it is only a location
        // used by another statement.
        if(node instanceof MEM){
            Expression src1 = (Expression)parseRLW(node.getFirstChild());
            MEM result = new MEM(src1);
            return result;
        }   
        if(node instanceof MOVE){
            Expression src1 = (Expression)parseRLW(node.getFirstChild());
            Expression src2 = (Expression)parseRLW(node.getFirstChild().getNextSibling());
            MOVE operation = new MOVE(src1, src2);
            list.add(operation);
            return null;
        }
        // Labels stay inline here; the backend later removes them when it builds its jump table.
        if(node instanceof LABEL){
            list.add(node);
            return null;
        }      
        if(node instanceof JUMP){
            list.add(node);
            return null;
        }    
        if(node instanceof CJUMP){
            Expression src1 = (Expression)parseRLW(node.getFirstChild());
            Expression src2 = (Expression)parseRLW(node.getFirstChild().getNextSibling());
            int relation = ((CJUMP)node).getRelopInt();
            Label iftrue = ((CJUMP)node).getTrueLabel();
            Label iffalse = ((CJUMP)node).getFalseLabel();
            CJUMP operation = new CJUMP(relation, src1, src2, iftrue, iffalse);
            list.add(operation);
            return null;
        }    
        if(node instanceof INPUT){
            Expression src1 = (Expression)parseRLW(node.getFirstChild());
            list.add(new INPUT((MEM)src1));
            return null;
        }    
        if(node instanceof OUTPUT){
            Expression src1 = (Expression)parseRLW(node.getFirstChild());
            OUTPUT operation = new OUTPUT(src1);
            list.add(operation);
            return null;
        }    
        // CALL is returned, not appended, so the enclosing EXP or MOVE carries it; the backend
        // runs calls while evaluating expressions.
        if(node instanceof CALL){
            Expression src1 = (Expression)parseRLW(node.getFirstChild());
            CALL operation = new CALL(src1);
            return operation;
        }    
        if(node instanceof EXP){
            Expression src1 = (Expression)parseRLW(node.getFirstChild());
            EXP exp = new EXP(src1);
            list.add(exp);
            return null;
        }
        // Any other node, e.g. a sequence wrapper, is only traversed; child results are dropped
        // and children after the second are not visited.
        if(num == 1) {
            parseRLW(node.getFirstChild());
        } else if(num == 2) {
            parseRLW(node.getFirstChild());
            parseRLW(node.getFirstChild().getNextSibling());
        }
        return null;
    }
    
    
}
