/*
 * A fraction, nominator over denominator, used as a scheduling share. compareTo, add and subtract
 * bring both sides to a common denominator from lcm, and arithmetic results are reduced by gcd.
 * ZERO is a sentinel, 0 over Int.MAX_VALUE, that those three special-case, and ONE is 1/1.
 */
package com.baidu.netdisk.compute.operator

import com.torsavio.autodata.Column
import com.torsavio.kotlin.extension.Tag

/**
 * 用数学分数进行调度计算
 */
@Tag("Power")
data class Power(
    @Column("denominator")
    val denominator: Int,
    private val nominator: Int = 1
) {

    /**
     * Every construction passes through this check, including arithmetic results; for example,
     * divideBy(0) on 1/2 ends with denominator 0 and throws.
     */
    init {
        if (denominator == 0) {
            throw IllegalArgumentException("denominator can not be 0")
        }
    }

    companion object {
        /**
         * Equality compares both fields exactly, so a zero fraction such as 0/5 built directly
         * does not equal ZERO.
         */
        val ZERO = Power(Int.MAX_VALUE, 0)
        val ONE = Power(1)
    }

    /**
     * Returns the difference of the numerators over the common denominator, so only its sign
     * matters: 1/2 against 1/3 gives lcm 6 and numerators 3 and 2, so the result is 1.
     */
    operator fun compareTo(power: Power): Int {
        if (power == ZERO) {
            return when {
                nominator > 0 && denominator > 0 -> 1
                nominator == 0 -> 0
                else -> -1
            }
        }
        if (this == ZERO) return -power.compareTo(ZERO)
        val commonDenominator = lcm(power.denominator, denominator)
        val plusNumerator = power.nominator * commonDenominator / power.denominator
        val thisPlusNumerator = nominator * commonDenominator / denominator
        return thisPlusNumerator - plusNumerator
    }

    /**
     * 减法实现，相减之后分子为 0 时结果为 [ZERO]
     */
    fun subtract(power: Power): Power {
        if (power == ZERO) return this
        val commonDenominator = lcm(power.denominator, denominator)
        val plusNumerator = power.nominator * commonDenominator / power.denominator
        val thisPlusNumerator = nominator * commonDenominator / denominator
        val numerator = thisPlusNumerator - plusNumerator
        // A zero difference is normalised to the ZERO sentinel rather than kept as 0 over the
        // common denominator.
        if (numerator == 0) return ZERO
        val divisor = if (numerator > denominator) gcd(numerator, denominator) else gcd(denominator, numerator)
        val newNumerator = numerator / divisor
        val newDenominator = commonDenominator / divisor
        return Power(
            newDenominator,
            newNumerator
        )
    }

    /**
     * For 1/4 plus 1/4, lcm is 4, the numerators 1 and 1 sum to 2, and gcd(4, 2) is 2, giving 1/2.
     */
    fun add(power: Power): Power {
        if (power == ZERO) return this
        if (this == ZERO) return power
        val commonDenominator = lcm(power.denominator, denominator)
        val plusNumerator = power.nominator * commonDenominator / power.denominator
        val thisPlusNumerator = nominator * commonDenominator / denominator
        val numerator = plusNumerator + thisPlusNumerator
        val divisor = if (numerator > denominator) gcd(numerator, denominator) else gcd(denominator, numerator)
        return Power(
            commonDenominator / divisor,
            numerator / divisor
        )
    }

    /**
     * 乘法实现
     */
    fun multiplyBy(num: Int): Power {
        // For 1/6 times 3, the numerator is 3 and gcd(3, 6) is 3, giving 1/2.
        val multiplyNumerator = nominator * num
        val divisor = gcd(multiplyNumerator, denominator)
        val newNumerator = multiplyNumerator / divisor
        val newDenominator = denominator / divisor
        return Power(newDenominator, newNumerator)
    }

    fun divideBy(num: Int): Power {
        val multiplyDenominator = denominator * num
        val divisor = gcd(nominator, multiplyDenominator)
        val newNumerator = nominator / divisor
        val newDenominator = multiplyDenominator / divisor
        return Power(newDenominator, newNumerator)
    }

    /**
     * Equal inputs return themselves; otherwise the product is divided by the gcd, so lcm(3, 2) is
     * 6.
     */
    private fun lcm(num1: Int, num2: Int): Int {
        if (num1 == num2) return num1
        return num1 * num2 / if (num1 > num2) gcd(num1, num2) else gcd(num2, num1)
    }

    /**
     * Euclid's algorithm: gcd(x, 0) returns x, and gcd(3, 6) swaps on the first pass and ends at
     * 3.
     */
    private fun gcd(num1: Int, num2: Int): Int {
        var nn1 = num1
        var nn2 = num2
        while (nn2 != 0) {
            val temp = nn1
            nn1 = nn2
            nn2 = temp % nn2
        }
        return nn1
    }

    override fun toString() = if (this == ZERO) "0" else if (this == ONE) "1" else "$nominator/$denominator"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Power) {
            if (denominator == other.denominator && nominator == other.nominator) return true
        }
        return false
    }

    /**
     * Uses the same two fields as equals, so equal Powers hash alike.
     */
    override fun hashCode() = 31 * denominator + nominator
}
