package com.welveno.base.base

import java.lang.reflect.ParameterizedType

/**
 * The class given as type argument [index] where this object's class, or the nearest superclass
 * that names it, extends a generic base; `BaseViewModel<*>` gives `BaseViewModel`.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(index: Int): Class<T> {
    var type: Class<*>? = javaClass
    while (type != null) {
        val superType = type.genericSuperclass
        if (superType is ParameterizedType) {
            // index must be within this superclass's arguments, or the array lookup throws.
            when (val arg = superType.actualTypeArguments[index]) {
                is Class<*> -> return arg as Class<T>
                is ParameterizedType -> return arg.rawType as Class<T>
            }
        }
        // A type variable or wildcard is passed over, and the search goes up to the superclass
        // that fixed the type.
        type = type.superclass
    }
    throw IllegalStateException("${javaClass.name} names no type argument $index")
}
