/*
 * Turns a command string into a compact instruction list and runs it against a pointer bounded by
 * size. The string overload merges runs of repeatable commands and pairs brackets in a position
 * table, then calls the list overload. The list overload moves the pointer itself and hands every
 * other command to the subclass's handleInstruction.
 */
package de.fentevel.brainfuck4j.memory;

import de.fentevel.brainfuck4j.exception.BFRuntimeException;
import de.fentevel.brainfuck4j.language.Instruction;
import de.fentevel.brainfuck4j.language.InstructionTypes;

import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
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
                // The pointer may reach at most size-1; with size 10, pointer 8 and count 2, 10
                // exceeds 9 and this throws.
                if (this.currentPointer + instruction.count > this.size-1) throw new BFRuntimeException(BFRuntimeException.Type.MEMORY_OVERFLOW);
                this.currentPointer += instruction.count;
            } else if (instruction.type == InstructionTypes.DECREASE_MEMORY_POINTER) {
                if (this.currentPointer - instruction.count < 0) throw new BFRuntimeException(BFRuntimeException.Type.MEMORY_UNDERFLOW);
                this.currentPointer -= instruction.count;
            } else {
                // The returned value replaces idx before the loop adds one, so returning idx
                // continues normally and returning a matching bracket's index resumes just after
                // it.
                idx = this.handleInstruction(reader, stream, instruction.type, instruction.count, idx, loopPositions);
            }
        }
    }

    public void execute(final InputStreamReader reader, final PrintStream stream, final String code) throws Throwable {
        final List<Instruction> instructions = new ArrayList<>();
        final ArrayDeque<Short> loopStarts = new ArrayDeque<>();
        // Indexed by instruction position, which never exceeds the character count, so
        // code.length() is always enough room.
        final short[] loopPositions = new short[code.length()];
        for (final char character : code.toCharArray()) {
            final int command = "><+-.,[]".indexOf(character);
            final int idx = instructions.size();
            if (command < 0) continue;
            // The enum ordinal is compared with the command index, and only the first six commands
            // merge, so brackets keep distinct indices.
            if (command < 6 && idx > 0 && instructions.get(idx - 1).type.ordinal() == command) {
                instructions.get(idx - 1).increment();
                continue;
            }
            if (character == '[') loopStarts.push((short) idx);
            // Both ends get linked: for "[+]", entry 2 stores 0 and entry 0 stores 2; an unmatched
            // ']' makes pop throw NoSuchElementException.
            if (character == ']') {
                loopPositions[idx] = loopStarts.pop();
                loopPositions[loopPositions[idx]] = (short) idx;
            }
            instructions.add(new Instruction(InstructionTypes.values()[command]));
        }
        this.execute(reader, stream, instructions, loopPositions);
    }

    public abstract int handleInstruction(final InputStreamReader reader, final PrintStream stream, final InstructionTypes type, final int count, final int idx, final short[] loopPositions) throws Throwable;
}
