package backend;

import compiler.Backend;

import intermediate.Expression;
import intermediate.FrameContainer;
import intermediate.Statement;
import intermediate.Temp;
import intermediate.frame.Frame;
import intermediate.operators.BINOP;
import intermediate.operators.CALL;
import intermediate.operators.CJUMP;
import intermediate.operators.CONST;
import intermediate.operators.INPUT;
import intermediate.operators.JUMP;
import intermediate.operators.LABEL;
import intermediate.operators.MEM;
import intermediate.operators.MOVE;
import intermediate.operators.OUTPUT;
import intermediate.operators.TEMP;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Interpreter Backend
 *
 */
public class InterpreterBackend implements Backend {
    
    private compiler.Compiler compiler;
    /**
     * Index into currentCode after its LABEL entries have been removed.
     */
    private int PC;
    private List currentCode;
    private int currentScope;
    private int currentLevel;
    private HashMap temps;
    private HashMap labelTable;
    private ArrayList stack;
    private List codelist;
    private FrameContainer fc;
    /**
     * bp is the first free stack index and always equals stack.size(); fp is the index where the
     * current frame starts.
     */
    private int bp;
    private int fp;
    private BufferedReader stdin;
    
    /**
     * Standardkonstruktor
     *
     * @param compiler ein Compiler
     */
    public InterpreterBackend(compiler.Compiler compiler) {
        this.compiler = compiler;
    }
    

    /** 
     * Getter für den Compiler. 
     */
    public compiler.Compiler getCompiler() {
        return compiler;
    }
    
    
    /**
     * Getter für einen neuen Frame.
     *
     * @return ein leerer Frame
     */
    public Frame getFrame() {
        return new InterpreterFrame();
    }
    
    
    /**
     * Fuehrt die Anweisungen so aus, wie es im PL/0 vorgegeben ist.
     *
     * @param codelist Liste, die nur Listen von IntermediateExpressions enthaelt
     * @param fc FrameContainer, der fuer die Bloecke im PL/0 steht
     */
    public void transformToExecutable(List codelist, FrameContainer fc) {
        // setup
        this.codelist = codelist;
        this.fc = fc;
        this.currentScope = 0; // scope = Block
        this.currentLevel = 0;
        this.stack = new ArrayList();
        // The base frame's slots become stack entries 0 onward, so the base frame always starts at
        // 0.
        stack.addAll(fc.getFrame(currentScope).getFields()); // setup basic stack with MethodFrame 0
        this.fp = 0;
        this.bp = stack.size();
        this.PC = 0;
        this.currentCode = (List) codelist.get(currentScope); // restarted when new frame on stack is opened
        this.temps = new HashMap();
        this.labelTable = new HashMap();
        // A single BufferedReader is used because it reads ahead. A fresh reader per INPUT could
        // drop lines already buffered.
        this.stdin = new BufferedReader(new InputStreamReader(System.in)); // one reader for all inputs
        // This removes LABEL nodes from the list inside codelist itself. The recorded positions
        // refer to the stripped list.
        setupLabelTable(currentCode);

        // start execution
        while(!(PC >= currentCode.size() && currentScope == 0)) {
            if(PC < currentCode.size()) {
                executeStatement((Statement) currentCode.get(PC));
                PC++;
            }
            // This is checked after the increment, so the last statement of a procedure runs
            // before the return.
            if(currentScope != 0 && PC >= currentCode.size()) {
                prepareReturn();
            }
        }
    }
    
    
    /**
     * Bereitet Prozeduraufruf vor
     */
    public void prepareCall(CALL call) {
        try {
            // Get the frame via its number
            int callNumber = processExpression(call.getProc());
            // A clone gives each activation its own slot list, so the stored frame keeps its
            // initial constants and zeros.
            InterpreterFrame iframe = fc.getFrame(callNumber).createClone();

            // Create local variables
            stack.addAll(iframe.getFields());
            stack.set(bp + InterpreterFrame.DYNAMIC_LINK, new Integer(fp)); // dynamic link
            stack.set(bp + InterpreterFrame.RETURN_ADDRESS, new Integer(PC)); // return address
            stack.set(bp + InterpreterFrame.RETURN_CODEBLOCK, new Integer(currentScope));

            // Searching for the right static link
            int newStaticLink = fp;
            // Takes currentLevel - calleeLevel + 1 static-link hops from the caller's frame.
            // Example: a level 1 caller calling a level 2 child takes 0 hops (the caller itself).
            // Calling a level 1 sibling takes 1 hop (the parent). A level 2 caller calling a level
            // 1 procedure takes 2 hops. The base frame's static link slot is 0, so extra hops stay
            // at the base frame.
            for(int i=0;i<currentLevel-iframe.level()+1;i++) {
                newStaticLink = (Integer)stack.get(newStaticLink + InterpreterFrame.STATIC_LINK); // Not Clean but works
            }
            stack.set(bp + InterpreterFrame.STATIC_LINK, new Integer(newStaticLink)); // static link

            this.fp = this.bp;
            // bp moves past the admin slots and fields, which keeps bp == stack.size().
            this.bp += iframe.getNumberOfFields() + iframe.getMinOffset();
            // Setting up new scope
            this.currentCode = (List) codelist.get(callNumber);
            this.currentScope = callNumber;
            this.currentLevel = iframe.level();
            // Set to -1 because the main loop increments PC after this statement, so the callee
            // starts at 0.
            this.PC = -1;
            // labelTable is never cleared. A block already stripped on an earlier call adds
            // nothing, and its earlier entries are reused.
            setupLabelTable(currentCode);
        } catch(OutOfMemoryError oome) {
            System.err.println("Runtime Error: Out of memory");
            System.exit(-3);
        }
    }
    

