/*
 * Provides helpers for OpenGL ES 2.0: a cached check that the device version is at least 2.0, and
 * building a program from vertex and fragment shader source. createProgram calls loadShader twice
 * and then links. It relies on the private status checks, which delete the failed object and throw
 * IllegalStateException with the GL info log. A return of 0 means a GL handle could not be
 * created. The GL calls need a current context on the calling thread.
 */
package com.baidu.netdisk.opengl.shader

import android.content.Context
import android.opengl.GLES20
import com.baidu.netdisk.opengl.GlVersionChecker
import com.baidu.netdisk.opengl.GlVersionUtils

object GlUtils {
    private var gles2Supported : Boolean? = null

    fun isGles2Supported(context: Context) : Boolean {
        // The result of the first call is stored whether it is true or false, so later calls skip
        // the version query and ignore their context.
        return gles2Supported ?: GlVersionChecker.checkVersion(GlVersionUtils.getGlEsVersion(context), "2.0").apply { gles2Supported = this }
    }


    fun loadShader(shaderType: Int, source: String): Int {
        val shader = GLES20.glCreateShader(shaderType)
        if (shader == 0) {
            return 0
        }
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        // If compilation failed, this throws after deleting the shader, so callers get either 0, a
        // compiled shader or an exception.
        checkShaderCompileStatus(shader)
        return shader
    }

    fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        if (vertexShader == 0) {
            return 0
        }
        val fragmentShader = try {
            loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        } catch (e: IllegalStateException) {
            GLES20.glDeleteShader(vertexShader)
            throw e
        }
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader)
            return 0
        }
        val programHandle = GLES20.glCreateProgram()
        if (programHandle == 0) {
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            return programHandle
        }
        GLES20.glAttachShader(programHandle, vertexShader)
        GlUtils.checkGlError()
        GLES20.glAttachShader(programHandle, fragmentShader)
        GlUtils.checkGlError()
        GLES20.glLinkProgram(programHandle)
        // Shaders that are still attached are only flagged for deletion and are freed together
        // with the program, so this does not affect the link.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        checkProgramLinkStatus(programHandle)
        return programHandle
    }

    fun checkGlError() {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            val info = "error=$error"
            throw IllegalStateException(info)
        }
    }

    private fun checkProgramLinkStatus(programHandle: Int) {
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0)
        if (linkStatus[0] != GLES20.GL_TRUE) {
            val programLog = GLES20.glGetProgramInfoLog(programHandle)
            GLES20.glDeleteProgram(programHandle)
            throw IllegalStateException("Could not link program: $programLog")
        }
    }

    private fun checkShaderCompileStatus(shader: Int) {
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            val shaderLog = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            throw IllegalStateException("Could not compile shader :$shaderLog")
        }
    }
}
