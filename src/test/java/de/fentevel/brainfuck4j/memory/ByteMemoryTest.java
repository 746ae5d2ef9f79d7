/*
 * Runs small programs on a three-cell ByteMemory with in-memory input and output, then checks the
 * printed text or the exception type.
 */
package de.fentevel.brainfuck4j.memory;

import de.fentevel.brainfuck4j.exception.BFRuntimeException;
import org.junit.Test;

import java.io.*;

import static org.junit.Assert.*;

public class ByteMemoryTest {

    private static String run(final String code, final String input) throws Throwable {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ByteMemory(3).execute(new InputStreamReader(new ByteArrayInputStream(input.getBytes())), new PrintStream(out), code);
        return out.toString();
    }

    @Test
    public void printsText() throws Throwable {
        // The leading [.] is skipped on the zero cell. 4*4*4+1 = 65 prints AA. Cell 0 then wraps
        // to 255, and 51 passes of -5 leave 51 in cell 1, printed as 3.
        assertEquals("AA3", run("[.] A: ++++[>++++[>++++<-]<-]>>+..<<-[>+<-----]>.", ""));
    }

    @Test
    public void readsInput() throws Throwable {
        // Each input byte is printed plus one, and end of input reads as 0, which ends the loop.
        assertEquals("bcd", run(",[+.,]", "abc"));
    }

    @Test
    public void pointerLeavingMemoryThrows() {
        // Three cells span indexes 0..2, so < from 0 underflows and the third > overflows.
        assertEquals(BFRuntimeException.Type.MEMORY_UNDERFLOW, assertThrows(BFRuntimeException.class, () -> run("<", "")).type);
        assertEquals(BFRuntimeException.Type.MEMORY_OVERFLOW, assertThrows(BFRuntimeException.class, () -> run(">>>", "")).type);
    }
}