    /**
     * Bereitet die Rückkehr aus einer Prozedur vor
     */
    public void prepareReturn() {
        // Prepare variables
        this.bp = fp;
        this.fp = (Integer) stack.get(this.bp + InterpreterFrame.DYNAMIC_LINK);
        // The stored PC is the caller's CALL statement, so 1 is added to resume after it.
        this.PC = ((Integer) stack.get(this.bp + InterpreterFrame.RETURN_ADDRESS)) + 1; // Add 1 to not execute the call again
        this.currentScope = (Integer) stack.get(this.bp + InterpreterFrame.RETURN_CODEBLOCK);
        this.currentCode = (List) codelist.get(currentScope);
        // The level is recomputed by counting static links from the caller's frame to the base
        // frame at index 0. Example: for a level 2 caller, fp goes to its parent and then to 0,
        // giving 2.
        int ptr = fp;
        this.currentLevel = 0;
        // Follow the static links down to the base frame
        while(ptr != 0) {
            ptr = (Integer) stack.get(ptr + InterpreterFrame.STATIC_LINK);
            this.currentLevel++;
        }

        // Cleanup
        removeFromStack(stack.size() - this.bp);
    }
    
    
    /**
     * Entfernt Elemente von hinten (als wollte man denn Stack von hinten her aufbauen)
     */
    private void removeFromStack(int amountToRemove) {
        for(int i=0;i<amountToRemove;i++) {
            stack.remove(stack.size()-1);
        }
    }
    
