package de.fentevel.brainfuck4j.memory;

import de.fentevel.brainfuck4j.exception.BFRuntimeException;
import de.fentevel.brainfuck4j.language.Instruction;
import de.fentevel.brainfuck4j.language.InstructionTypes;

import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;

/**
 * The base memory class
 */
public abstract class AMemory {

    public final int size;
    public int currentPointer;

    public AMemory(final int size) {
        this.size = size;
    }

    public void execute(final InputStreamReader reader, final PrintStream stream, final List<Instruction> instructions, final short[] loopPositions) throws Throwable {
        for (int idx = 0; idx < instructions.size(); idx++) {
            final Instruction instruction = instructions.get(idx);

            if (instruction.type == InstructionTypes.INCREASE_MEMORY_POINTER) {
                // Valid cells run from 0 to size-1; with size 10, pointer 8 and count 2 this
                // throws before moving.
                if (this.currentPointer + instruction.count > this.size-1) throw new BFRuntimeException(BFRuntimeException.Type.MEMORY_OVERFLOW);
                this.currentPointer += instruction.count;
            } else if (instruction.type == InstructionTypes.DECREASE_MEMORY_POINTER) {
                // Checked before moving, so a failed move leaves the pointer unchanged.
                if (this.currentPointer - instruction.count < 0) throw new BFRuntimeException(BFRuntimeException.Type.MEMORY_UNDERFLOW);
                this.currentPointer -= instruction.count;
            } else {
                // The returned index replaces idx and the loop then adds one, so execution
                // continues just after the returned position.
                idx = this.handleInstruction(reader, stream, instruction.type, instruction.count, idx, loopPositions);
            }
        }
    }

    public abstract int handleInstruction(final InputStreamReader reader, final PrintStream stream, final InstructionTypes type, final int count, final int idx, final short[] loopPositions) throws Throwable;
}
