package sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import ixtebex.game.ninjanano.GameView;

import java.util.Map;

import res.ResHandler;

import tiles.MapGame;

/**
 * Base for game objects. Position is the centre, animation frames come from an action table, and
 * OpenGL quad data is written into the shared GameView arrays at slot index.
 */
public class Sprite {
	// -------------------------------------------------------------------------
	protected boolean visible;
	protected Paint pa = new Paint();
	public float x, y; // tọa độ tâm của sprite
	public float w, h; // chiều rộng, chiều cao của sprite
	public float vx, vy; // divX_physic. vận tốc của sprite
	public float a, va; // divX_physic. xoay của sprite quanh trục z và vận tốc xoay của nó
	public float vxAtk = 8f; // divX_physic. tốc độ tấn công của sprite
	public int status; // divX_physic. trạng thái hiện tại của sprite
	
	public boolean flipx, flipy; // lật ảnh của sprite

	public int direction; // hướng của sprite

	public Bitmap bm; // divX_graphics. bitmap của sprite (nếu có)
	
	protected Rect frames[] = new Rect[2]; // divX_graphics. khung của sprite (trong png)
	public int iframe; // divX_graphics. khung của sprite
	public int v, u; // divX_graphics. hàng và cột khung của sprite (trong png)
	protected Map<Character, Integer[]> actions; // divX_graphics. một tập hợp tất cả các hành động (chạy sang phải, chạy sang trái . .)
	protected Integer[] action; // divX_graphics. mảng số nguyên của hành động hiện tại
	protected char actionKey; // divX_graphics. mã của hành động hiện tại
	// -------------------------------------------------------------------------

	public GameView gv; // gameview
	public int index; // divX_huge. indices (chỉ mục) cho opengl
	public String path; // divX_huge. đường dẫn ảnh
	public int texture; // divX_huge. codes (mã code, mã lệnh) của kết cấu ảnh trong opengl
	public int textureU, textureV; // divX_huge. số cột và số hàng khung trong ảnh texture
	public int wT, hT; // divX_megasprite. chiều rộng và chiều cao của sprite trong đơn vị ô
	public int xT, yT; // divX_megasprite. tọa độ của sprite được chia cho chiều rộng và chiều cao của ô
	protected int t; // divX_staticalitem. thời gian sống
	protected int dtupdate = 8; // divX_graphics. time (thời gian) qua từng khung (frame)
	protected int tupdate; // divX_graphics. time (thời gian) qua từng khung (frame)

	// ------------------------------------------------------------------------
	public Sprite(GameView gv) {
		pa.setColor(Color.RED);
		pa.setStyle(Paint.Style.STROKE);
		// status starts at -1. textureU and textureV start at 1, so the modulo and division in
		// nextFrame never divide by zero, and texturing maps the whole texture until a subclass
		// sets a grid.
		status = -1;
		// divX_huge
		textureU = 1;
		textureV = 1;
		visible = true;
		this.gv = gv;
	}

	// ------------------------------------------------------------------------
	public void draw(Canvas canvas) { // phương thức draw (vẽ)
		// bm must be set. getWidth()/2 is integer division, so an odd width of 31 puts the left
		// edge at x - 15.
		canvas.drawBitmap(bm, x - bm.getWidth() / 2,
				y - bm.getHeight() / 2, null);
	}

	// ------------------------------------------------------------------------
	protected boolean crash(Sprite s) { // phương thức crash (va chạm) với sprite s
		// Axis-aligned overlap of two centre-based boxes. Edges that only touch are not a crash: a
		// 10-wide box at x=0 and one at x=10 meet at 5 and return false.
		if (x + w / 2 <= s.x - s.w / 2)
			return false;
		if (x - w / 2 >= s.x + s.w / 2)
			return false;
		if (y + h / 2 <= s.y - s.h / 2)
			return false;
		if (y - h / 2 >= s.y + s.h / 2)
			return false;
		return true;
	}

	// ------------------------------------------------------------------------
	protected boolean crashMap(int tileX, int tileY) {
		// tileX, tileY phải được tính trước từ tốc độ, chiều rộng và chiều cao
		// vì chúng phụ thuộc vào hướng của chuyển động
		// Bản đồ phía trên và dưới sẽ là không có hậu quả

		if (tileY < -32) {
			// đôi khi sprites rơi bên dưới bản đồ (bên dưới tileY = -32)
			// sprite sẽ bị hủy diệt
			destroy();
			return false;
		} // end

		// The -32 check must stay before this one, or a sprite far below would just return false
		// and never be destroyed. Rows outside the map never collide, but columns outside it
		// always do, acting as side walls.
		if (tileY < 0)
			return false;// top limit. không va chạm ở trên
		if (tileY >= MapGame.hT)
			return false;// bottom. không va chạm ở dưới
		if (tileX < 0)
			return true; // bên trái. giả sử có một cuộc va chạm
		if (tileX >= MapGame.wT)
			return true; // bên phải. giả sử có một cuộc va chạm

		// maps is indexed [column][row], and any non-zero tile blocks, negative ones included.
		return (gv.map.maps[tileX][tileY] != 0); // chạm vào một ô không trống trong bản đồ
	}
	