    /**
     * Sucht alle Label in der aktuellen Liste und speichert diese als Sprungmarken ab.
     */
    private void setupLabelTable(List currentCode) {
        int i = 0;
        Iterator it = currentCode.iterator();
        while(it.hasNext()) {
            Object o = it.next();
            if(o instanceof LABEL) {
                LABEL label = (LABEL) o;
                // i counts only non-label statements. A label maps to the index before its target
                // because PC is incremented after a jump. Example: [A, LABEL L, B] stores L at 0;
                // after stripping, B sits at 1. A label at the start maps to -1.
                labelTable.put(label.getLabel(), new Integer(i-1)); //an dem pc stand steht jetzt was anderes
                it.remove(); // labels are not part of the executed code
            } else {
                i++;
            }
        }
    }
    
    
    /**
     * Führt einen Intermdiate-Befehl aus.
     *
     * @param s Statement, welches ausgeführt werden soll
     */
    private void executeStatement(Statement s) {
        if(s instanceof MOVE) {
            MOVE move = (MOVE) s;
            int result = processExpression(move.getSrc());
            storeResult(move.getDest(), result);
        }
        
        if(s instanceof JUMP) {
            JUMP jump = (JUMP) s;
            PC = (Integer)labelTable.get(jump.getLabel());
        }
        
        if(s instanceof CJUMP) {
            CJUMP cjump = (CJUMP)s;
            boolean guardexpr = false;
            int leftop = processExpression(cjump.getLeftOp());
            int rightop = processExpression(cjump.getRightOp());

                // An unknown relation leaves guardexpr false and takes the false label.
                switch(cjump.getRelopInt()) {
                    case CJUMP.EQ: { // =
                        guardexpr = leftop == rightop;
                        break;
                    }
                    case CJUMP.NE: { // #
                        guardexpr = leftop != rightop;
                        break;
                    }
                    case CJUMP.LT: { // <
                        guardexpr = leftop < rightop;
                        break;
                    }
                    case CJUMP.GT: { // >
                        guardexpr = leftop > rightop;
                        break;
                    }
                    case CJUMP.LE: { // <=
                        guardexpr = leftop <= rightop;
                        break;
                    }
                    case CJUMP.GE: { // >=
                        guardexpr = leftop >= rightop;
                        break;
                    }
                }

            if(guardexpr) {
                PC = (Integer)labelTable.get(cjump.getTrueLabel());
            } else {
                PC = (Integer)labelTable.get(cjump.getFalseLabel());
            }
        }
        
        if(s instanceof OUTPUT) {
            OUTPUT output = (OUTPUT) s;
            int value = processExpression(output.getLoc());
            System.out.println(value);
        }
        
        if(s instanceof INPUT) {
            System.out.print("Input: ");
            INPUT input = (INPUT) s;
            MEM address = input.getAddress();
            int result = 0;
            
            try {
                // At end of input readLine returns null, and parseInt(null) throws
                // NumberFormatException, so the run ends. An IOException stores 0.
                result = Integer.parseInt(stdin.readLine());
            } catch(IOException ex) {
                // results in 0
            } catch(java.lang.NumberFormatException ex) {
                System.err.println("Runtime Error: Input must be a number between -2147483648 and 2147483647");
                System.exit(-1);
            }
            
            storeResult(address, result);
        }
        
        // Calls are executed in processExpression! 
        // This is done because programs can call methods in expressions...
        processExpression((Expression)s.getFirstChild());
    }
    
    
    /**
     * Führt die im Expression stehende Operation durch und liefert deren Ergebnis.
     * 
     * @param e Expression, welche evaluiert werden soll
     * @return das Ergebnis der Expression
     */
    public int processExpression(Expression e) {
        if(e instanceof CONST) {
            CONST con = (CONST) e;
            return con.getValue();
        }
        
        if(e instanceof TEMP) {
            TEMP t = (TEMP) e;
            // The frame pointer temp is recognised by its text, not by identity, so any Temp
            // printing the same text reads fp.
            if(t.getTemp().toString().equals("Temp fp")) {
                return fp;
            } else {
                // A temp must be stored before it is read; otherwise get returns null and the
                // unboxing throws.
                return ((Integer)temps.get(t.getTemp())).intValue();
            }
        }
        
        if(e instanceof MEM) {
            MEM m = (MEM) e;
            int location = processExpression(m.getLoc());
            int value = loadFromStack(location);
            return value;
        }
        
        if(e instanceof BINOP) {
            BINOP binop = (BINOP) e;
            int op1 = processExpression(binop.getSrc1());
            int op2 = processExpression(binop.getSrc2());
            switch(binop.getOperatorInt()) {
                case BINOP.PLUS:{ // plus
                    // Arithmetic wraps on int overflow.
                    return op1 + op2;
                }
                case BINOP.MINUS:{ // minus
                    return op1 - op2;
                }
                case BINOP.DIV:{ // div
                    if(op2 == 0) {
                        System.err.println("Runtime Error: Division by zero");
                        // The process exits before dividing. Division truncates toward zero, so -7
                        // / 2 gives -3.
                        System.exit(-2);
                    }
                    return op1 / op2;
                }
                case BINOP.MUL:{ // mul
                    return op1 * op2;
                }
                case BINOP.AND:{ // and
                    return op1 & op2;
                }
                case BINOP.OR:{ // or
                    return op1 | op2;
                }
                case BINOP.XOR:{ // xor
                    return op1 ^ op2;
                }
                case BINOP.LSHIFT:{ // left shift
                    // Java uses only the low five bits of the shift distance, so 1 << 33 gives 2.
                    return op1 << op2;
                }
                case BINOP.RSHIFT:{ // right shift
                    // Arithmetic shift keeps the sign, so -8 >> 1 gives -4.
                    return op1 >> op2;
                }
            }
        }
        
        if(e instanceof CALL) {
            CALL call = (CALL) e;
            // This only sets up the callee frame and PC; the value returned is the -1 below.
            prepareCall(call);
        }
        
        // Unbekannte Expression
        return -1;
    }
    
    
    /** 
     * Speichert ein Ergebnis aus einer Operation.    
     *
     * @param dest Expression, wohin das Ergebnis gespeichtert werden soll
     * @param result Ergebnis der Operation
     */
    public void storeResult(Expression dest, int result) {
        // Destinations other than TEMP and MEM are ignored.
        if(dest instanceof TEMP) {
            Temp t = ((TEMP)dest).getTemp();
            temps.put(t,new Integer(result));
        }
        
        if(dest instanceof MEM) {
            int location = processExpression(((MEM)dest).getLoc());
            writeOnStack(location, result);

        }
    }
    
    /**
     * Laed einen Wert vom Stack auf einer bestimmten Stelle.
     *
     * @param address Stelle im Stack ab welcher gelesen werden soll
     * @return der Wert
     */
    private int loadFromStack(int address) {
        // Addresses are absolute stack indices, usually fp plus an offset.
        return ((Integer)stack.get(address)).intValue();
    }
    
    
    /**
     * Schreibt ein Wert auf den Stack auf der angegebenen Stelle.
     *
     * @param address der Ort im Stack, auf welchen geschrieben werden soll
     * @param value der zu speichernde Wert
     */
    private void writeOnStack(int address, int value) {
        stack.set(address, new Integer(value));
    }
    
    
    private String stackDump() {
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<stack.size();i++) {
            sb.append(i+": " + stack.get(i));
            sb.append("\n");
        }
        return sb.toString();
    }
    
}
