/*
 * Declares internal extension a on a_2, returning the result of e().
 */
@file:JvmName("y_2")

package p9

import q9.r_2

internal fun a_2.a(): r_2 = e()
