package compiler;

import intermediate.CodeContainer;

/**
 * This is the class represents the interface between the frontend and
 * backend. The frontend has to return the created intermediate code,
 * so the backend can proceed with this type of input.
 * <p>
 * This class should be extended to represent a specific frontend, for
 * example a frontend, which transforms PL0 code into executable
 * mips code using the given backend.
 */

public interface Frontend {

	/**
	 * Returns the compiler, this frontend belongs to.
	 * 
	 * @return Compiler
	 */

	public Compiler getCompiler();

	/**
	 * PL0Frontend casts the source to a String file name.
	 */
	public void setInputSource(Object source);

	/**
	 * True when the last transformation found parse errors.
	 */
	public boolean exceptionsFound();

	/**
	 * PL0Frontend returns null when errors were found.
	 */
	public CodeContainer transformToIntermediate() throws Exception;
}
