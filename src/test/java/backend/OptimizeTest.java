/*
 * Feeds hand-built instruction lists to Optimize.optimize and checks its result: a BINOP whose
 * operands are constants is folded and dropped, its target temp is replaced by the value wherever
 * it is read, and a multiplication by a power of two becomes a left shift.
 */
package backend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import intermediate.Label;
import intermediate.Temp;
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

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class OptimizeTest {

    @Test
    void foldsConstantsThroughAChainAndShiftsForPowersOfTwo() {
        // t1 = 2 + 3 = 5 and t2 = 5 * 4 = 20 are folded and dropped, leaving a * 20, which stays a
        // multiply as 20 is no power of two; a * 8 becomes a shift by 3, since 8 = 2^3; 6 / 0 is
        // kept as it is.
        TEMP a = new TEMP(new Temp("a")), t1 = new TEMP(new Temp("t1")), t2 = new TEMP(new Temp("t2"));
        List code = Arrays.asList(
                new BINOP(BINOP.PLUS, t1, new CONST(2), new CONST(3)),
                new BINOP(BINOP.MUL, t2, t1, new CONST(4)),
                new BINOP(BINOP.MUL, new TEMP(new Temp("t3")), a, t2),
                new BINOP(BINOP.MUL, new TEMP(new Temp("t4")), a, new CONST(8)),
                new BINOP(BINOP.DIV, new TEMP(new Temp("t5")), new CONST(6), new CONST(0)));

        List optimized = new Optimize().optimize(code);

        assertEquals(3, optimized.size());
        assertEquals("TEMP(Temp t3) = *(TEMP(Temp a), CONST(20))", ((BINOP) optimized.get(0)).toStringList());
        assertEquals("TEMP(Temp t4) = LSHIFT(TEMP(Temp a), CONST(3))", ((BINOP) optimized.get(1)).toStringList());
        assertEquals("TEMP(Temp t5) = /(CONST(6), CONST(0))", ((BINOP) optimized.get(2)).toStringList());
    }

    @Test
    void replacesEveryReadOfAFoldedTempButNotAStoreToIt() {
        TEMP t = new TEMP(new Temp("t")), x = new TEMP(new Temp("x"));
        Label yes = new Label("yes"), no = new Label("no");
        // t = 5 is folded away; t is then replaced inside MEM, CALL and both CJUMP operands and as
        // the source of each MOVE, but the first MOVE's destination TEMP t stays.
        List code = Arrays.asList(
                new BINOP(BINOP.PLUS, t, new CONST(2), new CONST(3)),
                new CJUMP(CJUMP.LT, x, new MEM(t), yes, no),
                new CJUMP(CJUMP.EQ, t, new CONST(1), yes, no),
                new INPUT(new MEM(t)),
                new EXP(new CALL(t)),
                new OUTPUT(new MEM(new MEM(t))),
                new MOVE(t, new MEM(t)),
                new MOVE(x, t));

        StringBuilder optimized = new StringBuilder();
        for (Object insn : new Optimize().optimize(code)) {
            optimized.append(((TreeNode) insn).toStringList()).append('\n');
        }

        assertEquals("CJUMP(<, TEMP(Temp x), MEM(CONST(5)), Label yes, Label no)\n"
                + "CJUMP(==, CONST(5), CONST(1), Label yes, Label no)\n"
                + "INPUT(MEM(CONST(5)))\n"
                + "EXP(CALL(CONST(5)))\n"
                + "OUTPUT(MEM(MEM(CONST(5))))\n"
                + "MOVE(TEMP(Temp t), MEM(CONST(5)))\n"
                + "MOVE(TEMP(Temp x), CONST(5))\n", optimized.toString());
    }
}
