/*
 * Wraps a Java annotation owner in LazyAnnotations using this context, with ignoreDefaults left
 * false.
 */
package app.annotations.lazy

import descriptors.Annotations
import structure.JavaAnnotationOwner

internal fun AnnotationContext.createLazyAnnotations(annotationsOwner: JavaAnnotationOwner): Annotations =
    LazyAnnotations(this, annotationsOwner)
