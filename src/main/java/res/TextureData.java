/*
 * Holder of a GL texture name together with the image's pixel width and height.
 */
package res;

/**
 * GL texture name of a loaded image and its size in pixels.
 */
public class TextureData {
    public int texture;
    public int w, h;

    public TextureData(int texture, int w, int h) {
        this.texture = texture;
        this.w = w;
        this.h = h;
    }
}
