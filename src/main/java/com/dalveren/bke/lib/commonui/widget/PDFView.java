package com.dalveren.bke.lib.commonui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

/**
 * Shows a PDF file page under page (the platform's PdfRenderer), the pages split by a divider
 * and the first one below a header gap; with zoom on, a pinch scales the pages up to the maximum.
 * The listener hears the page at the top while the user scrolls.
 */
public class PDFView extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(int pageIndex, int currentPagerCount);
    }

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int dividerColor = Color.LTGRAY;
    private float dividerHeight;
    private float headerHeight;
    private boolean canZoom;
    private float maxScale = 3f;
    private float scale = 1f;
    private int lastPage = -1;
    private OnPageChangedListener onPageChangedListener;
    private final ScaleGestureDetector scaleDetector;

    public PDFView(@NonNull Context context) {
        this(context, null);
    }

    public PDFView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(maxScale, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                notifyPage();
            }
        });
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setDividerHeight(float height) {
        this.dividerHeight = height;
    }

    public void setHeaderHeight(float height) {
        this.headerHeight = height;
    }

    public void setOffscreenPageLimit(int limit) {
        setItemViewCacheSize(Math.max(0, limit));
    }

    public void isCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = Math.max(1f, maxScale);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }

    /** Opens the file and shows its pages; a file that is not a readable PDF throws. */
    public void showPdfFromPath(String path) {
        close();
        try {
            descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (IOException e) {
            close();
            throw new IllegalArgumentException("not a readable PDF: " + path, e);
        }
        setBackgroundColor(dividerColor);
        setAdapter(new PageAdapter());
        lastPage = -1;
        notifyPage();
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (canZoom) {
            scaleDetector.onTouchEvent(e);
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    private void notifyPage() {
        if (onPageChangedListener == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int page = Math.max(0, ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
        if (page != lastPage) {
            lastPage = page;
            onPageChangedListener.onPageChanged(page, getPageCount());
        }
    }

    private void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // already closed
            }
            descriptor = null;
        }
    }

    private Bitmap render(int index, int width) {
        synchronized (this) {
            PdfRenderer.Page page = renderer.openPage(index);
            int w = Math.max(1, width);
            int h = Math.max(1, (int) ((float) w * page.getHeight() / Math.max(1, page.getWidth())));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            return bitmap;
        }
    }

    private class PageAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setAdjustViewBounds(true);
            page.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ImageView page = (ImageView) holder.itemView;
            MarginLayoutParams params = (MarginLayoutParams) page.getLayoutParams();
            params.topMargin = (int) (position == 0 ? headerHeight : dividerHeight);
            page.setLayoutParams(params);
            if (renderer != null) {
                int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                page.setImageBitmap(render(position, width));
            }
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }
    }
}
