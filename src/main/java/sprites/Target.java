package sprites;

import android.util.Log;

import ixtebex.game.ninjanano.GameView;

// ---------------------------------------------------------------
// Target, là lớp kế thừa từ lớp Sprite
// Tạo đối tượng Target
// Khi tupdate đếm ngược xuống dưới 0, hủy đối tượng Target
// ---------------------------------------------------------------
public class Target extends Sprite{
	
	/**
	 * This field hides Sprite.tupdate, and nextFrame still uses the inherited one. Starting at 2,
	 * the target is destroyed on its third update.
	 */
	private int tupdate=2;
	
	// Hàm khởi tạo (constructor)
	public Target(GameView gv, float x, float y){
		super(gv);
		this.x = x;
		this.y = y;
		// Layer 7 must match the layer destroy removes it from.
		gv.getLayer(GameView.MASK).add(this);
		w=3;//cao 9, ngang 3
		h=9;
		
	}
	
	// Ghi đè phương thức của lớp Sprite
	public void update(){
		super.update();
		--tupdate;
		if(tupdate<0){
			destroy();
		}
	}

	// -----------------------------------------------
	// Ghi đè phương thức của lớp Sprite
	public void destroy(){
		super.destroy();
		gv.getLayer(GameView.MASK).remove(this);
		gv.removeFromScene(this);
	
	}
	
	// -------------------------------------------------------
	// Ghi đè phương thức của lớp Sprite. Hàm đưa dữ liệu ảnh vào bộ nhớ OpenGL
	// -------------------------------------------------------
	@Override
	public void texture() {	
		Log.v("MyDebug", "path = "+path);
		super.texture();
	}
}