	// ------------------------------------------------------------------------
		protected boolean crashMapGame(int tileX, int tileY) {
			// tileX, tileY phải được tính trước từ tốc độ, chiều rộng và chiều cao
			// vì chúng phụ thuộc vào hướng của chuyển động
			// Bản đồ phía trên và dưới sẽ là không có hậu quả

			if (tileY < -32) {
				// đôi khi sprites rơi bên dưới bản đồ (bên dưới tileY = -32)
				// sprite sẽ bị hủy diệt
				destroy();
				return false;
			} // end

			if (tileY < 0)
				return false;// top limit. không va chạm ở trên
			if (tileY >= MapGame.hT)
				return false;// bottom. không va chạm ở dưới
			if (tileX < 0)
				return true; // bên trái. giả sử có một cuộc va chạm
			if (tileX >= MapGame.wT)
				return true; // bên phải. giả sử có một cuộc va chạm

			// Unlike crashMap, only positive tiles block, so a sprite passes through tiles with
			// negative values.
			return (gv.map.maps[tileX][tileY] > 0); // chạm vào một ô dương trong bản đồ
		}

	// ------------------------------------------------------------------------
	public void destroy() {
		// hủy diệt
	}

	// ------------------------------------------------------------------------
	// opengl
	// ------------------------------------------------------------------------
	
	public void update() {
		// cập nhật toạ độ điểm mốc và góc của sprite (mỗi lần một cập nhật gọi);
		// di chuyển nó chính xác một lần mỗi khung
	}

	// ------------------------------------------------------------------------
	
