/*
 * Draws a colour bitmap warped by a depth bitmap over a full-screen quad with OpenGL ES 2.0.
 * Building an instance compiles the shader program through GlUtils.createProgram, so it must
 * happen on a thread with a current GL context, as must every render call. Each render call
 * uploads the quad into a new buffer object, recreates both textures from the given bitmaps, sets
 * the samplers and uniforms, draws, and then deletes the buffer. Across calls only the program
 * handle, the client-side vertex buffer and the two texture ids persist. The fragment shader
 * shifts each colour lookup by (depth red − 0.5) × offset / threshold and mirrors UVs that fall
 * outside 0..1.
 */
package com.baidu.netdisk.opengl.view

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import com.baidu.netdisk.opengl.shader.GlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Renders a still colour bitmap and its depth map on a full-screen quad.
 * An offset scaled by the depth value produces a parallax-like illusion.
 *
 * @param context Android context
 */
internal class DepthImage(private val context: Context) {

    /* --------------------------------------------------------------------- */
    /* OpenGL handles & geometry                                              */
    /* --------------------------------------------------------------------- */

    /** Two textures: 0 → colour image, 1 → depth map          */
    private val textureIds = IntArray(TEXTURE_COUNT)

    /** Full-screen quad coordinates (NDC space)              */
    private val vertexBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(QUAD_COORDS.size * FLOAT_SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .apply {
                put(QUAD_COORDS)
                // put leaves the position at the end (8 floats), so rewinding is needed for
                // glBufferData to read the coordinates from the start.
                position(0)
            }

    /** Number of vertices to draw  */
    private val vertexCount = QUAD_COORDS.size / COORDS_PER_VERTEX

    /** Cached shader program handle    */
    private val program: Int =
        GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER)

    /* --------------------------------------------------------------------- */
    /* Rendering API                                                          */
    /* --------------------------------------------------------------------- */

    /**
     * Upload textures & draw the quad with the given offset.
     */
    fun render(
        rawBitmap: Bitmap,
        depthBitmap: Bitmap = rawBitmap,
        width: Float,
        height: Float,
        x: Float,
        y: Float,
        xThreshold: Float = 30f,
        yThreshold: Float = 30f,
    ) {
        // The glUniform calls below act on the program in use, so this must come first.
        GLES20.glUseProgram(program)
        GlUtils.checkGlError()

        /* --- vertex buffer bind ------------------------------------------------ */
        val vboIds = IntArray(1)
        // A new buffer object is made on every call and deleted after the draw; its size is
        // limit() × 4 = 8 × 4 = 32 bytes.
        GLES20.glGenBuffers(1, vboIds, 0)
        GlUtils.checkGlError()
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboIds[0])
        GlUtils.checkGlError()
        GLES20.glBufferData(
            GLES20.GL_ARRAY_BUFFER,
            vertexBuffer.limit() * FLOAT_SIZE_BYTES,
            vertexBuffer,
            GLES20.GL_STATIC_DRAW,
        )
        GlUtils.checkGlError()

        val aPositionLocation = GLES20.glGetAttribLocation(program, "a_position")
        GLES20.glEnableVertexAttribArray(aPositionLocation)
        GlUtils.checkGlError()
        // Because a GL_ARRAY_BUFFER is bound, the last 0 is a byte offset into that buffer rather
        // than a client pointer; stride 0 means the x,y pairs are tightly packed.
        GLES20.glVertexAttribPointer(
            aPositionLocation,
            COORDS_PER_VERTEX,
            GLES20.GL_FLOAT,
            false,
            0,
            0,
        )
        GlUtils.checkGlError()

        /* --- textures  ---------------------------------------------------------- */
        GLES20.glDeleteTextures(textureIds.size, textureIds, 0)
        GlUtils.checkGlError()
        GLES20.glGenTextures(textureIds.size, textureIds, 0)
        GlUtils.checkGlError()

