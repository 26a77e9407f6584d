package backend;

import static org.junit.jupiter.api.Assertions.assertEquals;

import intermediate.Temp;
import intermediate.operators.BINOP;
import intermediate.operators.CONST;
import intermediate.operators.TEMP;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class OptimizeTest {

    @Test
    void foldsConstantsThroughAChainAndShiftsForPowersOfTwo() {
        TEMP a = new TEMP(new Temp("a")), t1 = new TEMP(new Temp("t1")), t2 = new TEMP(new Temp("t2"));
        List code = Arrays.asList(
                new BINOP(BINOP.PLUS, t1, new CONST(2), new CONST(3)),
                new BINOP(BINOP.MUL, t2, t1, new CONST(4)),
                new BINOP(BINOP.MUL, new TEMP(new Temp("t3")), a, t2),
                new BINOP(BINOP.MUL, new TEMP(new Temp("t4")), a, new CONST(8)));

        List optimized = new Optimize().optimize(code);

        assertEquals(2, optimized.size());
        assertEquals("TEMP(Temp t3) = *(TEMP(Temp a), CONST(20))", ((BINOP) optimized.get(0)).toStringList());
        assertEquals("TEMP(Temp t4) = LSHIFT(TEMP(Temp a), CONST(3))", ((BINOP) optimized.get(1)).toStringList());
    }
}
