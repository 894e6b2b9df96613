/** The game's tests and its start command draw for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package ixtebex.game.ninjanano;

import org.robolectric.annotation.GraphicsMode;
