package unnamed

/** Array to list conversions for the view models. */
object CollectionHelper {
    /**
     * The list is a new copy, so later writes to the array do not show in it.
     */
    fun <T> toList(array: Array<T>): List<T> = array.toList()
}
