package app.resources.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One line of complication text: runs of text, images and spaces, each with its style and its
 * place on the line (x from the line's left, y the text baseline or the image top, from its top).
 */
public class ComplicationText {
	/** The context whose assets hold the fonts; set once by the face framework. */
	public static Context context = null;
	/** Typefaces by family, loaded once. */
	public static final Map<String, Typeface> fonts = new HashMap<>();

	/**
	 * One run: text when text is set, an image when image is set, else an empty space of width
	 * space.
	 */
	public static class Run {
		public String text = null;
		public ComplicationImage image = null;
		public int space = 0;
		public Typeface typeface = Typeface.DEFAULT;
		public float size = 60f;
		public int color = Color.WHITE;
		public float x = 0f;
		public float y = 0f;
		public float width = 0f;

		public Run copy() {
			Run run = new Run();
			run.text = text;
			run.image = image;
			run.space = space;
			run.typeface = typeface;
			run.size = size;
			run.color = color;
			run.x = x;
			run.y = y;
			run.width = width;
			return run;
		}
	}

	public final List<Run> runs;
	public final float width;
	public final float height;

	public ComplicationText(List<Run> runs, float width, float height) {
		this.runs = runs;
		this.width = width;
		this.height = height;
	}

	public static void setContext(Context context) {
		ComplicationText.context = context;
	}

	/** The font file fonts/&lt;family&gt;.ttf in assets; Typeface.DEFAULT without a context or file. */
	public static Typeface getTypeface(String family) {
		if (context == null) {
			return Typeface.DEFAULT;
		}
		Typeface typeface = fonts.get(family);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + family + ".ttf");
			} catch (RuntimeException e) {
				typeface = Typeface.DEFAULT;
			}
			fonts.put(family, typeface);
		}
		return typeface;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** Draws the line with its box's top left at (left, top); images are tinted with their colour. */
	public void draw(Canvas canvas, float left, float top) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		for (Run run : runs) {
			if (run.text != null) {
				paint.setColorFilter(null);
				paint.setTypeface(run.typeface);
				paint.setTextSize(run.size);
				paint.setColor(run.color);
				canvas.drawText(run.text, left + run.x, top + run.y, paint);
			} else if (run.image != null && run.image.bitmap != null) {
				paint.setColor(Color.WHITE);
				paint.setColorFilter(new PorterDuffColorFilter(run.color, PorterDuff.Mode.MULTIPLY));
				float x = left + run.x;
				float y = top + run.y;
				canvas.drawBitmap(run.image.bitmap, null, new RectF(x, y, x + run.image.width, y + run.image.height), paint);
			}
		}
	}

	/**
	 * Builds a line: presenters add runs; a view restyles a built line by append, setFont /
	 * setColor / setOffset, applyStyle and applyLayout.
	 */
	public static class ComplicationTextBuilder {
		public final List<Run> runs = new ArrayList<>();
		public Typeface typeface = Typeface.DEFAULT;
		public float size = 60f;
		public int color = Color.WHITE;
		public ComplicationOffset offset = null;
		public float width = 0f;
		public float height = 0f;

		public ComplicationTextBuilder() {
		}

		public void addText(String text) {
			Run run = new Run();
			run.text = text;
			runs.add(run);
		}

		public void addImage(ComplicationImage image) {
			if (image != null) {
				Run run = new Run();
				run.image = image;
				runs.add(run);
			}
		}

		public void addSpace(int width) {
			Run run = new Run();
			run.space = width;
			runs.add(run);
		}

		public void append(ComplicationText text) {
			if (text != null) {
				for (Run run : text.runs) {
					runs.add(run.copy());
				}
			}
		}

		public void setFont(String family, float size) {
			this.typeface = getTypeface(family);
			this.size = size;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public void setOffset(ComplicationOffset offset) {
			this.offset = offset;
		}

		/** Gives the runs so far the current font, size and colour. */
		public void applyStyle() {
			for (Run run : runs) {
				run.typeface = typeface;
				run.size = size;
				run.color = color;
			}
		}

		/**
		 * Places the runs left to right on one line as tall as its tallest run. Images are centred
		 * on it; the text baseline lies at the offset's y, or without an offset where it centres
		 * the text on the line. The first run starts at the offset's x, or 0.
		 */
		public void applyLayout() {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			float lineHeight = 0f;
			for (Run run : runs) {
				if (run.text != null) {
					paint.setTypeface(run.typeface);
					paint.setTextSize(run.size);
					Paint.FontMetrics metrics = paint.getFontMetrics();
					run.width = paint.measureText(run.text);
					lineHeight = Math.max(lineHeight, metrics.descent - metrics.ascent);
				} else if (run.image != null) {
					run.width = run.image.width;
					lineHeight = Math.max(lineHeight, run.image.lineHeight);
				} else {
					run.width = run.space;
				}
			}
			float x = offset != null ? offset.x : 0f;
			width = 0f;
			for (Run run : runs) {
				run.x = x;
				if (run.text != null) {
					paint.setTypeface(run.typeface);
					paint.setTextSize(run.size);
					Paint.FontMetrics metrics = paint.getFontMetrics();
					run.y = offset != null ? offset.y
							: (lineHeight - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;
				} else if (run.image != null) {
					run.y = (lineHeight - run.image.height) / 2f;
				}
				x += run.width;
				width += run.width;
			}
			height = lineHeight;
		}

		/** The line as laid out so far (runs not laid out stay at 0). */
		public ComplicationText build() {
			List<Run> copies = new ArrayList<>();
			for (Run run : runs) {
				copies.add(run.copy());
			}
			return new ComplicationText(copies, width, height);
		}
	}
}
