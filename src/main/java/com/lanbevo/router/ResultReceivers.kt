/*
 * Registers typed result receivers on a RouterBuildable for one to six results. Each function
 * hands addResultReceiver a lambda that, when invoked, reads results by index from 0 upward and
 * converts each to its reified type before calling onReceive. Every index makes the same choice.
 * With an adapter, a Gson TypeToken of the target type builds a type adapter, which either wraps a
 * LiveData value in a LiveDataResult or adapts the raw value. Without an adapter, the value must
 * already be an instance of the target type. Conversion runs in index order, and onReceive is
 * called only after every requested index has converted without throwing.
 */
package com.lanbevo.router

import androidx.lifecycle.LiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.adapter.LiveDataResult
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

/**
 * 添加带参数的结果接收器，带一个参数
 *
 * @param R1 结果的类型
 * @param onReceive 结果的处理回调
 */
inline fun <reified R1 : Any> RouterBuildable.receiveOne(
    crossinline onReceive: (R1) -> Unit
) = addResultReceiver {

    // Index 0 maps to R1. The let block either yields a non-null R1 or throws, so result1 is never
    // null when it reaches onReceive.
    val result1 = it.resultAt(0).let { result ->

        val adapter = result.adapter()
        // The value is read once here, and both branches use this same reference. It may be null.
        // A null value can only succeed through the adapter branch, and only if adapt turns it
        // into a non-null R1.
        val value = result.value

        // Whether adapter() returns non-null decides the whole path. With an adapter, the is-check
        // further down is never reached. The only type checks then are the LiveDataResult check or
        // the cast on the adapted value.
        if (adapter != null) {

            val typeAdapter = adapter.run {
                // The function is inline and R1 is reified, so this anonymous TypeToken subclass
                // is built with the concrete type from the call site. Its Type keeps generic
                // arguments, for example List<String> rather than raw List. Adapter is resolved in
                // the scope of adapter through run. If no Type comes back, BadTypeException gets
                // the erased class name, for example java.util.List.
                Adapter(object : TypeToken<R1>() {}.type ?: throw BadTypeException(R1::class.java.name))
            }

            // A value that passes the LiveData check is not handed to adapt. It is wrapped as LiveData,
            // together with the LiveData adapter from typeAdapter, into a LiveDataResult.
            if (value is LiveData<*>) {
                // liveDataAdapter() may return null. Then the ?.let is skipped and liveDataResult
                // is null. Because R1 is bounded by Any, the check below rejects a null and
                // reports "null" as the actual type.
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                // The check runs on the wrapper, not on the original LiveData. So R1 must be a
                // type that a LiveDataResult instance satisfies, such as LiveDataResult itself or
                // one of its supertypes.
                if (liveDataResult !is R1)
                    throw BadValueException(R1::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            // adapt receives the raw value, possibly null. Since R1 is reified, the cast is
            // checked against R1's erased class. A mismatching or null result fails with the
            // language's cast exception, not with BadValueException.
            return@let typeAdapter.adapt(value) as R1
        }

        // This is reached only when there is no adapter. The is-test sees only the erased class,
        // so for R1 = List<String> an ArrayList holding Ints still passes. A null value always
        // fails, because R1 is non-null.
        if (value !is R1)
            // Example: with R1 = String and a stored value of 42, this throws
            // BadValueException("java.lang.String", "java.lang.Integer"). A null value gives
            // "null" as the second argument.
            throw BadValueException(R1::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // onReceive is called inside the lambda given to addResultReceiver, which is why it must be
    // crossinline: a non-local return from there is not allowed. Any exception thrown above skips
    // this call and propagates to whoever invokes the receiver.
    onReceive(result1)
}

/**
 * 添加带参数的结果接收器，带2个参数
 *
 * @param R1 结果的类型
 * @param R2 结果的类型
 * @param onReceive 结果的处理回调
 */
inline fun <reified R1 : Any, reified R2 : Any> RouterBuildable.receiveTwo(
    crossinline onReceive: (R1, R2) -> Unit
) = addResultReceiver {

    // The conversion is the same as in receiveOne. Each index gets its own let block, so the local
    // names adapter, value and typeAdapter do not clash between indices.
    val result1 = it.resultAt(0).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R1>() {}.type ?: throw BadTypeException(R1::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R1)
                    throw BadValueException(R1::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            // This cast is independent of the one for index 1. R1 may go through adapt while R2
            // takes the plain is-check; that depends only on whether each result reports an
            // adapter.
            return@let typeAdapter.adapt(value) as R1
        }

        if (value !is R1)
            throw BadValueException(R1::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // Index 1 is read only after index 0 has converted. If the block for result1 threw,
    // resultAt(1) is never called.
    val result2 = it.resultAt(1).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R2>() {}.type ?: throw BadTypeException(R2::class.java.name))
            }

            // The LiveData check is made per result, so one index can yield a LiveDataResult while
            // another is adapted as a plain value.
            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R2)
                    throw BadValueException(R2::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R2
        }

        // The exception carries type names only, not the index. With R1 = R2 = String, a failure
        // at either position reports "java.lang.String" as the expected type.
        if (value !is R2)
            throw BadValueException(R2::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // Arguments follow index order: the result at 0 fills the first parameter and the result at 1
    // the second. This receiver never calls resultAt beyond index 1.
    onReceive(result1, result2)
}

/**
 * 添加带参数的结果接收器，带3个参数
 *
 * @param R1 结果的类型
 * @param R2 结果的类型
 * @param R3 结果的类型
 * @param onReceive 结果的处理回调
 */
inline fun <reified R1 : Any, reified R2 : Any, reified R3 : Any> RouterBuildable.receiveThree(
    crossinline onReceive: (R1, R2, R3) -> Unit
) = addResultReceiver {

    // receiveThree repeats the per-index block three times, for R1, R2 and R3. None of the six
    // functions share a helper, so a change to the conversion rules must be copied into every
    // block.
    val result1 = it.resultAt(0).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R1>() {}.type ?: throw BadTypeException(R1::class.java.name))
            }

            // The LiveData test looks at the stored value, not at R1. With an adapter present, any
            // LiveData value is routed to the wrapper path, even if R1 is itself a LiveData type.
            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R1)
                    throw BadValueException(R1::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R1
        }

        if (value !is R1)
            throw BadValueException(R1::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    val result2 = it.resultAt(1).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R2>() {}.type ?: throw BadTypeException(R2::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R2)
                    throw BadValueException(R2::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R2
        }

        if (value !is R2)
            throw BadValueException(R2::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // Index 2 maps to R3. A failure here happens after result1 and result2 were already built, and
    // those values are then left unused.
    val result3 = it.resultAt(2).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R3>() {}.type ?: throw BadTypeException(R3::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R3)
                    throw BadValueException(R3::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            // Each index builds its own typeAdapter from its own TypeToken. The Type passed to
            // Adapter here is R3's, even if the same adapter object served earlier indices with R1
            // or R2.
            return@let typeAdapter.adapt(value) as R3
        }

        if (value !is R3)
            throw BadValueException(R3::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // This is reached only if all three blocks returned. The callback never receives a partial
    // set.
    onReceive(result1, result2, result3)
}

/**
 * 添加带参数的结果接收器，带4个参数
 *
 * @param R1 结果的类型
 * @param R2 结果的类型
 * @param R3 结果的类型
 * @param R4 结果的类型
 * @param onReceive 结果的处理回调
 */
inline fun <reified R1 : Any, reified R2 : Any, reified R3 : Any, reified R4 : Any> RouterBuildable.receiveFour(
    crossinline onReceive: (R1, R2, R3, R4) -> Unit
) = addResultReceiver {

    // receiveFour reads indices 0 to 3. All four are resolved before onReceive, so the callback
    // sees every value already converted, or none at all.
    val result1 = it.resultAt(0).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R1>() {}.type ?: throw BadTypeException(R1::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R1)
                    throw BadValueException(R1::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R1
        }

        if (value !is R1)
            throw BadValueException(R1::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    val result2 = it.resultAt(1).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R2>() {}.type ?: throw BadTypeException(R2::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R2)
                    throw BadValueException(R2::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R2
        }

        if (value !is R2)
            throw BadValueException(R2::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    val result3 = it.resultAt(2).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R3>() {}.type ?: throw BadTypeException(R3::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R3)
                    throw BadValueException(R3::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R3
        }

        if (value !is R3)
            throw BadValueException(R3::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // Index 3 maps to R4. It is the last read, so an adapter failure here comes after three
    // earlier adapt calls, or is-checks, have already run.
    val result4 = it.resultAt(3).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R4>() {}.type ?: throw BadTypeException(R4::class.java.name))
            }

            if (value is LiveData<*>) {
                // The wrapper pairs the original LiveData with the adapter returned for R4's Type.
                // A LiveData stored at another index gets an adapter built from that index's type
                // parameter.
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R4)
                    throw BadValueException(R4::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R4
        }

        if (value !is R4)
            throw BadValueException(R4::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // The parameter order of onReceive must match the order of the type parameters. Swapping R2
    // and R3 at the call site changes which result each position is checked against.
    onReceive(result1, result2, result3, result4)
}

/**
 * 添加带参数的结果接收器，带5个参数
 *
 * @param R1 结果的类型
 * @param R2 结果的类型
 * @param R3 结果的类型
 * @param R4 结果的类型
 * @param R5 结果的类型
 * @param onReceive 结果的处理回调
 */
inline fun <reified R1 : Any, reified R2 : Any, reified R3 : Any, reified R4 : Any, reified R5 : Any> RouterBuildable.receiveFive(
    crossinline onReceive: (R1, R2, R3, R4, R5) -> Unit
) = addResultReceiver {

    // receiveFive follows the same per-index steps as receiveFour, with one more index. Here too,
    // the result at index 0 is converted before any later index is touched.
    val result1 = it.resultAt(0).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R1>() {}.type ?: throw BadTypeException(R1::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R1)
                    throw BadValueException(R1::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R1
        }

        if (value !is R1)
            throw BadValueException(R1::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    val result2 = it.resultAt(1).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R2>() {}.type ?: throw BadTypeException(R2::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R2)
                    throw BadValueException(R2::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R2
        }

        if (value !is R2)
            throw BadValueException(R2::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    val result3 = it.resultAt(2).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R3>() {}.type ?: throw BadTypeException(R3::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R3)
                    throw BadValueException(R3::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R3
        }

        if (value !is R3)
            throw BadValueException(R3::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    val result4 = it.resultAt(3).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R4>() {}.type ?: throw BadTypeException(R4::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R4)
                    throw BadValueException(R4::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R4
        }

        if (value !is R4)
            throw BadValueException(R4::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // Index 4 maps to R5. If the result at 4 reports no adapter, its value must already be an R5
    // instance, whatever the earlier indices did.
    val result5 = it.resultAt(4).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R5>() {}.type ?: throw BadTypeException(R5::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R5)
                    throw BadValueException(R5::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            // The cast targets R5's erased class. For example, R5 = Map<String, Int> accepts any
            // Map that adapt returns, whatever its key and value types.
            return@let typeAdapter.adapt(value) as R5
        }

        if (value !is R5)
            throw BadValueException(R5::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // This is called once per invocation of the receiver lambda, with five converted values in
    // index order.
    onReceive(result1, result2, result3, result4, result5)
}

/**
 * 添加带参数的结果接收器，带6个参数
 *
 * @param R1 结果的类型
 * @param R2 结果的类型
 * @param R3 结果的类型
 * @param R4 结果的类型
 * @param R5 结果的类型
 * @param R6 结果的类型
 * @param onReceive 结果的处理回调
 */
inline fun <
        reified R1 : Any, reified R2 : Any, reified R3 : Any,
        reified R4 : Any, reified R5 : Any, reified R6 : Any
        > RouterBuildable.receiveSix(
    crossinline onReceive: (R1, R2, R3, R4, R5, R6) -> Unit
) = addResultReceiver {

    // receiveSix is the widest variant: it reads indices 0 through 5, and each one goes through
    // its own adapter-or-is-check block.
    val result1 = it.resultAt(0).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R1>() {}.type ?: throw BadTypeException(R1::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R1)
                    throw BadValueException(R1::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R1
        }

        if (value !is R1)
            throw BadValueException(R1::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    val result2 = it.resultAt(1).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R2>() {}.type ?: throw BadTypeException(R2::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R2)
                    throw BadValueException(R2::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R2
        }

        if (value !is R2)
            throw BadValueException(R2::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    val result3 = it.resultAt(2).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R3>() {}.type ?: throw BadTypeException(R3::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R3)
                    throw BadValueException(R3::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R3
        }

        if (value !is R3)
            throw BadValueException(R3::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    val result4 = it.resultAt(3).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R4>() {}.type ?: throw BadTypeException(R4::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R4)
                    throw BadValueException(R4::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R4
        }

        if (value !is R4)
            throw BadValueException(R4::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    val result5 = it.resultAt(4).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R5>() {}.type ?: throw BadTypeException(R5::class.java.name))
            }

            if (value is LiveData<*>) {
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R5)
                    throw BadValueException(R5::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            return@let typeAdapter.adapt(value) as R5
        }

        if (value !is R5)
            throw BadValueException(R5::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // Index 5 maps to R6 and is converted last. An exception from any of the six blocks stops the
    // rest, and onReceive is not called.
    val result6 = it.resultAt(5).let { result ->

        val adapter = result.adapter()
        val value = result.value

        if (adapter != null) {

            val typeAdapter = adapter.run {
                Adapter(object : TypeToken<R6>() {}.type ?: throw BadTypeException(R6::class.java.name))
            }

            if (value is LiveData<*>) {
                // If liveDataAdapter() for R6's Type returns null, there is nothing to wrap. The
                // check below then throws BadValueException naming R6 and "null".
                val liveDataResult = typeAdapter.liveDataAdapter()?.let { liveDataAdapter ->
                    LiveDataResult(value, liveDataAdapter)
                }
                if (liveDataResult !is R6)
                    throw BadValueException(R6::class.java.name, liveDataResult?.javaClass?.name ?: "null")
                return@let liveDataResult
            }

            // The adapted value goes straight to the cast, with no BadValueException check first.
            // So a type mismatch at this index surfaces as a cast exception.
            return@let typeAdapter.adapt(value) as R6
        }

        if (value !is R6)
            throw BadValueException(R6::class.java.name, value?.javaClass?.name ?: "null")

        return@let value
    }

    // All six values are passed in index order, result at 0 first and result at 5 last. Each one
    // has already been checked against its own type parameter.
    onReceive(result1, result2, result3, result4, result5, result6)
}
