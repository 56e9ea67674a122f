/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.garvoria.hold.common.exception;

public class NoCacheException extends Exception {
    private static final long serialVersionUID = 5648159929714468461L;

    public NoCacheException(String message) {
        super(message);
    }
}
