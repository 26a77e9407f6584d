/*
 * Rewrites a flat list of intermediate instructions in two passes run by optimize: constant
 * folding with propagation, then turning a multiply by a power of two into a left shift. Each pass
 * reads originalList and appends to a fresh optimizedList, and the shift pass takes the folding
 * pass's output as its input. Folding a BINOP with two CONST operands drops that instruction and
 * stores the result on its destination TEMP. propagateConstant then rewrites the reads of that
 * TEMP it reaches, anywhere in the list, by mutating the shared instruction objects, so the
 * caller's list sees those operand changes too.
 */
package backend;

import intermediate.Expression;
import intermediate.TreeNode;
import intermediate.operators.BINOP;
import intermediate.operators.CALL;
import intermediate.operators.CJUMP;
import intermediate.operators.CONST;
import intermediate.operators.EXP;
import intermediate.operators.INPUT;
import intermediate.operators.MEM;
import intermediate.operators.MOVE;
import intermediate.operators.OUTPUT;
import intermediate.operators.TEMP;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Optimize {
	
	/**
	 * Input of the current pass; leftShift points it at the previous pass's output before reading.
	 */
	private List originalList;
	/**
	 * Output of the current pass; holds the same TreeNode objects as the input, except where a
	 * BINOP is dropped or replaced.
	 */
	private List optimizedList;
	
	/**
	 * Both flags start true and are never reassigned, so optimize runs folding first, then the
	 * shift rewrite.
	 */
	private boolean constantPropagation=true;
	private boolean leftShift=true;

	public List optimize(List original)
	{
		originalList = original;
		// With no pass enabled, the caller's own list would be returned.
		optimizedList = original;
		if(constantPropagation)
		{
			System.out.println("constantPropagation");
			constantPropagation();
		}
		
		if(leftShift)
		{
			System.out.println("LSL");
			leftShift();
		}
		return optimizedList;
	}
	
	private void leftShift() 
	{
		System.out.println("leftShift()");
		// Chains the passes; without it the shift pass would reread the unfolded input.
		originalList=optimizedList;
		Iterator it = originalList.iterator();
		optimizedList = new LinkedList();
		while (it.hasNext()) 
		{
			TreeNode origInsn = (TreeNode) it.next();
						
			if (origInsn instanceof BINOP) 
			{
				System.out.println("binop");
				
				Expression src1 = ((BINOP)origInsn).getSrc1();
				
				
				Expression src2 = ((BINOP)origInsn).getSrc2();				
				
				// This cast runs for every BINOP before the operator is checked, so each BINOP
				// reaching this pass needs a TEMP destination.
				TEMP dest = (TEMP)((BINOP)origInsn).getDest();				
				
				// Only a constant second operand is tried; a MUL whose constant is the first
				// operand passes through unchanged.
				if(src2 instanceof CONST)
				{
					System.out.println("constant = src2");
					int srcB = ((CONST)src2).getValue();
					System.out.println("src2: "+srcB);
					int op = ((BINOP)origInsn).getOperatorInt();
					
					if(op == BINOP.MUL)
					{	
						System.out.println("LS-BINOP");
						
						boolean finish = true;
						
						int i;
						// Example srcB=8: at i=3 bit 3 is set and 1<<3 equals 8, so finish turns
						// false, but the loop still increments i to 4 before testing finish, hence
						// the shift amount i-1=3 below. For 6, 0 or any value with more than one
						// set bit nothing matches and the MUL is kept. Integer.MIN_VALUE matches
						// at i=31, and shifting by 31 gives the same int product.
						for(i=0; i<32 && finish; i++)
						{
							System.out.println("i: "+i);
							int r = ((srcB >> i) & 1);
							if(r == 1 && ((r << i) == srcB))//find 2's power
							{
								finish = false; 
								System.out.println("fond pow 2");
							}
						}
						if(!finish)
						{
							optimizedList.add(new BINOP(BINOP.LSHIFT, dest, src1, new CONST((i-1))));							
						}
						else
						{
							optimizedList.add(origInsn);
						}						
					}
					else
					{
						optimizedList.add(origInsn);
					}
				}
				else
				{
					optimizedList.add(origInsn);
				}
			}
			else
			{
				optimizedList.add(origInsn);
			}
		}
	}

	private void constantPropagation()
	{
		Iterator it = originalList.iterator();
		optimizedList = new LinkedList();
		while (it.hasNext()) 
		{
			// This is the list propagateConstant rewrites, so folds cascade in one pass: t1=2+3
			// followed by t2=t1*4 turns t2's operand into CONST 5, then folds t2 to 20 when it is
			// reached. An instruction already passed gets its operand rewritten but is not
			// refolded.
			TreeNode origInsn = (TreeNode) it.next();
						
			if (origInsn instanceof BINOP) 
			{
				System.out.println("binop");
				
				Expression src1 = ((BINOP)origInsn).getSrc1();
				
				
				Expression src2 = ((BINOP)origInsn).getSrc2();				
				
				if(src1 instanceof CONST && src2 instanceof CONST)
				{
					System.out.println("src1 & src2 are constants...");
					
					int srcA = ((CONST)src1).getValue();

					int srcB = ((CONST)src2).getValue();
					
					int op = ((BINOP)origInsn).getOperatorInt();
					
					int result = 0;
					
					switch (op) 
					{	
						case BINOP.PLUS:
							result = srcA + srcB;
							break;
						case BINOP.MINUS:
							result = srcA - srcB;
							break;
						case BINOP.MUL:
							result = srcA * srcB;
							break;
						case BINOP.DIV:
							if(srcB == 0)
							{
								optimizedList.add(origInsn); // left for the run-time error
								continue;
							}
							result = srcA / srcB;
							break;
						case BINOP.AND:
							result = srcA & srcB;
							break;
						case BINOP.OR:
							result = srcA | srcB;
							break;
						case BINOP.LSHIFT:
							// Java uses only the low five bits of srcB, so a shift by 33 shifts by
							// 1; the right shift below works the same way and keeps the sign.
							result = srcA << srcB;
							break;
						case BINOP.RSHIFT:
							result = srcA >> srcB;
							break;
						case BINOP.XOR:
							result = srcA ^ srcB;	
							break;						
					}
					
					System.out.println("result: "+result);
					TEMP dest = (TEMP)((BINOP)origInsn).getDest();					
					
					// The BINOP is not added to optimizedList; its value survives only on the TEMP
					// object and in the constants propagateConstant substitutes.
					dest.setConstantPropagationValue(result);
					
					propagateConstant(dest);					
				}
				else
				{
					System.out.println("constant-propagation: this insn isnt to optimize");
					optimizedList.add(origInsn);
				}
			}
			else
			{
				System.out.println("constant-propagation: this insn isnt to optimize");
				optimizedList.add(origInsn);
			}
		}
	}

	private void propagateConstant(TEMP tmp) 
	{
		Iterator it = originalList.iterator();
		while (it.hasNext()) 
		{
			// Instruction kinds not matched below are left untouched.
			TreeNode origInsn = (TreeNode) it.next();
						
			if (origInsn instanceof BINOP) 
			{
				System.out.println("propagate Constant- binop");
				
				Expression src1 = ((BINOP)origInsn).getSrc1();

				Expression src2 = ((BINOP)origInsn).getSrc2();

				// A direct TEMP operand is replaced here; the two calls below reach a tmp nested
				// in a MEM or CALL operand, and their results are dropped because only their
				// in-place changes matter.
				if(src1 instanceof TEMP && src1.equals(tmp))				
				{
					System.out.println("propagate: foundsrc1");
					((BINOP)origInsn).setSrc1(new CONST(tmp.getConstantPropagationValue()));
				}
				
				if(src2 instanceof TEMP && src2.equals(tmp))				
				{
					System.out.println("propagate: foundsrc2");
					((BINOP)origInsn).setSrc2(new CONST(tmp.getConstantPropagationValue()));
				}
				propagateConstant(tmp, src1);
				propagateConstant(tmp, src2);
			}
			else if (origInsn instanceof MOVE) 
			{
				System.out.println("propagate Constant- move");
				
				Expression src1 = ((MOVE)origInsn).getDest();

				Expression src2 = ((MOVE)origInsn).getSrc();

				propagateConstant(tmp, src1); // a destination temp is written, not read: only the address of a MEM is replaced
				
				if(src2 instanceof TEMP && src2.equals(tmp))				
				{
					System.out.println("propagate: foundsrc2");
					((MOVE)origInsn).setSrc(new CONST(tmp.getConstantPropagationValue()));
				}
				propagateConstant(tmp, src2);
			}
			else if (origInsn instanceof MEM) 
			{
				System.out.println("propagate Constant- mem");
				
				Expression src1 = (Expression) origInsn.getFirstChild();

				if(src1 instanceof TEMP && src1.equals(tmp))				
				{
					System.out.println("propagate: foundsrc1");
					((MEM)origInsn).setLoc(new CONST(tmp.getConstantPropagationValue()));
				}
				propagateConstant(tmp, src1);
			}
			else if (origInsn instanceof OUTPUT) 
			{
				System.out.println("propagate Constant- output");
				
				Expression src1 = (Expression) origInsn.getFirstChild();

				if(src1 instanceof TEMP && src1.equals(tmp))				
				{
					System.out.println("propagate: foundsrc1");
					((OUTPUT)origInsn).setLoc(new CONST(tmp.getConstantPropagationValue()));
				}
				propagateConstant(tmp, src1);
			}
			else if (origInsn instanceof CJUMP) 
			{
				((CJUMP)origInsn).setLeftOp(propagateConstant(tmp, ((CJUMP)origInsn).getLeftOp()));
				((CJUMP)origInsn).setRightOp(propagateConstant(tmp, ((CJUMP)origInsn).getRightOp()));
			}
			else if (origInsn instanceof INPUT) 
			{
				// The result is dropped, so only a tmp nested inside the address is replaced, not
				// an address that is tmp itself.
				propagateConstant(tmp, ((INPUT)origInsn).getAddress());
			}
			else if (origInsn instanceof EXP) 
			{
				((EXP)origInsn).setExpression(propagateConstant(tmp, ((EXP)origInsn).getExpression()));
			}
		}		
		
	}

	/**
	 * Replaces tmp by its constant in e, also where e reads it through a MEM or CALL.
	 * @return the constant if e is tmp itself, else e
	 */
	private Expression propagateConstant(TEMP tmp, Expression e) 
	{
		// Descends only through MEM locations and CALL procedures; any other node, such as a BINOP
		// inside a MEM address, is returned without visiting its children.
		if(e instanceof MEM)
			((MEM)e).setLoc(propagateConstant(tmp, ((MEM)e).getLoc()));
		if(e instanceof CALL)
			((CALL)e).setProc(propagateConstant(tmp, ((CALL)e).getProc()));
		if(e instanceof TEMP && e.equals(tmp))
			return new CONST(tmp.getConstantPropagationValue());
		return e;
	}
}
