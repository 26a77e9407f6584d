package backend;

import intermediate.TreeNode;

import java.util.Iterator;
import java.util.List;

/**
 * Container für Code, der in Listen von Intermediate Expressions/Statements vorliegt. 
 *
 */
public class ImmContainer {
    
    private List list;
    /**
     * This starts as the very same list object as list, so the optimized getters return the
     * unoptimized code until setOptimizedCodeList is called.
     */
    private List optimizedCodeList;
    
    /**
     * Konstruktor
     *
     * @param list Intermediate-Code in Listenform
     */
    public ImmContainer(List list) {
        this.list = list;
        this.optimizedCodeList = list;
    }
    
    
    /**
     * Every element must be a TreeNode, otherwise the cast throws. Each node is written on its own
     * line.
     */
    private StringBuffer getCodeOfList(StringBuffer buffer, List list) {
        Iterator it = list.iterator();
        while(it.hasNext()) {
            buffer.append(((TreeNode)it.next()).toStringList() + "\n");
        }
        return buffer;
    }
    
    
    /**
     * Getter für den Code
     *
     * @return den Intermediate-Code in String-Form
     */
    public String getLinearCode() {
        StringBuffer buffer = new StringBuffer();
        // The list holds one inner list per code block. Each block is preceded by two line breaks.
        Iterator it = list.iterator();
        while(it.hasNext()) {
            buffer.append("\n\n");
            buffer = getCodeOfList(buffer, (List)it.next());
        }
        return buffer.toString();
    }
    
    
    /**
     * Getter für den Code
     *
     * @return den Intermediate-Code in Listenform
     */
    public List getLinearCodeList() {
        return list;
    }

    
    /**
     * Getter für den optimierten Code (in String-Form).
     * Wenn noch keine Optimierung vorgenommen wurde, wird der
     * unoptimierte Code zurückgegeben.
     *
     * @return der optimierte Code in String-Form
     */
    public String getOptimizedCode() {
        StringBuffer buffer = new StringBuffer();
        Iterator it = optimizedCodeList.iterator();
        while(it.hasNext()) {
            // Each block is announced by a header line, unlike getLinearCode.
            buffer.append("\n\n\tcodelist...\n");
            buffer = getCodeOfList(buffer, (List)it.next());
        }
        return buffer.toString();
    }
    

    /**
     * Getter für den optimierten Code in Listenform.
     * Wenn noch keine Optimierung vorgenommen wurde, wird der
     * unoptimierte Code zurückgegeben.
     *
     * @return der optimierte Code in Listenform
     */
    public List getOptimizedCodeList() {
        return optimizedCodeList;
    }
    

    /**
     * Setter für den optimierten Code in Listenform.
     *
     * @param list der optimierte Code in Listenform
     */
    public void setOptimizedCodeList(List list) {
        this.optimizedCodeList = list;
    }
    
}
