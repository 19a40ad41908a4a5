/*
 * Draws view hierarchies onto a canvas with sensitive content hidden. For each root whose id is
 * not excluded, drawMasked moves the canvas to the root's screen position, calls createMasks to
 * change views in place, draws the root, and then calls restore on every record that createMasks
 * returned. createMasks makes surface views draw, inserts overlay views above some surfaces, turns
 * password or edit text transparent, and sets views with excluded ids to alpha 0.
 * collectTargetViews separately lists the views that match a configured class name, together with
 * their screen bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ScreenMasker {
	public final MaskConfig callback;

	public ScreenMasker(MaskConfig obj) {
		callback = obj;
	}

	/**
	 * Returns null when no view matches, but returns an empty list when matches exist and all of
	 * them have zero measured width or height.
	 */
	public static ArrayList<ViewInfo> collectTargetViews(View view) {
		String s=FeedbackStrings.TARGET_VIEW_CLASS_NAME;
		ArrayList<View> temp=new ArrayList<>();
		MultiTypeHolder2.collectViewsByClassName(view,s,temp);
		if(temp.size()==0) return null;
		ArrayList<ViewInfo> infos=new ArrayList<>();
		for(View v:temp) {
			int w=v.getMeasuredWidth();
			int h=v.getMeasuredHeight();
			if(w<=0||h<=0) continue;
			int[] xy=new int[2];
			v.getLocationOnScreen(xy);
			// Bounds combine screen position with measured size, so a view at (10, 20) measuring
			// 100 by 50 gives Rect(10, 20, 110, 70).
			Rect rect=new Rect(xy[0],xy[1],xy[0]+w,xy[1]+h);
			ViewInfo info=new ViewInfo();
			info.bounds=rect;
			info.tag=s;
			info.view=v;
			infos.add(info);
		}
		return infos;
	}

	public Bitmap overlayBitmap = null;
	public final static int transparentColor = Color.argb(0, 0, 0, 0);

	/**
	 * When false, only password-type TextViews are hidden; when true, every visible EditText is
	 * hidden instead.
	 */
	public boolean maskAllEditTexts = false;

	/**
	 * Each change made here is added to the returned target list, so the caller can undo it after
	 * drawing.
	 */
	public final CallbackAdapter3 createMasks(View root, Set<Integer> idsToExclude) {
		CallbackAdapter3 pair = new CallbackAdapter3();
		pair.target = new ArrayList<>();
		Class<SurfaceView> clz=SurfaceView.class;
		ArrayList<SurfaceView> surfaceViews=new ArrayList<>();
		MultiTypeHolder2.collectViewsByClass(root,clz,surfaceViews);
		for(SurfaceView src:surfaceViews) {
			if (src.willNotDraw()) {
				src.setWillNotDraw(false);
				MaskedViewRecord record = new MaskedViewRecord();
				record.view = src;
				pair.target.add(record);
			}
			ViewGroup group=(ViewGroup) src.getParent();
			if (src instanceof GLSurfaceView){
				GLSurfaceView surfaceView = (GLSurfaceView) src;
				ViewGroup pg = (ViewGroup) src.getParent();
				int Ix = 0;
				int index1 = pg.getChildCount();
				// Finds the surface's position among its siblings; the overlay is added one slot
				// later so that it draws on top of the surface.
				for (int k = 0; k < index1; k++) {
					View child = pg.getChildAt(k);
					if (child == surfaceView) {
						Ix = k;
						break;
					}
				}
				com.testfairy.d.b overlay = new com.testfairy.d.b(src.getContext(), (GLSurfaceView) src);
				overlay.layout(src.getLeft(), src.getTop(), src.getRight(), src.getBottom());
				overlay.invalidate();
				overlay.setWillNotDraw(false);
				group.addView(overlay, Ix + 1);
				MaskedViewRecord record = new MaskedViewRecord(overlay);
				pair.target.add(record);
			}

			if(src.getClass().getName().equals(FeedbackStrings.OVERLAY_SURFACE_CLASS_NAME)) {
				ViewGroup pg = (ViewGroup) src.getParent();
				ViewGroup pgp = (ViewGroup) src.getParent();
				int Ix = 0;
				int index1 = pgp.getChildCount();
				for (int k = 0; k < index1; k++) {
					View child = pgp.getChildAt(k);
					if (child == src) {
						Ix = k;
						break;
					}
				}
				com.testfairy.d.b overlay = new com.testfairy.d.b(src.getContext());
				overlay.a=null;
				overlay.layout(src.getLeft(), src.getTop(), src.getRight(), src.getBottom());
				pg.addView(overlay, Ix + 1);
				overlay.invalidate();
				MaskedViewRecord record = new MaskedViewRecord(overlay);
				pair.target.add(record);
			}


			// Uses reflection to null a field, named by a constant, on one specific surface class;
			// any failure, such as the field being absent, is swallowed so that masking continues.
			if(src.getClass().getName().equals(FeedbackStrings.FIELD_CLEARED_SURFACE_CLASS_NAME)) {
				try {
					Field field = src.getClass().getDeclaredField(FeedbackStrings.CLEARED_FIELD_NAME);
					field.setAccessible(true);
					Object object = field.get(src);
					Log.d("TESTFAIRYSDK", FeedbackStrings.FIELD_CLEARING_MESSAGE);
					field.set(src, null);
					Log.d("TESTFAIRYSDK", FeedbackStrings.FIELD_CLEARED_MESSAGE
							+ object);
					field.setAccessible(false);
				} catch (Exception ignore) {
				}
			}
		}

		if (!this.maskAllEditTexts) {
			Class<TextView> clz=TextView.class;
			ArrayList<TextView> textViews=new ArrayList<>();
			MultiTypeHolder2.collectViewsByClass(root,clz,textViews);
			// The mask 0x81 tests two bits together, so an inputType of 0x81 or 0xE1 matches,
			// while 0x12 does not because bit 0x80 is clear.
			for(TextView v:textViews) {
				// text password input type
				if ((v.getInputType() & 0x81) == 129
						&& v.getVisibility() == View.VISIBLE) {
					SecureTextMask m=new SecureTextMask(v);
					v.setTextColor(transparentColor);
					pair.target.add(m);
				}
			}
		}

		if (this.maskAllEditTexts) {
			Class<EditText> clz=EditText.class;
			ArrayList<EditText> textViews=new ArrayList<>();
			MultiTypeHolder2.collectViewsByClass(root,clz,textViews);
			for(EditText v:textViews) {
				if (v.getVisibility() == View.VISIBLE) {
					SecureTextMask m=new SecureTextMask(v);
					v.setTextColor(transparentColor);
					pair.target.add(m);
				}
			}
		}
		// Each view under the root that carries an excluded id is hidden with alpha 0, and its
		// previous alpha, for example 0.5, is stored for the restore step.
		for(int id:idsToExclude) {
			ArrayList<View> views=new ArrayList<>();
			MultiTypeHolder2.collectViewsById(root,id,views);
			for(View view:views) {
				ViewAlphaUpdater info = new ViewAlphaUpdater();
				info.view = view;
				info.alpha = view.getAlpha();
				view.setAlpha(0);
				pair.target.add(info);
			}
		}

		return pair;
	}

	public final void drawMasked(Canvas canvas, Set<Integer> idsToExclude,List<View> superRoots) {
		final int[] coords=new int[2];
		Matrix matrix=new Matrix();
		for(View superRoot:superRoots) {
			if (!idsToExclude.contains(superRoot.getId())) {
				superRoot.getLocationOnScreen(coords);
				// setTranslate replaces the whole matrix, so each root is offset only by its own
				// screen position and not by the roots drawn before it.
				matrix.setTranslate(coords[0], coords[1]);
				canvas.setMatrix(matrix);
				CallbackAdapter3 pair = createMasks(superRoot, idsToExclude);
				superRoot.draw(canvas);
				for(MaskRestorer r:pair.target) {
					r.restore();
				}
			}
		}
	}
}