	public void render() {
		// vẽ sprite bằng opengl

				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
				// Draws the four vertices that vertices() wrote at slot index*4 as a strip; the
				// indices array is not used here. The texture is bound first so the strip samples
				// it.
				GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, index * 4, 4);
	}

	// ------------------------------------------------------------------------
	// chương trình forRender
	// 	vertices(bộ đệm trỏ) --> vertexbuffer:pointer
	// 	texturing --> texturebuffer:pointer
	// 	vertexbuffer:pointer+texturebuffer:pointer --> render lớn trong opengl
	// ------------------------------------------------------------------------
	public void forRender() {
		// All three writers use index as the slot, so each sprite needs its own index or it
		// overwrites another sprite's quad.
		vertices(GameView.vertices); //OpenGL - sẽ copy bộ đệm này đến openGL ­­­pointer
		texturing(GameView.uvs); //OpenGL - sẽ copy bộ đệm này đến openGL pointer 
		indication(GameView.indices);
	}

	// ------------------------------------------------------------------------
	public void vertices(float[] opengl_vertices) {
		float x = this.x;
		float y = this.y;
	
		// Corners relative to the centre, scaled to OpenGL units, with top as the positive y half.
		RectF rect = new RectF(-w / 2 * GameView.RATEW, h / 2 * GameView.RATEH, w / 2 * GameView.RATEW, -h / 2 * GameView.RATEH);
	
		float z = 0f;
	
		float left = rect.left * (flipx ? -1 : 1);
		float right = rect.right * (flipx ? -1 : 1);
		float bottom = rect.bottom * (flipy ? -1 : 1);
		float top = rect.top * (flipy ? -1 : 1);
		PointF _lb = new PointF(left, bottom);
		PointF _rb = new PointF(right, bottom);
		PointF _lt = new PointF(left, top);
		PointF _rt = new PointF(right, top);
	
		double rad = Math.toRadians(a);
		float cosf = (float) Math.cos(rad);
		float sinf = (float) Math.sin(rad);
	
		_lb.x = left * cosf - top * sinf;
		_lb.y = left * sinf + top * cosf;
	
		_rb.x = left * cosf - bottom * sinf;
		_rb.y = left * sinf + bottom * cosf;
	
		_lt.x = right * cosf - bottom * sinf;
		_lt.y = right * sinf + bottom * cosf;
	
		_rt.x = right * cosf - top * sinf;
		_rt.y = right * sinf + top * cosf;
	
		// left and right are opposites and cancel, flipped or not, so this is just x * RATEW;
		// likewise y_opengl is y * RATEH.
		float x_opengl=	(x + (left + right) / 2)*GameView.RATEW;
		float y_opengl= (y + (top + bottom) / 2)*GameView.RATEH;
		PointF xy = new PointF(w/2*GameView.RATEW, h/2*GameView.RATEH);
		xy.x = x_opengl;
		xy.y = y_opengl;
		
		_lb.x += xy.x;
		_lb.y += xy.y;
	
		_rb.x += xy.x;
		_rb.y += xy.y;
	
		_lt.x += xy.x;
		_lt.y += xy.y;
	
		_rt.x += xy.x;
		_rt.y += xy.y;
	
		
		// Three floats per vertex and four vertices per sprite, in the order lb, rb, rt, lt. Index
		// 2 writes floats 24 to 35.
		opengl_vertices[index * 4 * 3 + 0 * 3 + 0] = _lb.x;
		opengl_vertices[index * 4 * 3 + 0 * 3 + 1] = _lb.y;
		opengl_vertices[index * 4 * 3 + 0 * 3 + 2] = z;
	
		opengl_vertices[index * 4 * 3 + 1 * 3 + 0] = _rb.x;
		opengl_vertices[index * 4 * 3 + 1 * 3 + 1] = _rb.y;
		opengl_vertices[index * 4 * 3 + 1 * 3 + 2] = z;
	
		opengl_vertices[index * 4 * 3 + 2 * 3 + 0] = _rt.x;
		opengl_vertices[index * 4 * 3 + 2 * 3 + 1] = _rt.y;
		opengl_vertices[index * 4 * 3 + 2 * 3 + 2] = z;
	
		opengl_vertices[index * 4 * 3 + 3 * 3 + 0] = _lt.x;
		opengl_vertices[index * 4 * 3 + 3 * 3 + 1] = _lt.y;
		opengl_vertices[index * 4 * 3 + 3 * 3 + 2] = z;
	}

	// ------------------------------------------------------------------------
	public void texturing(float[] texture) {
		// Width and height of one frame cell in UV units. With textureU = 2, u = 1 covers U from
		// 0.5 to 1.0.
		float cellW = 1f / textureU;
		float cellH = 1f / textureV;
		texture[index * 4 * 2 + 0 * 2 + 0] = u * cellW;
		texture[index * 4 * 2 + 0 * 2 + 1] = v * cellH;
		texture[index * 4 * 2 + 1 * 2 + 0] = u * cellW;
		texture[index * 4 * 2 + 1 * 2 + 1] = (v + 1) * cellH;
		texture[index * 4 * 2 + 2 * 2 + 0] = (u + 1) * cellW;
		texture[index * 4 * 2 + 2 * 2 + 1] = v * cellH;
		texture[index * 4 * 2 + 3 * 2 + 0] = (u + 1) * cellW;
		texture[index * 4 * 2 + 3 * 2 + 1] = (v + 1) * cellH;
	}

	// ------------------------------------------------------------------------
	public void indication(short[] indices) {
		// Six indices per sprite, forming two triangles over its four vertices. The short cast
		// limits index to 8191, since index*4+3 must not exceed 32767.
		indices[index * 6 + 0] = (short) (index * 4 + 0);
		indices[index * 6 + 1] = (short) (index * 4 + 1);
		indices[index * 6 + 2] = (short) (index * 4 + 2);
		indices[index * 6 + 3] = (short) (index * 4 + 0);
		indices[index * 6 + 4] = (short) (index * 4 + 2);
		indices[index * 6 + 5] = (short) (index * 4 + 3);
	}

	// ------------------------------------------------------------------------
	public void texture() {
		// path must be set before this call.
		texture = new ResHandler().getTextureData(path).texture;
	}

	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------
	// chi tiết
	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------
	protected void nextFrame() {
		// tupdate counts down, and the frame advances only once it is below zero. One advance
		// therefore takes dtupdate + 2 calls, which is 10 calls with the default 8.
		if (tupdate < 0) { // khi tupdate < 0, đến lúc chuyển sang khung tiếp theo của hành động
			tupdate = dtupdate; // thay đổi khung sau một vài khung cập nhật (gv.loop). chạy frames(khung chạy)
			++iframe; // tăng khung hình lên một
			// An iframe left over from a longer action also wraps to 0 here.
			if (iframe >= action.length) iframe = 0; // quay lại khung đầu tiên
			int f = action[iframe]; // để tìm đúng vị trí hàng khung để hiển thị
			// Frame number to grid cell, row-major: with textureU = 2, frame 3 gives u = 1, v = 1.
			u = f % textureU; // divX_huge
			v = f / textureU; // divX_huge
		} else tupdate--; // ngược lại, giảm tupdate
	}

	// ----------------------------------------------
	protected void setAction(char key) {
		actionKey = key;
		// key must be in actions. A missing key leaves action null, and the next frame advance
		// throws NullPointerException. iframe is not reset.
		action = actions.get(key); //lấy mảng khung của hành động, vidu: actions.put('r', new Integer[] {5,4,7})
		nextFrame();
	}

	// ----------------------------------------------
	protected void setAction(char key, int dt) {
		// dt stays in dtupdate for all later actions, not only this one.
		dtupdate = dt;
		setAction(key);
	}

	// ----------------------------------------------
	protected void setActionNow(char key, int dt) {
		// Setting 0 does not switch the frame at once. The nextFrame inside setAction only takes
		// tupdate to -1, so the frame advances on the following call.
		tupdate = 0;
		setAction(key, dt);
	}

	// ----------------------------------------------
	protected void setActionNow(char key) {
		tupdate = 0;
		setAction(key);
	}

	// ----------------------------------------------
	protected void actionWhenCrashPlayer() {
	}
}
