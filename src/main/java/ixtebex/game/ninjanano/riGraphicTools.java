/*
 * Static GL helpers: a shared program handle, and a shader step that creates, sources and compiles
 * a shader, then returns its handle.
 */
package ixtebex.game.ninjanano;

import android.opengl.GLES20;

/**
 * Holds the sprite program and compiles its shaders.
 */
public class riGraphicTools {
    public static int sp_Image;

    public static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
