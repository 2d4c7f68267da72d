/*
 * Holds the model file and key names, a timeout value, vertex indices and a helper that computes
 * the area of a quadrilateral from its four corners.
 */
package com.baidu.netdisk.ocr.imagepredictor

import com.baidu.nd.algo.Point
import kotlin.math.sqrt

/**
 * 常量 存放类
 */
object ImagePredictorUtils {

    const val MODEL_FILE_NAME: String = "enc_scan_384_ziyan_7114_20211126_ohem_opencl.nb"
    const val MODEL_DIR: String = "ocrwangpanscan_v4_models/model"
    const val ENC_KEY_FILE: String = "enckey"
    const val DEC_KEY_FILE: String = "deckey"
    const val MODEL_SUBDIR: String = "model/"
    const val TIMEOUT_MS: Long = 5000
    const val INDEX_ZERO: Int = 0
    const val INDEX_ONE: Int = 1
    const val INDEX_TWO: Int = 2
    const val INDEX_THREE: Int = 3

    /**
     * 计算四边形面积 params：四个点坐标值，按照左上、右上、右下、左下四个点按顺时针顺序依次填入
     */
    @JvmStatic
    fun computeQuadrilateralArea(vertices: ArrayList<Point>): Double {
        // The helper needs at least four vertices; a shorter list throws
        // IndexOutOfBoundsException. edge1 to edge4 are the sides 0-1, 1-2, 2-3 and 3-0, and edge5
        // is the diagonal 0-2.
        val edge1: Double = sqrt(
            ((vertices[INDEX_ZERO].x - vertices[INDEX_ONE].x) * (vertices[INDEX_ZERO].x - vertices[INDEX_ONE].x) + (vertices[INDEX_ZERO].y - vertices[INDEX_ONE].y) * (vertices[INDEX_ZERO].y - vertices[INDEX_ONE].y)).toDouble())
        val edge2: Double = sqrt(
            ((vertices[INDEX_TWO].x - vertices[INDEX_ONE].x) * (vertices[INDEX_TWO].x - vertices[INDEX_ONE].x) + (vertices[INDEX_TWO].y - vertices[INDEX_ONE].y) * (vertices[INDEX_TWO].y - vertices[INDEX_ONE].y)).toDouble())
        val edge3: Double = sqrt(
            ((vertices[INDEX_TWO].x - vertices[INDEX_THREE].x) * (vertices[INDEX_TWO].x - vertices[INDEX_THREE].x) + (vertices[INDEX_TWO].y - vertices[INDEX_THREE].y) * (vertices[INDEX_TWO].y - vertices[INDEX_THREE].y)).toDouble())
        val edge4: Double = sqrt(
            ((vertices[INDEX_ZERO].x - vertices[INDEX_THREE].x) * (vertices[INDEX_ZERO].x - vertices[INDEX_THREE].x) + (vertices[INDEX_ZERO].y - vertices[INDEX_THREE].y) * (vertices[INDEX_ZERO].y - vertices[INDEX_THREE].y)).toDouble())
        val edge5: Double = sqrt(
            ((vertices[INDEX_ZERO].x - vertices[INDEX_TWO].x) * (vertices[INDEX_ZERO].x - vertices[INDEX_TWO].x) + (vertices[INDEX_ZERO].y - vertices[INDEX_TWO].y) * (vertices[INDEX_ZERO].y - vertices[INDEX_TWO].y)).toDouble())
        // p1 and p2 are the half-perimeters of the triangles on either side of the diagonal.
        val p1 = (edge1 + edge2 + edge5) / 2.0
        val p2 = (edge3 + edge4 + edge5) / 2.0
        // Heron's formula for each triangle, summed. For a unit square (0,0),(1,0),(1,1),(0,1):
        // edge5 ≈ 1.414, p1 ≈ 1.707, and each triangle gives sqrt(1.707·0.707·0.707·0.293) ≈ 0.5,
        // so the total is 1.0.
        return sqrt(p1 * (p1 - edge1) * (p1 - edge2) * (p1 - edge5)) + sqrt(p2 * (p2 - edge3) * (p2 - edge4) * (p2 - edge5))
    }
}
