/*
 * The eight command kinds an instruction can have, one per Brainfuck symbol.
 */
package de.fentevel.brainfuck4j.language;

public enum InstructionTypes {
    INCREASE_MEMORY_POINTER, DECREASE_MEMORY_POINTER, INCREASE_VALUE, DECREASE_VALUE, OUTPUT, INPUT, LOOP_START, LOOP_END
}
