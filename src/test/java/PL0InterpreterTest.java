/*
 * Runs whole PL/0 programs through PL0Interpreter and checks what they print. Most tests write the
 * source to a temporary file and call main in this JVM with System.in, out and err swapped for
 * byte streams, while tests of exit codes start a child process instead. The last two tests drive
 * the frontend, frame setup and linearisation directly and compare their text dumps.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import backend.ImmContainer;
import backend.LinearImm;

import intermediate.CodeContainer;
import intermediate.FrameContainer;
import intermediate.operators.CONST;
import intermediate.operators.OUTPUT;
import intermediate.operators.SEQ;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs PL/0 programs through PL0Interpreter as its users do. */
class PL0InterpreterTest {

    /**
     * A fresh directory for each test, so the single file name prog.pl0 does not clash between
     * tests.
     */
    @TempDir
    Path dir;

    private String stderr;

    private String write(String source) throws Exception {
        Path file = dir.resolve("prog.pl0");
        Files.writeString(file, source);
        return file.toString();
    }

    /** Runs the program through PL0Interpreter.main; returns what it printed on stdout. */
    private String run(String source, String input) throws Exception {
        // The old streams are saved first and put back in finally, so a throw from main does not
        // leave later code writing into this test's buffers.
        String file = write(source);
        InputStream in = System.in;
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream(), errBytes = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes()));
            System.setOut(new PrintStream(outBytes, true));
            System.setErr(new PrintStream(errBytes, true));
            PL0Interpreter.main(new String[] {file});
        } finally {
            System.setIn(in);
            System.setOut(out);
            System.setErr(err);
        }
        stderr = errBytes.toString();
        return outBytes.toString();
    }

    /** Starts the program in a child java process, as main and the backend call System.exit. */
    private Process start(String input, String... args) throws Exception {
        // Four fixed entries (this JVM's java binary, -cp, its class path and the main class)
        // followed by the program's arguments; with no arguments the array has only the four.
        String[] command = new String[args.length + 4];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = "PL0Interpreter";
        System.arraycopy(args, 0, command, 4, args.length);
        Process p = new ProcessBuilder(command).start();
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        p.waitFor();
        return p;
    }

    private static String read(InputStream stream) throws Exception {
        return new String(stream.readAllBytes());
    }

    @Test
    void runsAProgramFromItsStart() throws Exception {
        // With n = 5 the sum is 23; 23 # 100 prints limit, and 23 > -1 prints i, which is 5 after
        // the loop. The prompt ends without a line break, so 23 follows it on the same line.
        String source = "CONST limit = 100, step = 3;\n"
                + "VAR n, sum, i;\n"
                + "PROCEDURE add;\n"
                + "  BEGIN\n"
                + "    IF ODD i THEN sum := sum + i * step;\n"
                + "    IF i / 2 * 2 = i THEN sum := sum - (i - 1)\n"
                + "  END;\n"
                + "BEGIN\n"
                + "  ? n;\n"
                + "  i := 0;\n"
                + "  WHILE i < n DO BEGIN i := i + 1; CALL add END;\n"
                + "  ! sum;\n"
                + "  IF sum # limit THEN ! limit;\n"
                + "  IF sum > -1 THEN ! i\n"
                + "END.\n";
        // i = 1..5: +3, -1, +9, -3, +15
        assertEquals("Input: 23\n100\n5\n", run(source, "5\n"));
    }

    @Test
    void lexerTellsOperatorsApartAndReportsAStrayCharacter() throws Exception {
        // With a = b = 3, <= holds and < fails, so 1 is printed; >= holds and > fails, so 2; then
        // # and = hold, printing 3 and 4.
        assertEquals("1\n2\n3\n4\n", run("VAR a,b;BEGIN a:=3;b:=a;"
                + "IF a<=b THEN b:=1;IF a<b THEN b:=9;!b;"
                + "IF a>=a THEN b:=2;IF a>a THEN b:=9;!b;"
                + "IF b#a THEN a:=3;IF a=a THEN !a;b:=4;!b END.", ""));

        assertEquals("", run("VAR x;\nBEGIN ! x;\n  x := 1 $ 2 END.", ""));
        assertTrue(stderr.startsWith("Error at line 3:10 in file "), stderr);
        assertTrue(stderr.contains("unexpected char: '$'"), stderr);
    }

    @Test
    void semanticErrorsAreReportedAndTheProgramDoesNotRun() throws Exception {
        // Checking goes on after each error and reports them in source order; the call of later,
        // never declared, comes last, when uses of not yet declared names are checked at the end.
        String source = "CONST c = 1, big = 2147483648;\n"
                + "VAR x, x;\n"
                + "PROCEDURE p; CALL later;\n"
                + "PROCEDURE p; ;\n"
                + "BEGIN ! c; c := 1; x := p; CALL x; ! p; ! z END.\n";
        assertEquals("", run(source, ""));
        assertEquals("Error at line 1:20: Numbers may range from -2147483648 to 2147483647,"
                + " but 2147483648 has been found.\n"
                + "Error at line 2:8: Symbol x has already been defined at line 2:5.\n"
                + "Error at line 4:11: Symbol p has already been defined at line 3:11.\n"
                + "Error at line 5:12: A variable was expected, but constant c has been found.\n"
                + "Error at line 5:25: A variable or a constant was expected, but procedure p has been found.\n"
                + "Error at line 5:33: A procedure was expected, but variable x has been found.\n"
                + "Error at line 5:38: A variable or a constant was expected, but procedure p has been found.\n"
                + "Error at line 5:43: Symbol z has not been declared.\n"
                + "Error at line 3:19: Symbol later has not been declared.\n", stderr);
    }

    @Test
    void innerScopesShadowAndReachOuterNamesAndCallForward() throws Exception {
        // Inside inner, k and x mean outer's 100 and local x, so x becomes 101 and the main y 2 +
        // 101 = 103, while the main x stays 5. From n = 5, odd and even alternate until n is 0,
        // and even runs twice with n not 0, giving y = 105.
        String source = "CONST k = 7;\n"
                + "VAR x, y, n;\n"
                + "PROCEDURE outer;\n"
                + "  CONST k = 100;\n"
                + "  VAR x;\n"
                + "  PROCEDURE inner;\n"
                + "    VAR z;\n"
                + "    BEGIN z := k; x := z + 1; y := y + x END;\n"
                + "  BEGIN x := 1; CALL inner; ! x; ! k END;\n"
                + "PROCEDURE even; IF n # 0 THEN BEGIN n := n - 1; y := y + 1; CALL odd END;\n"
                + "PROCEDURE odd; IF n # 0 THEN BEGIN n := n - 1; CALL even END;\n"
                + "BEGIN x := 5; y := 2; CALL outer; ! x; ! y; ! k; n := 5; CALL odd; ! y END.\n";
        assertEquals("101\n100\n5\n103\n7\n105\n", run(source, ""));
    }

    @Test
    void nestedProcedureReturnsToItsCallersLevel() throws Exception {
        // q raises p's local a from 10 to 12 over two calls, and the main x is still 5 after p
        // returns.
        String source = "VAR x;\n"
                + "PROCEDURE p;\n"
                + "  VAR a;\n"
                + "  PROCEDURE q; a := a + 1;\n"
                + "  BEGIN a := 10; CALL q; CALL q; ! a END;\n"
                + "BEGIN x := 5; CALL p; ! x END.\n";
        assertEquals("12\n5\n", run(source, ""));
    }

    @Test
    void eachInputReadsTheNextPipedLine() throws Exception {
        // Each ? prints its prompt and reads one line; piped input is not echoed, so only the
        // prompts and the sum 3 + 4 appear.
        Process p = start("3\n4\n", write("VAR a, b; BEGIN ? a; ? b; a := a + b; ! a END."));
        assertEquals("Input: Input: 7\n", read(p.getInputStream()));
        assertEquals(0, p.exitValue());
    }

    @Test
    void emptyBlocksRun() throws Exception {
        assertEquals("3\n", run("VAR x;\nPROCEDURE p; ;\nBEGIN x := 3; CALL p; ! x END.", ""));
        assertEquals("", run(".", ""));
        assertEquals("", stderr);
    }

    @Test
    void smallestNumberLiteral() throws Exception {
        // 2147483648 alone is out of range, as the semantic-error test shows, so the minus sign is
        // taken together with the literal here.
        assertEquals("-2147483648\n", run("VAR x; BEGIN x := -2147483648; ! x END.", ""));
    }

    @Test
    void startUpErrors() throws Exception {
        // Without a file argument the exit code is 255; with a file that does not exist it is 254.
        Process p = start("");
        assertEquals(255, p.exitValue());
        assertEquals("Es muss eine zu interpretierende Datei angegeben werden.\n"
                + "Rufen Sie den Interpreter so auf: java -jar PL0Interpreter.jar <pl0datei>\n",
                read(p.getErrorStream()));

        p = start("", "nope.pl0");
        assertEquals(254, p.exitValue());
        assertEquals("Die Datei wurde nicht gefunden: nope.pl0\n", read(p.getErrorStream()));
    }

    @Test
    void runTimeErrors() throws Exception {
        String file = write("VAR a, b; BEGIN ? a; ! a; ? b; a := a / b; ! a END.");

        // 6 is read and printed before the second prompt; dividing by the 0 read next ends the run
        // with exit code 254 and nothing more on stdout.
        Process p = start("6\n0\n", file);
        assertEquals(254, p.exitValue());
        assertEquals("Input: 6\nInput: ", read(p.getInputStream()));
        assertEquals("Runtime Error: Division by zero\n", read(p.getErrorStream()));

        p = start("6\nsix\n", file);
        assertEquals(255, p.exitValue());
        assertEquals("Input: 6\nInput: ", read(p.getInputStream()));
        assertEquals("Runtime Error: Input must be a number between -2147483648 and 2147483647\n",
                read(p.getErrorStream()));
    }

    @Test
    void dumpsTheIntermediateCode() throws Exception {
        PL0Interpreter interpreter = new PL0Interpreter();
        interpreter.getFrontend().setInputSource(write(
                "CONST k = 7; VAR x; PROCEDURE p; ! x; BEGIN x := k; CALL p END."));
        CodeContainer cc = interpreter.getFrontend().transformToIntermediate();
        FrameContainer fc = interpreter.setupFrameContainer();

        // Block 0 is the main program, block 1 procedure p. x := k copies frame slot 4 into slot
        // 5; in p, x is reached through the word at offset 0 of p's frame, plus 5. Frame 0 holds
        // four leading slots, then k with its value 7 and x in declaration order; p's frame has
        // only the four.
        assertEquals("====================================\nCode block 0:\n"
                + "MOVE(MEM(+(TEMP(Temp fp), CONST(5))), MEM(+(TEMP(Temp fp), CONST(4))))\nEXP(CALL(CONST(1)))\n\n"
                + "====================================\nCode block 1:\n"
                + "OUTPUT(MEM(+(MEM(+(TEMP(Temp fp), CONST(0))), CONST(5))))\n\n", cc.toString());
        assertEquals("====================================\nFrame 0:\n[0,0,0,0,7,0]\n\n"
                + "====================================\nFrame 1:\n[0,0,0,0]\n\n", fc.toString());

        // Linearising gives each address its own temp; temp numbers depend on how many were made
        // before, so they are replaced by n before comparing.
        String linear = new ImmContainer(new LinearImm().createLinearImmList(cc)).getLinearCode();
        assertEquals("\n\nMOVE(TEMP(Temp n), TEMP(Temp n) = +(TEMP(Temp fp), CONST(5)))\n"
                + "MOVE(TEMP(Temp n), TEMP(Temp n) = +(TEMP(Temp fp), CONST(4)))\n"
                + "MOVE(MEM(TEMP(Temp n)), MEM(TEMP(Temp n)))\nEXP(CALL(CONST(1)))\n\n\n"
                + "MOVE(TEMP(Temp n), TEMP(Temp n) = +(TEMP(Temp fp), CONST(0)))\n"
                + "MOVE(TEMP(Temp n), TEMP(Temp n) = +(MEM(TEMP(Temp n)), CONST(5)))\n"
                + "OUTPUT(MEM(TEMP(Temp n)))\n", linear.replaceAll("Temp \\d+", "Temp n"));
    }

    @Test
    void linearisesAStatementThatIsBothHalvesOfASequence() {
        // The same OUTPUT object is both halves of the SEQ; the timeout turns a linearisation that
        // never ends into a failure, and the statement must still come out twice.
        OUTPUT twice = new OUTPUT(new CONST(1));
        CodeContainer cc = new CodeContainer();
        cc.addCode(new SEQ(twice, twice), 0);

        List code = assertTimeoutPreemptively(Duration.ofSeconds(10), () -> new LinearImm().createLinearImmList(cc));

        assertEquals("\n\nOUTPUT(CONST(1))\nOUTPUT(CONST(1))\n", new ImmContainer(code).getLinearCode());
    }
}
