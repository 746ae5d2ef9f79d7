/*
 * Memory of byte-sized cells that carries out one instruction on the cell under the pointer and
 * returns the instruction index to continue from. Cell values wrap modulo 256. Pointer moves fall
 * through and just return idx.
 */
package de.fentevel.brainfuck4j.memory;

import de.fentevel.brainfuck4j.language.InstructionTypes;

import java.io.InputStreamReader;
import java.io.PrintStream;

public class ByteMemory extends AMemory {

    private final byte[] cells;

    public ByteMemory(final int size) {
        super(size);
        this.cells = new byte[size];
    }

    public int handleInstruction(final InputStreamReader reader, final PrintStream stream, final InstructionTypes type, final int count, final int idx, final short[] loopPositions) throws Throwable {
        // Read before any change and masked to 0..255, so a stored -1 counts as 255 for output and
        // loop tests.
        final int cell = this.cells[this.currentPointer] & 0xFF;
        if (type == InstructionTypes.INCREASE_VALUE) {
            // Compound assignment narrows to byte, so 255 + 1 wraps to 0.
            this.cells[this.currentPointer] += count;
        } else if (type == InstructionTypes.DECREASE_VALUE) {
            this.cells[this.currentPointer] -= count;
        } else if (type == InstructionTypes.OUTPUT) {
            stream.print(Character.toString(cell).repeat(count));
        } else if (type == InstructionTypes.INPUT) {
            // Only the last of count reads is kept, and end of input (-1) stores 0.
            for (int i = 0; i < count; i++) this.cells[this.currentPointer] = (byte) Math.max(reader.read(), 0);
        } else if (type == InstructionTypes.LOOP_START && cell == 0 || type == InstructionTypes.LOOP_END && cell != 0) {
            return loopPositions[idx];
        }
        return idx;
    }
}
