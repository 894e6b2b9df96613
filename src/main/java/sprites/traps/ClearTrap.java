/*
 * A trap read from a map data stream, followed by an int parentID. When triggered it plays a rock
 * sound, runs the base trapped logic, sets every map tile under its rectangle to 0 and redraws
 * those tiles, then destroys itself. destroyWallW and destroyWallH cut the rectangle into debris
 * pieces of random width or random height.
 */
package sprites.traps;

import ixtebex.game.ninjanano.GameView;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import sounds.Sound;

import sprites.destroies.WallDestroyItem;

import tiles.MapGame;

public class ClearTrap extends Trap {
    public ClearTrap(GameView gv, DataInputStream dataInputStream) throws IOException {
        super(gv, dataInputStream);

        parentID = dataInputStream.readInt();
    }

    @Override
    public void trapped() {

        Sound.PLAYROCK();

        super.trapped();

        // xoa vung
        int tx1,tx,ty,ty1;

        float x = this.x-w/2;
        float x1 = this.x+w/2;
        float y = this.y-h/2;
        float y1 = this.y+h/2;

        // The tile range excludes tx1 and ty1. For example, x of 100, w of 64 and an xgrid of 16
        // give 68/16 = 4 up to 132/16 = 8, so columns 4 to 7 are cleared.
        tx = (int) (x/ MapGame.xgrid);
        tx1 = (int) (x1/ MapGame.xgrid);
        ty = (int) (y / MapGame.ygrid);
        ty1 = (int) (y1 / MapGame.ygrid);

        for (; tx<tx1;tx++)
            for (int y2 = ty; y2<ty1;y2++){
                // The stored tile value and the drawn tile are both updated, which keeps them in
                // step.
                gv.map.maps[tx][y2] = 0;
                gv.map.draw(tx,y2, 0);
            }

        destroy();
    }

    public void destroyWallW(){
        float x = this.x-this.w/2;
        float w = this.w,width;
        float centerX;

        Random rd = new Random();

        // Each piece is 20 to 59 wide, and the last one is clipped to what remains, so the pieces
        // cover the width exactly. A width of 0 or less makes no pieces.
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

    public void destroyWallH(){
        float y = this.y-this.h/2;
        float h = this.h,height;
        float centerY;

        Random rd = new Random();

        while (h>0){
            height = rd.nextInt(40)+20;
            if (height>h)
                height = h;

            centerY = y+height/2;

            // Every piece keeps the full width w and is centred on this.x, stacked downward from
            // the top edge.
            new WallDestroyItem(gv, gv.map.titleColor0,w,height, x, centerY);

            h -=height;
            y += height;
        }
    }
}
