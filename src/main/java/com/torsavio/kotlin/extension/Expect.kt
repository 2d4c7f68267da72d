@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CONFLICTING_OVERLOADS")

package com.torsavio.kotlin.extension

import com.torsavio.kotlin.extension.fp.Either

fun <R> success(value: R): Either<Nothing, R> = Either.Right(value)

@JvmName("asSuccess")
fun <R> R.success(): Either<Nothing, R> = Either.Right(this)

fun failure(error: Throwable): Either<Throwable, Nothing> = Either.Left(error)

@JvmName("asFailure")
fun <R> Throwable.failure(): Either<Throwable, R> = Either.Left(this)

fun <R> successOrNull(either: Either<*, R>): R? = if (either is Either.Right) either.value else null

fun <R> successOrDefault(either: Either<*, R>, default: R): R = if (either is Either.Right) either.value else default

@JvmName("successOrNullOf")
fun <R> Either<*, R>.successOrNull(): R? = successOrNull(this)

@JvmName("successOrDefaultOf")
fun <R> Either<*, R>.successOrDefault(default: R): R = successOrDefault(this, default)

/**
 * Runs block: its result as a success, or what it throws, logged, as a failure.
 */
inline fun <R> expect(block: () -> R): Either<Throwable, R> = try {
    success(block())
} catch (t: Throwable) {
    failure(e(t))
}

/**
 * As expect, with the failure's type named: `expect<Response, Throwable> { parse() }`. A throwable
 * of another type is thrown on.
 */
@kotlin.internal.LowPriorityInOverloadResolution
@JvmName("expectOf")
inline fun <R, reified E : Throwable> expect(block: () -> R): Either<E, R> = try {
    success(block())
} catch (t: Throwable) {
    if (t is E) Either.Left(e(t)) else throw t
}

inline fun <R> Expect(block: () -> R): Either<Throwable, R> = expect(block)

inline fun <R> catch(block: () -> R): Either<Throwable, R> = expect(block)

inline fun <R> catchAll(block: () -> R): Either<Throwable, R> = expect(block)
