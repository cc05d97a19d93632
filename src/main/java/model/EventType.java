/*
 * Three ad events; by declaration order SHOW is 0, CLICK 1 and HIDE 2.
 */
package model;

/**
 * The kind of an ad event.
 */
public enum EventType {
    SHOW,
    CLICK,
    HIDE
}
