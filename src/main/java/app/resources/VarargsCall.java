/*
 * Single-method callback taking any number of arguments and returning an object.
 */
package app.resources;

public interface VarargsCall {
    Object call(Object... args);
}
