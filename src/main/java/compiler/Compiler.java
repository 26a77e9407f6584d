package compiler;

/**
 * This is a very simple interface, which describes a class, whose
 * only functionality is to link a frontend and a backend together to
 * form a compiler, which can be used for example like this:
 *
 * compiler.getFrontend().setInputSource("filename.in");
 * CodeContainer codes = compiler.getFrontend().transformToIntermediate();
 *
 * Thus this can be used with a simple command line tool, but also
 * with a graphical one, should anyone be daring enough...
 */
public interface Compiler {
  /**
   * Returns the frontend that turns the source into intermediate code.
   */
  public Frontend getFrontend();
  /**
   * Returns the backend. Identifier nodes reach its frame through this getter.
   */
  public Backend getBackend();
}
