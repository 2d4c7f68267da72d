/*
 * Holds integer codes for file category types as compile-time constants. Each typeCodeN equals N,
 * so the name gives the value. Some numbers from 1 to 54 have no constant: 5, 19–24, 32–34, 44 and
 * 46.
 */
package com.baidu.netdisk.business.guide

/**
 * 文件分类类型
 */
object FileCategoryCodes {
    const val typeCode1 = 1

    const val typeCode2 = 2

    const val typeCode3 = 3

    const val typeCode4 = 4

    const val typeCode6 = 6

    const val typeCode7 = 7

    const val typeCode8 = 8

    const val typeCode9 = 9

    const val typeCode10 = 10

    const val typeCode11 = 11

    const val typeCode12 = 12

    const val typeCode13 = 13

    const val typeCode14 = 14

    const val typeCode15 = 15

    const val typeCode16 = 16

    const val typeCode17 = 17

    const val typeCode18 = 18

    const val typeCode25 = 25

    /**
     * DOCUMENT is the one constant with a descriptive name. Its value 27 lies between typeCode26
     * and typeCode28, though it is declared ahead of both.
     */
    const val DOCUMENT = 27

    const val typeCode26 = 26

    const val typeCode28 = 28

    const val typeCode29 = 29

    const val typeCode30 = 30

    const val typeCode31 = 31

    const val typeCode35 = 35

    const val typeCode45 = 45

    const val typeCode50 = 50

    const val typeCode51 = 51

    const val typeCode52 = 52

    const val typeCode53 = 53

    const val typeCode37 = 37

    const val typeCode38 = 38

    const val typeCode39 = 39

    const val typeCode36 = 36

    const val typeCode41 = 41

    const val typeCode42 = 42

    const val typeCode40 = 40

    const val typeCode43 = 43

    const val typeCode49 = 49

    const val typeCode47 = 47

    const val typeCode48 = 48

    const val typeCode54 = 54
}
