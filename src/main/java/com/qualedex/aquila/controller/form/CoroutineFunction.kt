/*
 * A single-method contract whose invokeTyped call produces the work's result.
 */
package com.qualedex.aquila.controller.form

/**
 * A unit of work that FormActivity runs on its background scope; [invokeTyped] does the work and
 * returns its result.
 */
internal interface CoroutineFunction<in P, out R> {
    fun invokeTyped(): R
}
