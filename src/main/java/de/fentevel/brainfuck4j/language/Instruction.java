/*
 * Holds one command kind plus a repeat count, so runs of identical commands execute once.
 */
package de.fentevel.brainfuck4j.language;

public class Instruction {

    public InstructionTypes type;
    public int count = 1;

    public Instruction(final InstructionTypes type) {
        this.type = type;
    }

    public void increment() {
        this.count++;
    }
}
