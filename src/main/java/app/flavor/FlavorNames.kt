package app.flavor

/**
 * The names of a flavor
 */
class FlavorNames(name: String) {
    /**
     * Holds exactly the one name passed in at construction.
     */
    var names = ArrayList<String>()

    init {
        names.add(name)
    }
}
