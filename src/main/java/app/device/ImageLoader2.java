/*
 * Singleton implementation of f_2. Each of its methods returns at once unless
 * g.e.a.a.r.c.a(context) is true, and otherwise runs a call chain on g.b.a.b.t(context).
 */
package app.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageLoader2 implements g.e.a.a.f.f_2 {

	/**
	 * The holder class defers creating INSTANCE until getInstance first touches it.
	 */
	public static final class ImageLoaderHolder {
		public static final ImageLoader2 INSTANCE = new ImageLoader2();
	}

	public ImageLoader2() {
	}

	public static ImageLoader2 getInstance() {
		return ImageLoaderHolder.INSTANCE;
	}

	@Override
	public void d(Context context, String url, ImageView view) {
		if(!g.e.a.a.r.c.a(context)) {
			return;
		}
		// Unlike b and e, d calls j() on the result before passing url to r and view to l.
		g.b.a.h_2<Bitmap> builder = g.b.a.b.t(context).j();
		builder.r(url);
		builder.l(view);
	}

	@Override
	public void b(Context context, String url, ImageView view) {
		if(!g.e.a.a.r.c.a(context)) {
			return;
		}
		g.b.a.b.t(context).r(url).l(view);
	}

    @Override
    public void e(Context context, String url, ImageView view) {
        if(!g.e.a.a.r.c.a(context)) {
            return;
        }
        g.b.a.b.t(context).r(url).l(view);
    }

    @Override
    public void f(Context context, ImageView view, String imageUrl, int dp, int spacing) {
        if(!g.e.a.a.r.c.a(context)) {
            return;
        }
        g.b.a.b.t(context).r(imageUrl).l(view);
    }

	@Override
	public void a(Context context) {
		if(!g.e.a.a.r.c.a(context)) {
			return;
		}
		g.b.a.b.t(context).s();
	}


	@Override
	public void c(Context context) {
		if(!g.e.a.a.r.c.a(context)) {
			return;
		}
		g.b.a.b.t(context).t();
	}
}
