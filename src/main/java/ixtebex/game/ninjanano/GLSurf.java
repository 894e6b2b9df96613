/*
 * GLES 2 surface whose renderer is a new GameView, which the activity reaches through getGameView.
 */
package ixtebex.game.ninjanano;

import android.opengl.GLSurfaceView;

/**
 * The GL surface of the activity. It makes the GameView, asks for GLES 2 and renders with it.
 */
public class GLSurf extends GLSurfaceView {
    private final GameView gameView;

    public GLSurf(GameActivity ga) {
        super(ga);
        // This must come before setRenderer, as GLSurfaceView requires.
        setEGLContextClientVersion(2);
        gameView = new GameView(ga);
        setRenderer(gameView);
    }

    public GameView getGameView() {
        return gameView;
    }
}
