package frontend;

import antlr.RecognitionException;
import antlr.TokenStreamException;
import antlr.TokenStreamRecognitionException;

import compiler.Compiler;
import compiler.Frontend;

import frontend.parser.PL0Lexer;
import frontend.parser.PL0Parser;
import frontend.parsetree.ProcedureNode;
import frontend.symbol.SymbolTable;

import intermediate.CodeContainer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Iterator;

/**
 * This is the frontend, which transforms PL0 source code to
 * intermediate code using the backend to the code.
 */
public class PL0Frontend implements Frontend {


  /**Holds the compiler this frontend belongs to*/
  private static Compiler compiler;

  /**Holds the current filename to parse*/
  private String filename;

  /**The current parser for the file*/
  private PL0Parser parser;

  /**Flag for showing if any exceptions were found in the last parser run*/
  private boolean exceptionsfound;

  /**This constructor sets the given compiler
   * @param compiler
   */
  public PL0Frontend(Compiler compiler) {
    // The field is static, so every later PL0Frontend sees this compiler, including those built
    // with the empty constructor.
    this.compiler=compiler;
  }
  
  /**
   * This is a normal constructor, but for this frontend doesn't make
   * much sense to do anything in this.
   */
  public PL0Frontend(){
  }

  public Compiler getCompiler(){
    return compiler;
  }

  public void setInputSource(Object source){
    // Anything other than a String throws ClassCastException.
    filename=(String)source;
  }

  public CodeContainer transformToIntermediate() throws Exception {
    BufferedReader fileReader=null;
    // A missing file throws FileNotFoundException, which reaches the caller.
    fileReader = new BufferedReader(new FileReader(filename));
    parse(fileReader);
    if(!exceptionsfound){
      // The tree root must be a ProcedureNode. It is only read when parsing found no errors.
      ProcedureNode ast=(ProcedureNode)(parser.getAST());
      return (ast.createIntermediateCode());
    }else
      return null;
  }

  private void parse(BufferedReader input){
    // The flag is reset on each run, so an earlier failure does not carry over.
    exceptionsfound=false;
    //Make sure, the symbol table is in a consistent state
    SymbolTable.getSymbolTable().reset();

    PL0Lexer lexer = new PL0Lexer(input);
    // Create parser attached to the scanner
    parser = new PL0Parser(lexer);

    try {                   // for error handling
      parser.program();
    }
    catch (RecognitionException ex) {
      String errormsg="Error at line "+ex.getLine()+":"+ex.getColumn()+" in file "+filename+": "+ex.getMessage();
      System.err.println(errormsg);
      exceptionsfound=true;
    }
    catch (TokenStreamException ex) {
      String errormsg=ex.toString();
      if(ex instanceof TokenStreamRecognitionException){
        // The wrapped RecognitionException supplies the line and column.
        RecognitionException rex=((TokenStreamRecognitionException)ex).recog;
        errormsg="Error at line "+rex.getLine()+":"+rex.getColumn()+" in file "+filename+": "+rex.getMessage();
      }
      System.err.println(errormsg);
      exceptionsfound=true;
    }
    //Show and save exceptions - may have been caught.
    if(!exceptionsfound&&parser.getExceptions().size()>0){
      // Errors the parser collected without throwing still mark the run as failed.
      for(Iterator it=parser.getExceptions().iterator();it.hasNext();)
        System.err.println(it.next());
      exceptionsfound=true;
    }
  }

  public boolean exceptionsFound(){
    return exceptionsfound;
  }
}
