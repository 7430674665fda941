package teen.info.presenter

/**
 * Receives a new gender or age as a plain integer after a detected change.
 */
interface TeenInfoListener {
    fun onGenderChanged(gender: Int)

    fun onAgeChanged(age: Int)
}
