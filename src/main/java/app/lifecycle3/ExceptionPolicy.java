/*
 * Two named exception policies, IMMEDIATE and REGISTER_EXCEPTION; no behaviour is attached here.
 */
package app.lifecycle3;

public enum ExceptionPolicy {
    IMMEDIATE,

    REGISTER_EXCEPTION
}
