package com.torsavio.kotlin.extension.fp

/**
 * A value that is either a failure (Left) or a success (Right).
 */
sealed class Either<out L, out R> {

    data class Left<out L>(val value: L) : Either<L, Nothing>()

    data class Right<out R>(val value: R) : Either<Nothing, R>()

    /**
     * Maps a Left's value; a Right is handed on as it is.
     */
    inline fun <T> left(transform: (L) -> T): Either<T, R> = when (this) {
        is Left -> Left(transform(value))
        is Right -> this
    }

    /** [left] under the name the config readers call. */
    inline fun <T> leftMap(transform: (L) -> T): Either<T, R> = left(transform)

    /**
     * Maps a Right's value to the next Either; a Left is handed on as it is.
     */
    inline fun <T> right(transform: (R) -> Either<@UnsafeVariance L, T>): Either<L, T> = when (this) {
        is Left -> this
        is Right -> transform(value)
    }

    /**
     * Maps a Right's value; a Left is handed on as it is.
     */
    inline fun <T> map(transform: (R) -> T): Either<L, T> = when (this) {
        is Left -> this
        is Right -> Right(transform(value))
    }

    /**
     * Runs block with a Right's value and returns this Either.
     */
    inline fun success(block: (R) -> Unit): Either<L, R> {
        if (this is Right) block(value)
        return this
    }

    /**
     * Runs block with a Left's value and returns this Either.
     */
    inline fun failure(block: (L) -> Unit): Either<L, R> {
        if (this is Left) block(value)
        return this
    }

    companion object {
        /**
         * Runs block: its result as a Right, or what it throws as a Left.
         */
        inline operator fun <R> invoke(block: () -> R): Either<Throwable, R> = try {
            Right(block())
        } catch (e: Throwable) {
            Left(e)
        }
    }
}

/**
 * This value as a Right.
 */
fun <R> R.right(): Either<Nothing, R> = Either.Right(this)
