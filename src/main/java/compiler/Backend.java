package compiler;

import intermediate.FrameContainer;
import intermediate.frame.Frame;

import java.util.List;

/**
 * This is the class represents the interface between the fronend and
 * backend. The frontend has to return the created intermediate code,
 * so the backend can proceed with this type of input.
 *
 * This class should be extended to represent a specific backend, for
 * example a backend, which generates code for the MIPS processor.
 */
public interface Backend {

	/**
	 * Returns the compiler, this backend belongs to.
	 * @return Compiler
	 */
	public Compiler getCompiler();
	
	/**
	 * Returns the frame layout used to compute variable addresses. IdentNode reads it through the
	 * compiler's backend.
	 */
	public Frame getFrame();	

	/**
	 * This method transforms the intermediate code, returned by the
	 * frontend to an executable, for example a MIPS assembler file.
	 * @param intermediate_code
	 * @param frames
	 */
	public void transformToExecutable(List intermediate_code, FrameContainer frames);

}
