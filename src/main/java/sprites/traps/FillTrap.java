/*
 * A trap read from a map data stream with a trailing parent ID. When triggered it sets every tile
 * under its rectangle to 1, redraws those tiles, plays rock and bomb sounds and destroys itself.
 * destroyWallW can split its width into debris pieces.
 */
package sprites.traps;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import sounds.Sound;

import sprites.destroies.WallDestroyItem;

import tiles.MapGame;

public class FillTrap extends Trap {
    public FillTrap(GameView gv, DataInputStream dataInputStream) throws IOException {
        super(gv, dataInputStream);

        parentID = dataInputStream.readInt();
    }

    @Override
    public void trapped() {

        super.trapped();
        Sound.PLAYROCK();

        // xoa vung
        int tx1,tx,ty,ty1;

        float x = this.x-w/2;
        float x1 = this.x+w/2;
        float y = this.y-h/2;
        float y1 = this.y+h/2;

        // The range excludes tx1 and ty1, so a tile only partly covered at the right or bottom
        // edge stays unchanged.
        tx = (int) (x/ MapGame.xgrid);
        tx1 = (int) (x1/ MapGame.xgrid);
        ty = (int) (y / MapGame.ygrid);
        ty1 = (int) (y1 / MapGame.ygrid);

        for (; tx<tx1;tx++)
            for (int y2 = ty; y2<ty1;y2++){
                // The map value and the drawn tile are set together so the two stay in step.
                gv.map.maps[tx][y2] = 1;
                gv.map.draw(tx,y2, 1);
            }

        Sound.PLAY(R.raw.bomb);

        destroy();
    }

    public void destroyWallW(){
        float x = this.x-this.w/2;
        float w = this.w,width;
        float centerX;

        Random rd = new Random();

        // Pieces are 20 to 59 wide, and the last one is clipped so they cover the width exactly.
        // Each piece uses the trap's full height and is centred on this.y.
        while (w>0){
            width = rd.nextInt(40)+20;
            if (width>w)
                width = w;

            centerX = x+width/2;

            new WallDestroyItem(gv, gv.map.titleColor0,width,h, centerX, this.y);

            w -=width;
            x += width;
        }
    }
}
