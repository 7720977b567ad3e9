/*
 * Annotations of a Java element are built on demand. Iteration maps each raw annotation through a
 * memoized mapper and then appends the mapped deprecation annotation. A lookup by name tries the
 * owner's own annotation before falling back to the mapper.
 */
package app.annotations.lazy

import builtins.StandardNames
import components.JavaAnnotationMapper
import descriptors.AnnotationDescriptor
import descriptors.Annotations
import name.FqName
import structure.JavaAnnotation
import structure.JavaAnnotationOwner

/**
 * A cached view over a [JavaAnnotationOwner] that exposes annotation descriptors lazily,
 * with each [JavaAnnotation] mapped through [JavaAnnotationMapper] on first access.
 */
internal class LazyAnnotations(
    private val c: AnnotationContext,
    private val annotationOwner: JavaAnnotationOwner,
    private val ignoreDefaults: Boolean = false,
) : Annotations {

    /**
     * Memoized per annotation, so repeated iteration and lookups reuse one descriptor; null
     * results are cached as well.
     */
    private val annotationCache = c.components.storageManager.createMemoizedFunctionWithNullableValues { annotation: JavaAnnotation ->
        JavaAnnotationMapper.mapOrResolveJavaAnnotation(annotation, c, ignoreDefaults)
    }

    /**
     * The deprecation entry comes after the owner's own annotations, and a null from either source
     * is dropped.
     */
    override operator fun iterator(): Iterator<AnnotationDescriptor> = (annotationOwner.annotations
        .asSequence()
        .map(annotationCache)
        + JavaAnnotationMapper.findMappedJavaAnnotation(StandardNames.FqNames.deprecated, annotationOwner, c))
        .filterNotNull()
        .iterator()

    /**
     * Not empty when the Javadoc deprecation flag alone is set, even with no annotations.
     */
    override fun isEmpty(): Boolean = annotationOwner.annotations.isEmpty() && !annotationOwner.isDeprecatedInJavaDoc

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        val annotation = annotationOwner.findAnnotation(fqName)
        return annotation?.let(annotationCache)
            ?: JavaAnnotationMapper.findMappedJavaAnnotation(fqName, annotationOwner, c)
    }
}
