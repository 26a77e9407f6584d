package backend;

import intermediate.Temp;
import intermediate.frame.Frame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * InterpreterFrame
 *
 */
public class InterpreterFrame extends Frame {
    
    /**
     * Every frame gets its own Temp; the backend matches it by its text only.
     */
    private Temp fp = new Temp("fp");
    
    private int numberOfFields;
    private int numberOfConsts;
    private int level;
    private ArrayList fields;
    
    /**
     * Admin slots lie at indices below getMinOffset(); the return code block is the last of them.
     */
    public static final int RETURN_CODEBLOCK = 3;
    
    /**
     * Dummy-Konstruktor
     */
    public InterpreterFrame() { 
    }
    
    
    /** 
     * Standardkonstruktor 
     *
     * @param numberOfFields Anzahl der Felder im Frame
     * @param numberOfConsts Anzahl der Konstanten im Frame (steht vor den Feldern)
     * @param consts Liste mit Zahlenwerten der Konstanten
     * @param level Stufe, die der Frame innerhalb des PL0-Codes einnimmt
     */
    public InterpreterFrame(int numberOfFields, int numberOfConsts, List consts, int level) {
        this.numberOfFields = numberOfFields;
        this.numberOfConsts = numberOfConsts;
        this.level = level;
        // Layout: 4 admin slots, then constants, then variables, all starting at 0. Example: 3
        // fields with one constant 7 gives [0,0,0,0,7,0,0].
        fields = new ArrayList(numberOfFields + getMinOffset());
        for(int i=0;i<numberOfFields+getMinOffset();i++) {
            fields.add(i, new Integer(0));
        }
        // With consts null (as createClone passes) only zeros are written. Otherwise consts needs
        // at least numberOfConsts entries.
        for(int i=0;consts != null && i<numberOfConsts;i++) {
            fields.set(i+getMinOffset(), consts.get(i));
        }
    }
    
    
    /**
     * Getter für die Wortgröße
     *
     * @return Wortgröße (immer 1)
     */
    public int wordSize() {
        return 1;
    }
    
    
    /**
     * Getter für den Temp auf den Frame-Pointer
     *
     * @return Temp auf fp
     */
    public Temp fp() {
        return fp;
    }
    
    
    /** Getter für die Stufe des Frame.
     * @return Stufe des Frame
     */
    public int level() {
        return level;
    }
    

    /**
     * Getter für die Anzahl der Felder (Variablen).
     *
     * @return die Anzahl der Variablenfelder in diesem Frame
     */
    public int getNumberOfFields() {
        return numberOfFields;
    }
    
    
    /**
     * Getter für die Anzahl der Konstanten.
     *
     * @return die Anzahl der Konstanten in diesem Frame
     */
    public int getNumberOfConsts() {
        return numberOfConsts;
    }
    
    
    /**
     * Liefert alle Werte in diesem Frame zurueck
     *
     * @return ArrayList der Felder
     */
    public ArrayList getFields() {
        // The internal list is returned, not a copy.
        return fields;
    }
    
    
    public int getField(int i) {
        return ((Integer)fields.get(i)).intValue();
    }
    
    
    public void setField(int i, int value) {
        fields.set(i, new Integer(value));
    }
    
    
    /**
     * Liefert ein Clone des Frame, dessen Daten wiederum geclont sind.
     *
     * @return der erzeugte Frame
     */
    public InterpreterFrame createClone() {
        // The zero-filled list from the constructor is replaced by a new list of the same Integer
        // objects. Since Integer is immutable, set on one list never shows in the other.
        InterpreterFrame iframe = new InterpreterFrame(numberOfFields, numberOfConsts, null, level);
        ArrayList newList = new ArrayList();
        Iterator it = fields.iterator();
        while(it.hasNext()) {
            newList.add(it.next());
        }
        iframe.fields = newList;
        return iframe;
    }
    
    
    /**
     * Anzahl der Verwaltungsfelder (Static Link, Dynamic Link,
     * Ruecksprungadresse, Ruecksprungblock) vor den Konstanten und Variablen.
     */
    public int getMinOffset() {
        return 4;
    }
    
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for(int i=0;i<getFields().size();i++) {
            sb.append((i==0?"":",") + getFields().get(i));
        }
        sb.append("]");
        return sb.toString();
    }
    
    

}
