/*
 * Runtime error from the interpreter, whose message is the name of its Type.
 */
package de.fentevel.brainfuck4j.exception;

public class BFRuntimeException extends RuntimeException {

    public final Type type;

    public BFRuntimeException(final Type type) {
        super(type.name());
        this.type = type;
    }

    public enum Type { MEMORY_OVERFLOW, MEMORY_UNDERFLOW }
}