        for (i in textureIds.indices) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i])
            GlUtils.checkGlError()

            // Clamp-to-edge wrapping with linear, non-mipmapped filtering keeps non-power-of-two
            // bitmaps complete textures under ES 2.0.
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_CLAMP_TO_EDGE,
            )
            GlUtils.checkGlError()
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_CLAMP_TO_EDGE,
            )
            GlUtils.checkGlError()
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR,
            )
            GlUtils.checkGlError()
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_LINEAR,
            )
            GlUtils.checkGlError()

            // Texture 0 receives the colour bitmap and texture 1 the depth bitmap; with the
            // default depthBitmap, the colour image's red channel serves as depth.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, if (i == 0) rawBitmap else depthBitmap, 0)
            GlUtils.checkGlError()
        }

        /* --- uniforms / samplers ------------------------------------------------ */
        val uImage0Location = GLES20.glGetUniformLocation(program, "image0")
        GlUtils.checkGlError()
        val uImage1Location = GLES20.glGetUniformLocation(program, "image1")
        GlUtils.checkGlError()
        // image0 samples unit 0 and image1 samples unit 1, matching the glActiveTexture bindings
        // that follow.
        GLES20.glUniform1i(uImage0Location, 0)
        GlUtils.checkGlError()
        GLES20.glUniform1i(uImage1Location, 1)
        GlUtils.checkGlError()

        /* --- bind textures to texture units ------------------------------------ */
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GlUtils.checkGlError()
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])
        GlUtils.checkGlError()
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GlUtils.checkGlError()
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[1])
        GlUtils.checkGlError()

        /* --- resolution & threshold -------------------------------------------- */
        val ratioWidth = rawBitmap.width
        val ratioHeight = rawBitmap.height
        // Cover-style scaling: for a 1000×500 bitmap h = 0.5, and for a 1080×1920 view newH ≈
        // 1.78. Since newH ≥ h, widthRatio ≈ 0.28, so the shader reads x only from about
        // 0.36..0.64 of the image and crops the sides. A 500×1000 bitmap instead gives heightRatio
        // ≈ 0.89 and crops the top and bottom.
        val h = ratioHeight.toFloat() / ratioWidth
        val newH = height / width
        val heightRatio: Float
        val widthRatio: Float
        if (newH < h) {
            heightRatio = newH / h
            widthRatio = 1f
        } else {
            heightRatio = 1f
            widthRatio = h / newH
        }
        // xy is the view size in pixels, which divides gl_FragCoord into 0..1; zw holds the ratios
        // that scale the UVs around the centre.
        GLES20.glUniform4f(
            GLES20.glGetUniformLocation(
                program,
                "resolution",
            ),
            width,
            height,
            widthRatio,
            heightRatio,
        )
        GlUtils.checkGlError()
        // The shader divides offset by threshold: with depth red 1.0, an x offset of 30 and the
        // default threshold of 30, the lookup moves by (1 − 0.5) × 30 / 30 = 0.5 in UV.
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "threshold"), xThreshold, yThreshold)
        GlUtils.checkGlError()
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "offset"), x, y)
        GlUtils.checkGlError()

        /* --- draw quad ---------------------------------------------------------- */
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount)
        GlUtils.checkGlError()
        // The attribute array is disabled and the per-call buffer is freed, so neither carries
        // over to the next render.
        GLES20.glDisableVertexAttribArray(aPositionLocation)
        GlUtils.checkGlError()
        GLES20.glDeleteBuffers(1, vboIds, 0)
        GlUtils.checkGlError()
    }

    /* --------------------------------------------------------------------- */
    /* Companion – shaders & constants                                        */
    /* --------------------------------------------------------------------- */
    private companion object {

        /**
         * Sizes textureIds; the render loop gives index 0 the colour bitmap and every other index
         * the depth bitmap.
         */
        private const val TEXTURE_COUNT = 2

        /** Two triangles that cover the entire screen                      */
        private val QUAD_COORDS = floatArrayOf(
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
        )

        private const val COORDS_PER_VERTEX = 2          // x,y
        private const val FLOAT_SIZE_BYTES = 4           // sizeof(Float)

        // Minimal vertex-shader – only forwards the clip-space position
        private const val VERTEX_SHADER = """
attribute vec2 a_position;
void main() {
  gl_Position = vec4( a_position, 0, 1 );
}    
                """

        // Fragment-shader that offsets UVs based on depth map value
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform vec4 resolution;
uniform vec2 offset;
uniform vec2 threshold;
uniform sampler2D image0;
uniform sampler2D image1;

vec2 mirrored(vec2 v) {
  vec2 m = mod(v,2.);
  return mix(m,2.0 - m, step(1.0 ,m));
}

void main() {
  // uvs and textures
  vec2 uv = gl_FragCoord.xy / resolution.xy ;
  vec2 vUv = (uv - vec2(0.5))*resolution.zw + vec2(0.5);
  vUv.y = 1.0 - vUv.y;
  vec4 texture = texture2D(image1, mirrored(vUv));
  vec2 fake3d = vec2(vUv.x + (texture.r - 0.5) * offset.x / threshold.x, vUv.y + (texture.r - 0.5) * offset.y / threshold.y);
  gl_FragColor = texture2D(image0, mirrored(fake3d));
}
                """
    }
}
