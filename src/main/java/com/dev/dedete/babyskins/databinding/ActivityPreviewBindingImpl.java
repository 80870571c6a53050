/*
 * Connects the preview layout to a SkinEntity and a handler. A rebind loads the skin image and
 * sets the favourite button's background, and four click listeners route the buttons to the
 * handler. Setters record which variable changed in mDirtyFlags and request a rebind;
 * executeBindings takes a snapshot of the flags and updates only the views that depend on them.
 * Clicks arrive in _internalCallbackOnClick, which reads the current handler and data at that
 * moment, so clicks need no rebind.
 */
package com.dev.dedete.babyskins.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dev.dedete.babyskins.BR;
import com.dev.dedete.babyskins.R;

/**
 * Acts as the click listener target: mCallback1 to mCallback4 forward the back, favourite, export
 * to gallery and export to game clicks here with source ids 1 to 4.
 */
public class ActivityPreviewBindingImpl extends ActivityPreviewBinding implements com.dev.dedete.babyskins.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adViewPreview, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * One listener per button, created once and kept for the binding's life; the number each one
     * carries tells the clicks apart.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public ActivityPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 to 5 are found by their binding_N tags, slot 6 (the ad view) by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 6 ad view, 1 back, 4 export to gallery, 5 export to game, 3 favourite, 2
        // image.
        super(bindingComponent, root, 0
            , (com.dev.dedete.babyskins.ads.views.NativeAdView) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // The binding tags have done their job in mapBindings and are cleared from the views.
        this.buttonBack.setTag(null);
        this.buttonExportGallery.setTag(null);
        this.buttonExportGame.setTag(null);
        this.buttonFavorite.setTag(null);
        this.imagePreview.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the pass it schedules finds the listeners ready.
        mCallback1 = new com.dev.dedete.babyskins.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dev.dedete.babyskins.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.dev.dedete.babyskins.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.dev.dedete.babyskins.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag bits are handler 0x1, data 0x2 and full invalidation 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any other id, BR._all included, returns false, so the caller knows the variable isn't in
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.dev.dedete.babyskins.ui.activities.handlers.PreviewActivityActionHandler) variable);
        }
        else if (BR.data == variableId) {
            setData((com.dev.dedete.babyskins.data.SkinEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Example: with only 0x1 set, executeBindings finds both 0x1 & 0x6 and 0x1 & 0x4 zero and
     * changes no view. That is enough, because a click reads mHandler when it happens.
     */
    public void setHandler(@Nullable com.dev.dedete.babyskins.ui.activities.handlers.PreviewActivityActionHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls within the 0x6 mask, so the next pass reloads the image and redraws the
     * favourite background for the new skin.
     */
    public void setData(@Nullable com.dev.dedete.babyskins.data.SkinEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setter running during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults give a null skin the look of a non-favourite: false and a null drawable.
        boolean androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite = false;
        com.dev.dedete.babyskins.data.SkinEntity data = mData;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite1 = null;

        // The 0x6 mask joins data changes with full invalidation; a handler change alone skips
        // this block.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.isFavorite
                    androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite = data.isFavorite();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // Only a favourite gets the favorite_enabled drawable; otherwise the drawable
                // stays null and setBackground clears the button's background. Example: a skin
                // with isFavorite true gets the drawable, and setting a skin with false removes it
                // on the next pass.
                if (androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite) {
                    androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite1 = androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonFavorite.getContext(), R.drawable.favorite_enabled);
                }
        }
        // The callbacks never change, so they are set only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonBack.setOnClickListener(mCallback1);
            this.buttonExportGallery.setOnClickListener(mCallback3);
            this.buttonExportGame.setOnClickListener(mCallback4);
            this.buttonFavorite.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs with the current data even when it is null, as in the grid item.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonFavorite, androidxDatabindingViewDataBindingSafeUnboxDataIsFavorite1);
            com.dev.dedete.babyskins.utils.GlideBinding.loadPreviewFromAssets(this.imagePreview, data);
        }
    }
    /**
     * sourceId is the number given to the listener at construction; no case uses the clicked view,
     * callbackArg_0.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null handler makes any click do nothing.
        switch(sourceId) {
            case 1: {
                // The handler is read into a local once, so the null check and the call use the
                // same reference.
                com.dev.dedete.babyskins.ui.activities.handlers.PreviewActivityActionHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBackArrowClick();
                }
                break;
            }
            case 2: {
                // The skin passed is the one held at click time, which is null if setData was
                // never called or was given null.
                com.dev.dedete.babyskins.data.SkinEntity data = mData;
                com.dev.dedete.babyskins.ui.activities.handlers.PreviewActivityActionHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.onFavoritesClick(data);
                }
                break;
            }
            case 3: {
                com.dev.dedete.babyskins.data.SkinEntity data = mData;
                com.dev.dedete.babyskins.ui.activities.handlers.PreviewActivityActionHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    // As in the favourite case, the handler gets the current skin, which may be
                    // null.
                    handler.onExportToGalleryClick(data);
                }
                break;
            }
            case 4: {
                com.dev.dedete.babyskins.data.SkinEntity data = mData;
                com.dev.dedete.babyskins.ui.activities.handlers.PreviewActivityActionHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    // Same pattern as the gallery export: the current skin is passed, and the
                    // handler is called only if it is set.
                    handler.onExportToGameClick(data);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
