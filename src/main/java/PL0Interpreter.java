import backend.ImmContainer;
import backend.InterpreterBackend;
import backend.InterpreterFrame;
import backend.LinearImm;

import compiler.Backend;
import compiler.Frontend;

import frontend.PL0Frontend;
import frontend.symbol.ConstantDef;
import frontend.symbol.Definition;
import frontend.symbol.ScopeDef;
import frontend.symbol.SymbolTable;
import frontend.symbol.VariableDef;

import intermediate.CodeContainer;
import intermediate.FrameContainer;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * PL0Interpreter
 *
 */
public class PL0Interpreter implements compiler.Compiler {
    
    /**
     * Both messages go to stderr before the process exits with code -1 when no file argument is
     * given.
     */
    private static final String errorNoFile = "Es muss eine zu interpretierende Datei angegeben werden.";
    private static final String errorFileNotFound = "Die Datei wurde nicht gefunden: ";
    private static final String errorUsage = "Rufen Sie den Interpreter so auf: java -jar PL0Interpreter.jar <pl0datei>";
    private PL0Frontend frontend;
    private InterpreterBackend backend;
    
    /**
     * Standardkonstruktor
     */
    public PL0Interpreter() {
        frontend = new PL0Frontend(this);
        backend = new InterpreterBackend(this);
    }
    
    
    /** Getter für das Frontend. */
    public Frontend getFrontend() {
        return frontend;
    }
    
    
    /** Getter für das Backend. */
    public Backend getBackend() {
        return backend;
    }
    
    
    /**
     * Erzeugt und befuellt einen FrameContainer.
     *
     * @return der erzeugte FrameContainer
     */
    public FrameContainer setupFrameContainer() {
        FrameContainer fc = new FrameContainer();
        SymbolTable table = SymbolTable.getSymbolTable();
        // Scopes are walked from the base scope at level 0; every nested scope is one level
        // deeper.
        processScope(table.getBaseScope(), fc, 0);
        return fc;
    }

    
    /**
     * Durchsucht die Definitionen (Konstanten/Variablen) dieser Ebene und alle Unterebenen
     * und uebertraegt diese Informationen in den FrameContainer. Erzeugt dabei
     * Frames auf eben dieser Ebene.
     *
     * @param sd Eintrag der aktuellen zu behandelnden Ebene
     * @param fc derzeit beschaffener FrameContainer
     * @param level relative Stufe der aktuellen Ebene (diese Ebene enthaelt also die Base-Ebene)
     */
    private void processScope(ScopeDef sd, FrameContainer fc, int level) {
        SymbolTable table = SymbolTable.getSymbolTable();
        // The scope is pushed so that lookup(name) resolves in this scope. It is popped at the
        // end, so push and pop must stay paired.
        table.pushScope(sd);
        int nrOfDefs = 0;
        int nrOfConsts = 0;
        LinkedList constDefs = new LinkedList();
        ArrayList defs = new ArrayList();
        // Zaehlt, wie viele Konstanten/Variablen definiert sind. Zusaetzlich wird in einer Liste
        // der Verweis auf die Konstanten gespeichert und die Indices merken.
        Iterator it = sd.getElements().keySet().iterator();
        while(it.hasNext()) {
            String name = (String) it.next();
            Definition d = table.lookup(name);
            if(d instanceof VariableDef) {
                // Variables count toward the frame size but get no entry in defs. Their slots keep
                // the 0 the frame constructor writes.
                nrOfDefs++;
            }
            if(d instanceof ConstantDef) {
                nrOfDefs++;
                nrOfConsts++;
                constDefs.add(d);
                // Speichere Dummywerte ab, damit wir verwertbare Indices haben.
                defs.add(null);
            }
        }

        // Durchlaufe spaeter alle Konstanten der aktuellen Ebene und setze
        // ihr Element auf den richtigen Platz in der Liste.
        it = constDefs.iterator();
        while(it.hasNext()) {
            ConstantDef cd = (ConstantDef) it.next();
            int position = cd.getPosInScope();
            defs.set(position, new Integer(cd.getValue()));
        }

        // Speicher den Frame bei seiner Ebenennummer ab.
        fc.addFrame(new InterpreterFrame(nrOfDefs, nrOfConsts, defs, level), sd.getScopeNumber());
        Iterator itScope = sd.scopeIdentifiers();
        // Behandle jede einzelne Unterebene
        while(itScope.hasNext()) {
            // Recursion is depth first, so a child scope's frame is stored before its later
            // siblings' frames.
            processScope((ScopeDef) itScope.next(), fc, level+1);
        }
        // Verlasse Scope
        table.popScope();
    }
    

    /**
     * Einstiegspunkt in den Interpreter
     *
     * @param args Array, welches den Pfad zur PL0-Datei enthält
     */
    public static void main(String[] args) {
        PL0Interpreter interpreter = new PL0Interpreter();
        // The check runs before args[0] is read, so a missing argument never reaches the frontend.
        if(args.length == 0) {
            System.err.println(errorNoFile);
            System.err.println(errorUsage);
            System.exit(-1);
        }
        interpreter.getFrontend().setInputSource(args[0]);
        CodeContainer cc = null;
        try {
            cc = interpreter.getFrontend().transformToIntermediate();
        } catch(Exception e) {
            // Only a missing file ends the run here. Other exceptions fall through, and the
            // exceptionsFound() check decides whether to execute.
            if(e.getClass() == FileNotFoundException.class) {
                System.err.println(errorFileNotFound + args[0]);
                System.exit(-2);
            }
        }
        if(! interpreter.getFrontend().exceptionsFound()) {
            // The frame container is built from the symbol table only after a successful frontend
            // run.
            FrameContainer fc = interpreter.setupFrameContainer();
            LinearImm lin = new LinearImm();
            List codelist = lin.createLinearImmList(cc);
            new ImmContainer(codelist);
            // Entry i of codelist is the code of CodeContainer entry i. The backend indexes
            // codelist and fc with the same scope number.
            interpreter.getBackend().transformToExecutable(codelist, fc);
        }
    }
    
    
}
