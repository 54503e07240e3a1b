/*
 * A generic callback with a single method, so a lambda or a method reference such as results::add
 * fits it.
 */
package com.rdgame.app_base.jni;

/**
 * Receives the result of an ad request; the game hands it in.
 */
public interface CompletionHandler<T> {
    void complete(T result);
}
