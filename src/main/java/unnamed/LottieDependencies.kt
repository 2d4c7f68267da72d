/*
 * Gives the Lottie animation library coordinate, pinned to VersionNumbers.LOTTIE.
 */
package unnamed

object LottieDependencies {
    const val LOTTIE = "com.airbnb.android:lottie:${VersionNumbers.LOTTIE}"
}
